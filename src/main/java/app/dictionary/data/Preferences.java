/*
 * Wraps the default SharedPreferences in one lazily created instance. Reads go straight to the
 * stored values, while putInt writes through an editor with apply, so the write is queued and not
 * yet on disk when the call returns.
 */
package app.dictionary.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixvenia.dictionary.app.App;

public class Preferences {

    private static Preferences instance;

    private SharedPreferences preferences;

    private Preferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
    }

    /**
     * The instance is built on the first call, so App.getAppContext() must already return a
     * context by then.
     */
    public static Preferences getInstance() {

        if (instance == null) {
            instance = new Preferences();
        }

        return instance;
    }


    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();

    }

}
