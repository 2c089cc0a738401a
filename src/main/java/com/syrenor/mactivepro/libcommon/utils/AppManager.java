package com.syrenor.mactivepro.libcommon.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of the app's open screens, so that a screen can close those above another one, or
 * all of them (logout, an expired session).
 */
public class AppManager {

    private static final Stack<Activity> activities = new Stack<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** takes the activity off the stack (it finishes by itself) */
    public static void pop(Activity activity) {
        activities.remove(activity);
    }

    /** the screen on top, or null */
    public static Activity getLastActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /** finishes the screens above the newest one of the class, which then is on top */
    public static void Back2Activity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)) {
                return;
            }
            activities.remove(i);
            activity.finish();
        }
    }

    public static void finishAllActivity() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
