package com.syrenor.mactivepro.libble.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;

/**
 * A store of values under keys in the preferences file a subclass names. Until init runs it opens
 * the file with the application's context.
 */
public abstract class SharedPreferencesUtil {
    private SharedPreferences preferences;

    protected abstract String getName();

    public void init(Context appContext) {
        preferences = appContext.getSharedPreferences(getName(), Context.MODE_PRIVATE);
    }

    private SharedPreferences preferences() {
        if (preferences == null) {
            init(BaseApplication.getContext());
        }
        return preferences;
    }

    /** Stores a String, Boolean, Integer, Long or Float. */
    protected void putValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /** The value under key, of the default's type, or the default when none is stored. */
    @SuppressWarnings("unchecked")
    protected <T> T getValue(String key, T defValue) {
        SharedPreferences sp = preferences();
        Object value;
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            value = sp.getString(key, (String) defValue);
        }
        return (T) value;
    }

    public void clear() {
        preferences().edit().clear().apply();
    }
}
