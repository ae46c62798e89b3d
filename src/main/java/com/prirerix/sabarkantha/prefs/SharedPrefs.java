/*
 * Wraps one private preferences file, named by the app_name string resource, with save and read
 * helpers for strings and ints; write failures are swallowed silently.
 */
package com.prirerix.sabarkantha.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirerix.sabarkantha.R;

public class SharedPrefs {

    private SharedPreferences preferences;
    /**
     * One editor is created up front and reused by every save call on this instance.
     */
    private SharedPreferences.Editor editor;

    public SharedPrefs(Context ctx) {
        preferences = ctx.getSharedPreferences(ctx.getResources().getString(R.string.app_name),  Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    // values[0] is the key, values[1] the value to store
    public void saveString(String... values) {
        try {
            // With fewer than two arguments, the index exception is caught below and nothing is
            // stored.
            editor.putString(values[0],values[1]);
            editor.commit();
        } catch (final Exception ignored){}
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    public void saveInt(String key, int value) {
        try {
            editor.putInt(key, value);
            editor.commit();
        } catch (final Exception ignored){}
    }

    public int getInt(String key) {
        // An absent key reads as 0, the same as a stored 0.
        return preferences.getInt(key, 0);
    }
}
