package com.melritec.common;

import java.util.concurrent.ConcurrentHashMap;

/** Hands an object from one screen to the next one under a key, in-process. */
public final class DataHolder {
    private static final ConcurrentHashMap<String, Object> DATA = new ConcurrentHashMap<>();

    private DataHolder() {
    }

    public static void put(String key, Object value) {
        if (value == null) {
            DATA.remove(key);
        } else {
            DATA.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        return (T) DATA.get(key);
    }
}
