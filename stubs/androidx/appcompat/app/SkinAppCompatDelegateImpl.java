// Stand-in for skin-support-appcompat 4.0.5 (androidx.appcompat.app.SkinAppCompatDelegateImpl),
// written from the app's calls.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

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
                if (activity instanceof LifecycleOwner) {
                    // the delegate holds its activity: let both go once the activity's onDestroy is over
                    ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                synchronized (DELEGATES) {
                                    DELEGATES.remove(activity);
                                }
                            });
                        }
                    });
                }
            }
            return delegate;
        }
    }
}
