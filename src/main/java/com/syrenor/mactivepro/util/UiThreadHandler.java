/*
 * Posts work to the main thread through one Handler bound to the main looper. The Handler is
 * created once when the class loads, so callers on any thread can schedule UI code.
 */
package com.syrenor.mactivepro.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class UiThreadHandler
{
    private static Handler uiHandler;
    private static Object token;

    static
    {
        uiHandler = new Handler(Looper.getMainLooper());
        token = new Object();
    }

    public static final boolean post(Runnable runnable)
    {
        if (uiHandler == null)
            return false;
        return uiHandler.post(runnable);
    }

    public static final boolean postDelayed(Runnable runnable, long delayMillis)
    {
        if (uiHandler == null)
            return false;
        return uiHandler.postDelayed(runnable, delayMillis);
    }

    public static final Handler getUiHandler()
    {
        return uiHandler;
    }

    /**
     * Removes any pending post of this runnable made with the shared token before posting again.
     * Repeated calls within the delay therefore leave only the last one, which runs delayMillis
     * after that call.
     */
    public static final boolean postOnceDelayed(Runnable runnable, long delayMillis)
    {
        if (uiHandler == null)
            return false;
        uiHandler.removeCallbacks(runnable, token);
        return uiHandler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void removeCallbacks(Runnable runnable)
    {
        if (uiHandler == null)
            return;
        // Without a token this removes pending posts of the runnable made by post, postDelayed and
        // postOnceDelayed alike.
        uiHandler.removeCallbacks(runnable);
    }
}
