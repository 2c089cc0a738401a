/*
 * fixFocusedViewLeak registers one lifecycle listener on the application. Whenever any activity is
 * destroyed, the listener asks the keyboard manager to hide input for that activity's window
 * token. Only the destroy event does anything; the other callbacks are empty.
 */
package com.syrenor.mactivepro.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

/**
 * Keeps the keyboard service from holding on to a finished screen: when one of the app's screens
 * is destroyed, the keyboard lets go of its window.
 */
public class InputMethodMemoryUtil {

    /**
     * Set on the first call, so later calls return at once and the listener is never registered
     * twice.
     */
    private static boolean registered;

    public static void fixFocusedViewLeak(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        // Fetched once from the application context and captured by the listener, so it is not
        // looked up again on each destroy.
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Skipped when the service or the window is missing. The decor view's token
                // identifies the window being torn down.
                if (imm != null && activity.getWindow() != null) {
                    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                }
            }

            // The remaining callbacks are empty only because the interface requires every
            // lifecycle method.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
