package com.melritec.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values handed from one screen to the next in memory, by key (gone when the process ends). */
public final class LocalStore {
    private static final Map<String, Object> values = new ConcurrentHashMap<>();

    private LocalStore() {
    }

    public static void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        return (T) values.get(key);
    }

    /** The value under key when it is of type (null otherwise). */
    public static <T> T get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
