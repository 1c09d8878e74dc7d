/*
 * Wraps one SharedPreferences store chosen at construction and writes single keys to it. Each put
 * opens its own editor and ends with apply, so the value is visible in memory at once and reaches
 * disk in the background. Every method does nothing when prefs is null.
 */
package app.sdk.kit.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * A named SharedPreferences store; a null name opens the default store that preference screens
 * write to.
 */
public class BasePrefs {
    public SharedPreferences prefs;

    public BasePrefs(Context context, String name) {
        prefs = name == null ? PreferenceManager.getDefaultSharedPreferences(context)
                : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean hasKey(String key) {
        return prefs != null && prefs.contains(key);
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
