// Stand-in for the MMKV key-value store (native, cannot load on the JVM): SharedPreferences underneath.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The default store only, kept in one SharedPreferences file of the application context given to
 * {@link #initialize(Context)}. Every write is committed, so a read right after it sees the value.
 */
public class MMKV {
    private static final String PREFS_NAME = "mmkv_default";

    private static volatile MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Opens the store on the application context of {@code context}; a second call opens it on
     * the context of that call. Returns the directory that holds the store's file.
     */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultInstance = new MMKV(app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
        // Returns the shared_prefs folder; MMKV itself returns its root folder, files/mmkv by
        // default.
        return new File(app.getApplicationInfo().dataDir, "shared_prefs").getPath();
    }

    /**
     * @throws IllegalStateException when {@link #initialize(Context)} has not been called
     */
    public static MMKV defaultMMKV() {
        MMKV mmkv = defaultInstance;
        if (mmkv == null) {
            throw new IllegalStateException("MMKV not initialized: call MMKV.initialize(context) first");
        }
        return mmkv;
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    /** Null when the key is absent. */
    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** False when the key is absent. */
    public boolean decodeBool(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
