/*
 * Keeps app-wide state fed by activity lifecycle callbacks registered in onCreate: the static
 * instance that serves as context, the activity last created or resumed, and a count of started
 * activities behind the foreground flag. initModules builds module objects from class names
 * through reflection and runs them in two passes.
 */
package com.syrenor.mactivepro.libcommon.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.syrenor.mactivepro.libcommon.config.IModuleInit;

import java.util.ArrayList;
import java.util.List;

/**
 * The application base of the app's modules: holds the application context, runs the modules'
 * {@link IModuleInit} start-up work and tracks the activities in front.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /**
     * Null until onCreate runs, so getInstance and getContext return null before then.
     */
    private static BaseApplication instance;

    /** true while one of the app's activities is started */
    public static boolean foreground;

    private static Activity currentActivity;

    /**
     * Counts activities that are started but not stopped. Going from A to B gives 1, then 2 when B
     * starts, then 1 when A stops, so foreground stays true through the switch.
     */
    private int startedActivities;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** the activity last resumed, or null when none is alive */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Also set on create, so the activity can be reached before its first resume.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                foreground = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                foreground = startedActivities > 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the tracked one, so an older
                // activity finishing does not wipe a newer current one.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /** Creates the named {@link IModuleInit} classes and runs their start-up work. */
    protected void initModules(String... moduleClasses) {
        List<IModuleInit> modules = new ArrayList<>();
        for (String name : moduleClasses) {
            try {
                // Needs a no-argument constructor. A class that cannot be loaded or created is
                // logged and skipped, and the rest still start.
                modules.add((IModuleInit) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "module " + name + " not started", e);
            }
        }
        for (IModuleInit module : modules) {
            module.onInitAhead(this);
        }
        // Runs only after every module has finished onInitAhead.
        for (IModuleInit module : modules) {
            module.onInitLow(this);
        }
    }
}
