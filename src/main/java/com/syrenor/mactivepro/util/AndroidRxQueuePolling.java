package com.syrenor.mactivepro.util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;

import java.util.concurrent.LinkedBlockingQueue;

public class AndroidRxQueuePolling<T>  {

    private LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();

    private boolean stopped = false;

    public void enqueue(T task) {
        queue.offer(task);
    }

    public Observable<T> dequeue() {
        return Observable.create(emitter -> {
            // Drains only what is queued at subscribe time and then completes, so tasks enqueued
            // later are not picked up until start() is subscribed again.
            while (!queue.isEmpty() && !emitter.isDisposed()) {
                emitter.onNext(queue.poll());
            }
            emitter.onComplete();
        });
    }
    public Observable<T> executeTask(T task, BiConsumer<ObservableEmitter<T>, T> consumer) {
        return Observable.create(emitter -> {
            consumer.accept(emitter, task);
        });
    }
    public void stop() {
        stopped = true;
    }

    /**
     * 启动队列轮询任务
     * @param consumer 异步任务执行结束使用  ObserveEmitter.onNext(T)或ObservableEmitter.onComplete()
     *                 来通知轮询系统任务结束
     */
    public Observable<T> start(BiConsumer<ObservableEmitter<T>, T> consumer) {
        // Clears an earlier stop() so a restarted chain is not cut short at its first emission.
        stopped = false;
        // concatMap runs one task at a time; the next task starts once the consumer calls onNext
        // or onComplete on its emitter. After stop() no further task starts, and the chain ends at
        // the next task's result.
        Observable<T> processChain = dequeue()
                .concatMap(task -> stopped ? Observable.<T>empty() : executeTask(task, consumer)
                        .take(1))
                .takeUntil(t -> stopped)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        return processChain;
    }
}
