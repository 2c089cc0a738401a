/*
 * Schedules one-shot and repeating delays with RxJava, runs the given consumer on the main thread
 * and returns a Disposable that cancels the timer. One variant also ends the timer when a bound
 * activity is destroyed. RxAction adapts a single action method to the Consumer these methods
 * take.
 */
package com.syrenor.mactivepro.libnetwork.utils;

import androidx.core.util.Consumer;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxTimer {

    /**
     * 延时处理
     *
     * @param time      毫秒
     * @param consumer  消息处理
     * @param throwable 抛出的异常错误处理
     */
    public static Disposable timer(long time, Consumer<Long> consumer, Consumer<? super Throwable> throwable) {
        // Emits a single 0L after time milliseconds; a null consumer or error handler makes that
        // event a no-op.
        Disposable disposable = Observable.timer(time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if (consumer != null) consumer.accept(l);
                }, e -> {
                    if (throwable != null) throwable.accept(e);
                });

        return disposable;
    }

    /**
     * 延时处理
     *
     * @param lifecycle 生命周期，防止内存泄漏
     * @param time      毫秒
     * @param consumer  消息处理
     * @param throwable 抛出的异常错误处理
     */
    public static Disposable timer(LifecycleProvider<ActivityEvent> lifecycle, long time,
                                   Consumer<Long> consumer, Consumer<? super Throwable> throwable) {
        Disposable disposable = Observable.timer(time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(l -> {
                    if (consumer != null) consumer.accept(l);
                }, e -> {
                    if (throwable != null) throwable.accept(e);
                });

        return disposable;
    }

    /** what a timer does when its time comes, handed to timer as its consumer */
    public interface RxAction extends Consumer<Long> {
        void action(Long number);

        @Override
        default void accept(Long number) {
            // accept forwards each emitted value to action, so a lambda written for action can be
            // passed as a timer's Consumer.
            action(number);
        }
    }

    /**
     * 间隔循环毫秒
     *
     * @param initialDelay 是开始执行消息的延时
     * @param period       是消息循环执行的间隔时间
     * @param consumer     消息处理
     * @param throwable    抛出的异常错误处理
     */
    public static Disposable interval(long initialDelay, long period, Consumer<Long> consumer, Consumer<? super Throwable> throwable) {
        // Emits 0, 1, 2 and so on: with initialDelay 1000 and period 500, values arrive at 1.0 s,
        // 1.5 s and 2.0 s, and it runs until the returned Disposable is disposed or an error ends
        // it.
        Disposable disposable = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if (consumer != null) consumer.accept(l);
                }, e -> {
                    if (throwable != null) throwable.accept(e);
                });

        return disposable;
    }


}
