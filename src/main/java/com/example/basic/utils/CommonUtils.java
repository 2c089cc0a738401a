package com.example.basic.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 工具类  对常用方法或功能的封装 -- 线程
 *
 */

public class CommonUtils {

    /**
     * Always posts to the main looper, whatever thread loads this class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());   // 主线程的 Handler


    /**
     * 判断是否是主线程运行，不是则抛出异常
     *
     * @return
     */
    public static final boolean isRunOnMainLooper() {
        // Never returns false. Off the main thread it throws.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        throw new RuntimeException("you must run on Main-Thread.");
    }


    /**
     * 在主线程跑
     *
     * @param runnable
     */
    public static final void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously on the main thread. Otherwise the runnable is queued there.
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 在主线程延迟执行
     *
     * @param r
     * @param delayMillis
     */
    public static final void postDelayed(Runnable r, long delayMillis) {
        // To cancel with removeRunnable, keep the same Runnable instance that was posted.
        mainHandler.postDelayed(r, delayMillis);
    }

    /**
     * The nearest even number not above the value, so that a spacing splits evenly in two.
     */
    public static int takeEven(int value) {
        return value - value % 2;
    }

    public static final void post(Runnable r) {
        mainHandler.post(r);
    }


    /**
     * remove  post
     *
     * @param runnable
     */
    public static void removeRunnable(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }


}
