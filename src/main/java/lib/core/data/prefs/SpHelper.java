/*
 * Each getInstance call wraps the same private preferences file named thinkcar through the
 * application context, so every instance sees the same values. Writes go through apply, which
 * updates memory at once and saves to disk in the background.
 */
package lib.core.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file: serial number, signed-in user, flags.
 */
public class SpHelper {
    private final SharedPreferences preferences;

    private SpHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("thinkcar", Context.MODE_PRIVATE);
    }

    public static SpHelper getInstance(Context context) {
        return new SpHelper(context);
    }

    /** An absent key reads as "". */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        // Throws ClassCastException when the key holds a value that is not a string, as
        // SharedPreferences does.
        return preferences.getString(key, defValue);
    }

    public String getStringOrDefault(String key, String defValue) {
        // Gives the same result as getString(key, defValue).
        return getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Stores a value under its own type; anything else as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Floats, doubles and other objects are saved as text, and a null value as the text
            // "null", so they are read back with getString.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
