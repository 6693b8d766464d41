/*
 * Wraps one private SharedPreferences file with typed getters and putters. Each put opens its own
 * editor and calls apply, so later reads see the value at once while the disk write runs in the
 * background. Several puts are separate commits. put picks the putter by the value's runtime
 * class.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file. A null name means the app's default preferences file (package name
 * plus "_preferences"), the one IntroActivity and RebootReceiver open by hand.
 */
public final class CredentialStore2 {

    public final SharedPreferences prefs;

    public CredentialStore2(Context context) {
        this(context, null);
    }

    public CredentialStore2(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app, and opening the same name again gives the same
        // file.
        this.prefs = context.getSharedPreferences(name == null ? context.getPackageName() + "_preferences" : name, Context.MODE_PRIVATE);
    }

    public final int getInt(String key, int defValue) {
        return this.prefs.getInt(key, defValue);
    }

    public final String getString(String key) {
        // Returns null when the key is absent.
        return this.prefs.getString(key, null);
    }

    public final String getString(String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    public final float getFloat(String key, float defValue) {
        return this.prefs.getFloat(key, defValue);
    }

    public final void putInt(String key, int value) {
        this.prefs.edit().putInt(key, value).apply();
    }

    public final void putString(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public final void putFloat(String key, float value) {
        this.prefs.edit().putFloat(key, value).apply();
    }

    /** Numbers are kept as floats, read back with getFloat. */
    public final void putNumber(String key, Number value) {
        // E.g. putNumber(key, 7) stores 7.0f; a Long or Double beyond float precision comes back
        // rounded.
        putFloat(key, value.floatValue());
    }

    /** Stores by the value's own type; any other object is stored as its JSON text. */
    public final <T> void put(String key, T value) {
        if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            // Longs are kept as longs here, unlike putNumber, which turns them into floats.
            this.prefs.edit().putLong(key, (Long) value).apply();
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof String || value == null) {
            // A null value goes through putString(key, null), which SharedPreferences treats as
            // removing the key.
            putString(key, (String) value);
        } else {
            // A Double, Short or any other object falls through to here, so a Double 2.5 is stored
            // as text, not as a float.
            putString(key, ParserConfig.gson.toJson(value));
        }
    }

    public final void clear() {
        // Removes every key in this one file only.
        this.prefs.edit().clear().apply();
    }
}
