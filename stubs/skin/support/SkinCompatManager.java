// Stand-in for skin-support 4.0.5 (skin.support), written from the app's calls. Only built-in
// skins: a skin "name" swaps each resource for the app's own resource of the same type named
// "<entry>_<name>" where there is one.
package skin.support;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.widget.SkinCompatSupportable;

/**
 * Holds the current skin, keeps it across starts, and re-skins the screens that follow it.
 */
public class SkinCompatManager {

    private static final String PREFS = "skin_support";
    private static final String KEY_SKIN_NAME = "skin-name";

    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    private final Map<Activity, Boolean> screens = Collections.synchronizedMap(new WeakHashMap<>());
    private SharedPreferences preferences;
    private String skinName = "";

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /** a screen that follows skin changes; the first one to have a context brings the saved skin back */
    public void addObserver(Activity activity) {
        screens.put(activity, Boolean.TRUE);
    }

    private void loadSaved() {
        if (preferences != null) {
            return;
        }
        synchronized (screens) {
            for (Activity activity : screens.keySet()) {
                if (activity.getBaseContext() != null) {
                    preferences = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                    skinName = preferences.getString(KEY_SKIN_NAME, skinName);
                    return;
                }
            }
        }
    }

    /** the current skin's name, "" for the default */
    public String getCurSkinName() {
        loadSaved();
        return skinName;
    }

    /** switches to the built-in skin of this name (strategy: where the skin's resources are; built in here) */
    public void loadSkin(String name, int strategy) {
        apply(name == null ? "" : name);
    }

    public void restoreDefaultTheme() {
        apply("");
    }

    private void apply(String name) {
        loadSaved();
        skinName = name;
        if (preferences != null) {
            preferences.edit().putString(KEY_SKIN_NAME, name).apply();
        }
        List<Activity> current;
        synchronized (screens) {
            current = new ArrayList<>(screens.keySet());
        }
        for (Activity activity : current) {
            if (activity.getWindow() != null) {
                applySkin(activity.getWindow().getDecorView());
            }
            if (activity instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) activity).applySkin();
            }
        }
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }
}
