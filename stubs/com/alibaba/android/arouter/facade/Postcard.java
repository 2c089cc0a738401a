// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2), written from the app's calls.
package com.alibaba.android.arouter.facade;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * A route path on its way to what carries it.
 */
public final class Postcard {

    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** the provider at this path, or null (an activity is started and null returned) */
    public Object navigation() {
        return navigation(null);
    }

    /** as {@link #navigation()}, starting an activity from this context */
    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
