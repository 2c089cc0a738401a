/*
 * Static shortcuts for starting another activity from an activity, with or without a Bundle of
 * extras, and optionally finishing the caller. The finishing variants delegate to the plain ones,
 * so finish runs only after startActivity has been called.
 */
package com.syrenor.mactivepro.sport.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TargetActivityHelper {
    //不带参数的跳转
    public static void toTargetActivity(Activity activity, Class<? extends AppCompatActivity> clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    //带参数的跳转
    public static void toTargetActivity(Activity activity, Class<? extends AppCompatActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        // The bundle's entries are copied into the intent's extras, where the started activity
        // reads them from its intent.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 不带参数的跳转并结束本Activity
    public static void toTargetActivityFinish(Activity activity, Class<? extends AppCompatActivity> clazz) {
        toTargetActivity(activity, clazz);
        activity.finish();
    }

    // 带参数的跳转并结束本Activity
    public static void toTargetActivityFinish(Activity activity, Class<? extends AppCompatActivity> clazz, Bundle bundle) {
        toTargetActivity(activity, clazz, bundle);
        activity.finish();
    }
}
