/*
 * Adapts a SharedPreferences file whose keys are used exactly as given. PrefsEditor stages writes
 * on an editor of the wrapped file and converts values with toString before each putString. The
 * getters fetch with getString and parse with Boolean.parseBoolean or NumberUtils. Sets are copied
 * both on the way in and on the way out. An entry stored in the same file under a non-string type
 * makes those getters fail, because SharedPreferences.getString throws ClassCastException for it.
 */
package com.melritec.core.preferences;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melritec.core.uitls.NumberUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Stores booleans and numbers in their string form and parses them back on read.
public class StringBackedPreferences implements SharedPreferences
{
    /**
     * The wrapped file; every boolean and number in it is a string entry.
     */
    private final SharedPreferences prefs;

    final class PrefsEditor implements Editor
    {
        /**
         * Tied at creation to an editor of the outer file, so puts here land there.
         */
        private final Editor delegate = getPrefs(StringBackedPreferences.this).edit();

        private PrefsEditor()
        {
            delegate.apply();
        }

        @Override
        @TargetApi(9)
        public void apply()
        {
            this.delegate.apply();
        }

        @Override
        public Editor clear()
        {
            this.delegate.clear();
            return this;
        }

        @Override
        public boolean commit()
        {
            return this.delegate.commit();
        }

        @Override
        public Editor putBoolean(String key, boolean value)
        {
            // Stored as "true" or "false"; getBoolean parses it with Boolean.parseBoolean.
            this.delegate.putString(key, Boolean.toString(value));
            // Returning this wrapper rather than the inner editor keeps chained puts going through
            // the string conversion.
            return this;
        }

        @Override
        public Editor putFloat(String key, float value)
        {
            // Float.toString gives the shortest text that reads back as the same float, e.g. 0.1f
            // becomes "0.1".
            this.delegate.putString(key, Float.toString(value));
            return this;
        }

        @Override
        public Editor putInt(String key, int value)
        {
            this.delegate.putString(key, Integer.toString(value));
            return this;
        }

        @Override
        public Editor putLong(String key, long value)
        {
            // Long.toString keeps the full 64-bit range, e.g. Long.MAX_VALUE as
            // "9223372036854775807".
            this.delegate.putString(key, Long.toString(value));
            return this;
        }

        @Override
        public Editor putString(String key, String value)
        {
            // A null value is passed on as it is; on the platform editor that acts like remove.
            this.delegate.putString(key, value);
            return this;
        }

        @Override
        public Editor putStringSet(String key, Set<String> values)
        {
            // The copy keeps later changes to the caller's set out of the pending edit. A null set
            // removes the key.
            if(values == null)
            {
                return remove(key);
            }
            Set<String> asStrings = new HashSet<String>(values);
            this.delegate.putStringSet(key, asStrings);
            return this;
        }

        @Override
        public Editor remove(String key)
        {
            this.delegate.remove(key);
            return this;
        }
    }

    /**
     * An empty prefName selects the app's default preferences file, and mode is then unused.
     */
    StringBackedPreferences(Context context, String prefName, int mode)
    {
    	if(TextUtils.isEmpty(prefName))
        {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        else
        {
            this.prefs = context.getSharedPreferences(prefName, mode);
        }
    }

    /**
     * Lets the inner editor's field initializer reach the outer file.
     */
    static SharedPreferences getPrefs(StringBackedPreferences p)
    {
        return p.prefs;
    }

    @Override
    public PrefsEditor edit()
    {
        // A new editor on every call; each needs its own apply or commit.
        return new PrefsEditor();
    }

    @Override
    public boolean contains(String key)
    {
        return this.prefs.contains(key);
    }

    @Override
    public Map<String, String> getAll()
    {
        // Every non-null value becomes its toString form, so a stored set appears as text such as
        // "[a, b]".
        Map<String, ?> all = this.prefs.getAll();
        Map<String, String> asStrings = new HashMap<String, String>();
        for(Map.Entry<String, ?> entry : all.entrySet())
        {
            Object value = entry.getValue();
            if(value != null)
            {
                asStrings.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return asStrings;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue)
    {
        String value = this.prefs.getString(key, null);
        // Only the text "true", in any case, reads as true; an absent key gives defaultValue.
        return (value == null) ? defaultValue : Boolean.parseBoolean(value);
    }

    @Override
    public float getFloat(String key, float defaultValue)
    {
        String value = this.prefs.getString(key, null);
        return (value == null) ? defaultValue : NumberUtils.parseFloat(value);
    }

    @Override
    public int getInt(String key, int defaultValue)
    {
        String value = this.prefs.getString(key, null);
        // defaultValue applies only when the key is absent; present text is always parsed by
        // NumberUtils.
        return (value == null) ? defaultValue : NumberUtils.parseInt(value);
    }

    @Override
    public long getLong(String key, long defaultValue)
    {
        String value = this.prefs.getString(key, null);
        return (value == null) ? defaultValue : NumberUtils.parseLong(value);
    }

    @Override
    @Nullable
    public String getString(String key, String defaultValue)
    {
        String value = this.prefs.getString(key, null);
        return (value == null) ? defaultValue : value;
    }

    @Override
    @Nullable
    public Set<String> getStringSet(String key, Set<String> defaultValue)
    {
        Set<String> value = this.prefs.getStringSet(key, null);
        // Returns a copy, so the caller may change the result without touching the set the file
        // holds.
        return (value == null) ? defaultValue : new HashSet(value);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        // Listeners receive the keys exactly as the editor stored them.
        this.prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        this.prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
