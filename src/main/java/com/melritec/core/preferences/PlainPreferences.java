/*
 * Offers the typed Preferences API over a StringBackedPreferences file, with no cache and no
 * transform of keys or values. Every getter goes through getValue and readValue, which pick the
 * delegate getter for the ValueType and supply a fixed default. Every write goes through
 * writeValue, which picks the editor put from the value's runtime type. Because the delegate keeps
 * numbers and booleans as strings, each read parses the stored text again.
 */
package com.melritec.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PlainPreferences implements Preferences
{
    /**
     * Used when the constructor gets a null or empty name; public, so other code can open the same
     * file by name.
     */
    public static final String DEFAULT_NAME = "app_n_preferences";

    private final StringBackedPreferences delegate;

    public PlainPreferences()
    {
        this(DEFAULT_NAME);
    }

    public PlainPreferences(String preferencesName)
    {
        // The fallback means StringBackedPreferences always receives a non-empty name here, so its
        // default-file branch is never taken from this class.
        String p_name = TextUtils.isEmpty(preferencesName) ? DEFAULT_NAME : preferencesName;
        this.delegate = new StringBackedPreferences(AppContext.getContext(), p_name, Context.MODE_PRIVATE);
    }

    @Override
    public List<String> getStringList(String key)
    {
        Set<String> s = (Set<String>) getValue(key, ValueType.STRING_SET, false);
        // A missing key gives an empty list; otherwise the order is that of the HashSet copy the
        // delegate returns.
        return s == null ? new ArrayList<String>() : new ArrayList<String>(s);
    }

    @Override
    public <T> T getValue(String key, ValueType type, boolean defaultValue)
    {
        // Nothing is cached, so each call reads the file again.
        return (T) readValue(key, type, defaultValue);
    }

    @Override
    public void putSortedStringList(String key, List<String> entries, Comparator<String> comparator)
    {
        // Entries the comparator ranks equal collapse into one; the editor then copies the set
        // into a HashSet before storing it.
        Set<String> orderedSet = new TreeSet<String>(comparator);
        orderedSet.addAll(entries);
        SharedPreferences.Editor editor = delegate.edit();
        editor.putStringSet(key, orderedSet).apply();
    }

    @Override
    public void clear()
    {
        // Once applied, removes every entry in the file.
        delegate.edit().clear().apply();
    }

    @Override
    public boolean contains(String key)
    {
        return delegate.contains(key);
    }

    @Override
    public void putStringList(String key, List<String> entries)
    {
        Comparator<String> comparator = new NaturalStringComparator();
        putSortedStringList(key, entries, comparator);
    }

    @Override
    public void removeKeyList(List<String> keys)
    {
        // One editor and one apply cover the whole list; keys are removed as given, with no
        // empty-key check.
        StringBackedPreferences.PrefsEditor editor = delegate.edit();
        for(String key : keys)
        {
            editor.remove(key);
        }
        editor.apply();
    }

    @Override
    public void removeKeys(String[] keys)
    {
        // A null array throws NullPointerException in Arrays.asList before any edit.
        removeKeyList(Arrays.asList(keys));
    }

    @Override
    public void putValue(String key, Object value)
    {
        StringBackedPreferences.PrefsEditor editor = delegate.edit();
        // writeValue has already applied; this apply runs afterwards on the same editor.
        writeValue(editor, key, value);
        editor.apply();
    }

    @Override
    public Map<String, ?> getAll()
    {
        // Keys are stored as given, so this map uses the caller's keys, with every value in its
        // string form.
        return delegate.getAll();
    }

    @Override
    public boolean getBoolean(String key)
    {
        // A missing key gives false; the other single-argument getters give 0 or null through
        // readValue.
        return (Boolean) getValue(key, ValueType.BOOLEAN, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue)
    {
        // defaultValue is honoured only for BOOLEAN.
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
        return (String) getValue(key, ValueType.STRING, false);
    }

    @Override
    public SharedPreferences getSharedPreferences()
    {
        // Returns the delegate itself, so its editor also stores numbers as strings.
        return delegate;
    }

    @Override
    public Set<String> getStringSet(String key)
    {
        return (Set<String>) getValue(key, ValueType.STRING_SET, false);
    }

    @Override
    public <T> void putAll(Map<String, T> map)
    {
        // Each entry is applied as writeValue runs, in the map's iteration order.
        StringBackedPreferences.PrefsEditor editor = delegate.edit();
        for(Map.Entry<String, T> entry : map.entrySet())
        {
            writeValue(editor, entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    @Override
    public void remove(String key)
    {
        delegate.edit().remove(key).apply();
    }

    /**
     * Missing keys give 0, 0.0f or 0L, defaultValue for BOOLEAN, or null for STRING and
     * STRING_SET; a null type throws at the switch.
     */
    private Object readValue(String key, ValueType type, boolean defaultValue)
    {
        Object result = null;

        switch(type)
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

    private void writeValue(StringBackedPreferences.PrefsEditor editor, String key, Object value)
    {
        // A null key is skipped. A null value, or one of any other type such as a Double, matches
        // no branch and stages nothing.
        if(key != null)
        {
            if(value instanceof Integer)
            {
                editor.putInt(key, (Integer) value);
            }
            else if(value instanceof Long)
            {
                editor.putLong(key, (Long) value);
            }
            else if(value instanceof Boolean)
            {
                editor.putBoolean(key, (Boolean) value);
            }
            else if(value instanceof Float)
            {
                editor.putFloat(key, (Float) value);
            }
            else if(value instanceof Set)
            {
                editor.putStringSet(key, (Set<String>) value);
            }
            else if(value instanceof String)
            {
                editor.putString(key, String.valueOf(value));
            }

            // Applies at once, so putAll persists each entry before staging the next.
            editor.apply();
        }
    }

    public static class NaturalStringComparator implements Comparator<String>
    {
        @Override
        public int compare(String left, String right)
        {
            // Case-sensitive; a null on either side throws NullPointerException.
            return left.compareTo(right);
        }
    }

    public void saveInteger(String key, int value)
    {
        // The int is boxed to Integer, so writeValue stores it with putInt, e.g. 42 as the string
        // "42".
        putValue(key, value);
    }
}
