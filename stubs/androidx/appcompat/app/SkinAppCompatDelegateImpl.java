// Stand-in for skin-support-appcompat 4.0.5 (androidx.appcompat.app.SkinAppCompatDelegateImpl),
// written from the app's calls.
package androidx.appcompat.app;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;

/**
 * The AppCompat delegate of a skinned activity: one per activity, and the activity follows skin
 * changes.
 */
public final class SkinAppCompatDelegateImpl {

    private static final Map<Activity, AppCompatDelegate> DELEGATES = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl() {
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (DELEGATES) {
            AppCompatDelegate delegate = DELEGATES.get(activity);
            if (delegate == null) {
                delegate = AppCompatDelegate.create(activity, callback);
                DELEGATES.put(activity, delegate);
                SkinCompatManager.getInstance().addObserver(activity);
            }
            return delegate;
        }
    }
}
