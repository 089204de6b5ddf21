package com.melritec.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** A small persistent key-value cache of strings. */
public final class CacheStore {
    private static final String FILE = "cache_store";

    private CacheStore() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return prefs().getString(key, null);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Gets a value read from the cache. */
    public interface ReadCallback {
        void onRead(String value);
    }

    /** Same as put. */
    public static void write(String key, String value) {
        put(key, value);
    }

    /** Reads key off the main thread and hands the value (null when absent) to the main thread. */
    public static void readAsync(String key, ReadCallback callback) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            String value = get(key);
            main.post(() -> callback.onRead(value));
        }, "cache-store-read").start();
    }
}
