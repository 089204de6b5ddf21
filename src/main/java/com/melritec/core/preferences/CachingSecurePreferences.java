/*
 * Keeps typed settings in an EncryptedPreferences file and holds an in-memory map of values per
 * key in front of it. Reads go through getValue. It returns a cached value when there is one;
 * otherwise readValue fetches the value from the file with a fixed default per ValueType, and the
 * result is cached. Writes go through writeValue, which caches the value first, then stages a
 * typed put on an EncryptingEditor and applies it. remove, removeKeyList and clear drop the
 * matching cache entries after staging, while putSortedStringList and writes made through
 * getSharedPreferences reach the file without touching the map.
 */
package com.melritec.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.AppContext;

import com.melritec.core.uitls.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class CachingSecurePreferences implements Preferences
{
    /**
     * File name used when a constructor gets a null or empty name.
     */
    private static final String DEFAULT_NAME = "app_s_preferences";
    // Placeholder kept in the cache for keys whose value is null.
    private static final Object NULL_MARKER = new Object();

    private final EncryptedPreferences delegate;
    /**
     * Keyed by the caller's plain key, not the encoded file key, and never holds an empty key.
     * Holds whatever object was last written or read for a key, including types the file cannot
     * store.
     */
    private Map<String, Object> cache = new ConcurrentHashMap<>();

    public CachingSecurePreferences()
    {
        this(DEFAULT_NAME, "");
    }

    public CachingSecurePreferences(String preferencesName)
    {
        this(preferencesName, "");
    }

    public CachingSecurePreferences(String preferencesName, String secret)
    {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to DEFAULT_NAME.
        String p_name = TextUtils.isEmpty(preferencesName) ? DEFAULT_NAME : preferencesName;
        this.delegate = new EncryptedPreferences(AppContext.getContext(), p_name, Context.MODE_PRIVATE, secret);
    }


    @Override
    public List<String> getStringList(String key)
    {
        // A missing key reads as null and becomes an empty list; otherwise the list follows the
        // returned set's iteration order.
        Set<String> s = (Set<String>) getValue(key, ValueType.STRING_SET, false);
        return null == s ? new ArrayList<String>() : new ArrayList<String>(s);
    }

    @Override
    public <T> T getValue(String key, ValueType type, boolean defaultValue)
    {
        // The map is looked up only for a non-empty key, and only while CollectionUtils.isEmpty
        // reports it non-empty. A hit is returned as it is, whatever type or default the caller
        // asked for, so getBoolean(k, true) after a cached false still yields false.
        if (!TextUtils.isEmpty(key) && !CollectionUtils.isEmpty(cache))
        {
            Object cacheValue = cache.get(key);
            if (null != cacheValue && cacheValue != NULL_MARKER)
            {
                return (T) cacheValue;
            }
        }
        // On a miss or a NULL_MARKER hit, the file is read and the result cached. A null result
        // goes back in as NULL_MARKER, so an absent key is read from the file on every call.
        Object result = readValue(key, type, defaultValue);
        cacheValue(key, result);
        return (T) result;
    }

    @Override
    public void putSortedStringList(String key, List<String> entries, Comparator<String> comparator)
    {
        // The TreeSet drops entries the comparator ranks equal and orders the rest; with
        // NaturalStringComparator a null entry throws NullPointerException here.
        Set<String> orderedSet = new TreeSet<String>(comparator);
        orderedSet.addAll(entries);
        SharedPreferences.Editor editor = delegate.edit();
        // Applied at once; the map keeps whatever it held for the key.
        editor.putStringSet(key, orderedSet).apply();
    }

    @Override
    public void clear()
    {
        // Empties the file and then the whole map, NULL_MARKER entries included.
        delegate.edit().clear().apply();
        cache.clear();
    }

    @Override
    public boolean contains(String key)
    {
        // Asks the file, not the map, so a value that writeValue cached but could not store, such
        // as a Double, does not count.
        return delegate.contains(key);
    }

    @Override
    public void putStringList(String key, List<String> entries)
    {
        // Orders by String.compareTo, e.g. "b","a","b" becomes the set [a, b].
        Comparator<String> comparator = new NaturalStringComparator();
        putSortedStringList(key, entries, comparator);
    }

    @Override
    public void removeKeyList(List<String> keys)
    {
        EncryptedPreferences.EncryptingEditor editor = delegate.edit();
        // All removals share one editor and one apply at the end.
        for (String key : keys)
        {
            editor.remove(key);
            // The guard keeps null away from ConcurrentHashMap.remove, which throws on a null key;
            // empty keys are never cached anyway.
            if (!TextUtils.isEmpty(key))
            {
                cache.remove(key);
            }
        }
        editor.apply();
    }

    @Override
    public void removeKeys(String[] keys)
    {
        // Arrays.asList wraps the array; a null array throws NullPointerException before any edit.
        removeKeyList(Arrays.asList(keys));
    }

    @Override
    public void putValue(String key, Object value)
    {
        EncryptedPreferences.EncryptingEditor editor = delegate.edit();
        // writeValue has already cached, staged and applied the value; this apply runs on the same
        // editor afterwards.
        writeValue(editor, key, value);
        editor.apply();
    }

    @Override
    public Map<String, ?> getAll()
    {
        // Returns the file's raw entries, with encoded keys and stored strings, not the cached
        // values.
        return delegate.getAll();
    }

    @Override
    public boolean getBoolean(String key)
    {
        // A missing key gives false; getInteger, getFloat and getLong likewise give 0 through
        // readValue's defaults.
        return (Boolean) getValue(key, ValueType.BOOLEAN, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue)
    {
        // defaultValue reaches readValue only for BOOLEAN and only on a miss; a cached value wins
        // over it.
        return (Boolean) getValue(key, ValueType.BOOLEAN, defaultValue);
    }

    @Override
    public float getFloat(String key)
    {
        return (Float) getValue(key, ValueType.FLOAT, false);
    }

    @Override
    public int getInteger(String key)
    {
        return (Integer) getValue(key, ValueType.INTEGER, false);
    }

    @Override
    public long getLong(String key)
    {
        return (Long) getValue(key, ValueType.LONG, false);
    }

    @Override
    public String getString(String key)
    {
        // A missing key gives null, since readValue's STRING default is null.
        return (String) getValue(key, ValueType.STRING, false);
    }

    @Override
    public SharedPreferences getSharedPreferences()
    {
        // Writes made through the returned object go to the file and leave the map as it was.
        return delegate;
    }

    @Override
    public Set<String> getStringSet(String key)
    {
        return (Set<String>) getValue(key, ValueType.STRING_SET, false);
    }

    /**
     * This method and decryptValue forward straight to the delegate's package-level methods of the
     * same name, under this instance's secret.
     */
    public String encryptValue(String value)
    {
        return delegate.encryptValue(value);
    }

    public String decryptValue(String value)
    {
        return delegate.decryptValue(value);
    }

    /**
     * An empty key is ignored; null becomes NULL_MARKER because the map cannot hold null.
     */
    public void cacheValue(String key, Object value)
    {
        if (TextUtils.isEmpty(key))
        { return; }
        if (null == value)
        {
            cache.put(key, NULL_MARKER);
            return;
        }
        cache.put(key, value);
    }

    @Override
    public <T> void putAll(Map<String, T> map)
    {
        // One editor serves all entries, and each writeValue call applies after its put, so
        // entries reach the file one by one in the map's iteration order.
        EncryptedPreferences.EncryptingEditor editor = delegate.edit();
        for (Map.Entry<String, T> entry : map.entrySet())
        {
            writeValue(editor, entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    @Override
    public void remove(String key)
    {
        // The file edit is applied before the cache entry is dropped; the isEmpty check keeps a
        // null key away from the map.
        delegate.edit().remove(key).apply();
        if (!TextUtils.isEmpty(key))
        {
            cache.remove(key);
        }
    }

    /**
     * Missing keys give 0, 0.0f or 0L for numbers, defaultValue for BOOLEAN, and null for STRING
     * and STRING_SET. A null type makes the switch throw NullPointerException.
     */
    private Object readValue(String key, ValueType type, boolean defaultValue)
    {
        Object result = null;

        switch (type)
        {
            case INTEGER:
                result = delegate.getInt(key, 0);
                break;
            case FLOAT:
                result = delegate.getFloat(key, 0.0f);
                break;
            case BOOLEAN:
                result = delegate.getBoolean(key, defaultValue);
                break;
            case LONG:
                result = delegate.getLong(key, 0L);
                break;
            case STRING_SET:
                result = delegate.getStringSet(key, null);
                break;
            case STRING:
                result = delegate.getString(key, null);
                break;
        }

        return result;
    }

    private void writeValue(EncryptedPreferences.EncryptingEditor editor, String key, Object value)
    {
        // Caching comes first, so a null value, or a value whose type matches none of the branches
        // below (such as a Double), is cached while nothing is staged for the file.
        cacheValue(key, value);
        if (key != null)
        {
            if (value instanceof Integer)
            {
                editor.putInt(key, (Integer) value);
            }
            else if (value instanceof Long)
            {
                editor.putLong(key, (Long) value);
            }
            else if (value instanceof Boolean)
            {
                editor.putBoolean(key, (Boolean) value);
            }
            else if (value instanceof Float)
            {
                editor.putFloat(key, (Float) value);
            }
            else if (value instanceof Set)
            {
                editor.putStringSet(key, (Set<String>) value);
            }
            else if (value instanceof String)
            {
                // String.valueOf returns a String argument unchanged.
                editor.putString(key, String.valueOf(value));
            }
            // Applies at once, so the file has the entry before the caller's own apply.
            editor.apply();
        }
    }

    public static class NaturalStringComparator implements Comparator<String>
    {
        @Override
        public int compare(String left, String right)
        {
            // Case-sensitive, so "B" sorts before "a"; a null on either side throws
            // NullPointerException.
            return left.compareTo(right);
        }
    }
}
