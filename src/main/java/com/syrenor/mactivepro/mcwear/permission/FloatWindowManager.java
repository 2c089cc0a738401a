package com.syrenor.mactivepro.mcwear.permission;

import android.view.View;
import android.view.WindowManager;

/**
 * Holds the floating guide window laid over a system settings page; the background guide closes
 * it when it is left.
 */
public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    private WindowManager windowManager;
    private View floatView;

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public void dismissWindow() {
        if (windowManager != null && floatView != null) {
            windowManager.removeViewImmediate(floatView);
        }
        floatView = null;
        windowManager = null;
    }
}
