/*
 * Defines the typed read, write and removal operations callers use on a preferences store, whether
 * its values are kept plain or encrypted. Each typed put default funnels into putValue, so an
 * implementation handles every write type in one place; putList forwards to putStringList.
 */
package com.melritec.core.preferences;

import android.content.SharedPreferences;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A key-value store over SharedPreferences (PlainPreferences: plain text; CachingSecurePreferences:
 * encrypted, with a memory cache). Missing numbers read as 0, missing strings and sets as null.
 */
public interface Preferences {

    /** The stored value types getValue reads. */
    enum ValueType {
        /**
         * Names the stored kinds getValue can return; STRING_SET matches what getStringSet reads.
         */
        INTEGER, FLOAT, BOOLEAN, LONG, STRING, STRING_SET
    }

    List<String> getStringList(String key);

    <T> T getValue(String key, ValueType type, boolean defaultValue);

    void putSortedStringList(String key, List<String> entries, Comparator<String> comparator);

    void clear();

    boolean contains(String key);

    void putStringList(String key, List<String> entries);

    void removeKeyList(List<String> keys);

    void removeKeys(String[] keys);

    void putValue(String key, Object value);

    Map<String, ?> getAll();

    boolean getBoolean(String key);

    /**
     * Returns defaultValue instead of false when the key is absent.
     */
    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key);

    int getInteger(String key);

    long getLong(String key);

    String getString(String key);

    SharedPreferences getSharedPreferences();

    Set<String> getStringSet(String key);

    <T> void putAll(Map<String, T> map);

    void remove(String key);

    default void putBoolean(String key, boolean value) {
        putValue(key, value);
    }

    /**
     * int and long arrive at putValue autoboxed as Integer and Long, so the stored type follows
     * which put method was called, not the number's size.
     */
    default void putInteger(String key, int value) {
        putValue(key, value);
    }

    default void putLong(String key, long value) {
        putValue(key, value);
    }

    default void putFloat(String key, float value) {
        putValue(key, value);
    }

    default void putString(String key, String value) {
        putValue(key, value);
    }

    /** Same as putStringList. */
    default void putList(String key, List<String> entries) {
        putStringList(key, entries);
    }
}
