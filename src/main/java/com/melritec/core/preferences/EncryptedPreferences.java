/*
 * Wraps one SharedPreferences file so that every read and write uses a key passed through
 * EncodeUtils.encode. On write, EncryptingEditor stages changes on an editor of that same file:
 * each put turns the value into its string form (an int 7 becomes "7"), runs it through
 * decryptValue, which calls AesCipher.encrypt with the secret, and stores the result with
 * putString. On read, the getters look up the encoded key, run the stored string through
 * encryptValue, which calls AesCipher.decrypt with the secret, and parse the result into the
 * requested type. String sets are handled element by element in both directions.
 */
package com.melritec.core.preferences;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melritec.core.aes.AesCipher;
import com.melritec.core.uitls.EncodeUtils;
import com.melritec.core.uitls.NumberUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Encodes keys and stores every value as a string transformed with the given secret.
public class EncryptedPreferences implements SharedPreferences
{
    /**
     * The backing file; its entries hold encoded keys and transformed strings only.
     */
    private final SharedPreferences prefs;
    /**
     * Passed to every AesCipher call and fixed for the object's life.
     */
    private final String secret;

    /**
     * Only edit() creates one, since the constructor is private.
     */
    final class EncryptingEditor implements Editor
    {
        /**
         * Bound at creation to an editor of the outer object's file, so every put, remove and
         * clear here lands in that file.
         */
        private final Editor delegate = getPrefs(EncryptedPreferences.this).edit();

        private EncryptingEditor()
        {
            delegate.apply();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public void apply()
        {
            this.delegate.apply();
        }

        @Override
        public Editor clear()
        {
            // Once applied, empties the whole backing file, whatever key encoding its entries
            // used.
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
            String etag_key = EncodeUtils.encode(key);
            // Stored as a string, so getBoolean reads it back with getString; true becomes "true"
            // before the transform.
            this.delegate.putString(etag_key, decryptValue(Boolean.toString(value)));
            return this;
        }

        @Override
        public Editor putFloat(String key, float value)
        {
            String etag_key = EncodeUtils.encode(key);
            // Float.toString(1.5f) gives "1.5", which getFloat parses after encryptValue.
            this.delegate.putString(etag_key, decryptValue(Float.toString(value)));
            return this;
        }

        @Override
        public Editor putInt(String key, int value)
        {
            String etag_key = EncodeUtils.encode(key);
            this.delegate.putString(etag_key, decryptValue(Integer.toString(value)));
            return this;
        }

        @Override
        public Editor putLong(String key, long value)
        {
            String etag_key = EncodeUtils.encode(key);
            // Long.toString keeps the full 64-bit range, e.g. 10000000000L as "10000000000".
            this.delegate.putString(etag_key, decryptValue(Long.toString(value)));
            return this;
        }

        @Override
        public Editor putString(String key, String value)
        {
            String etag_key = EncodeUtils.encode(key);
            // Strings skip the toString step and go straight to decryptValue.
            this.delegate.putString(etag_key, decryptValue(value));
            return this;
        }

        @Override
        public Editor putStringSet(String key, Set<String> values)
        {
            // Elements are transformed one by one. Two inputs that transform to the same string
            // collapse into one stored element, and a null set removes the key.
            if(values == null)
            {
                return remove(key);
            }
            // Collecting into a HashSet drops the order of the caller's set, such as a TreeSet
            // from putSortedStringList.
            Set<String> encryptedValues = new HashSet();
            for(String value : values)
            {
                String encryptedValue = decryptValue(value);
                encryptedValues.add(encryptedValue);
            }
            String etag_key = EncodeUtils.encode(key);
            // The stored set holds only transformed strings; getStringSet runs each one through
            // encryptValue.
            this.delegate.putStringSet(etag_key, encryptedValues);
            return this;
        }

        @Override
        public Editor remove(String key)
        {
            // Uses the same key encoding as the puts, so the entry they wrote is the one removed.
            String etag_key = EncodeUtils.encode(key);
            this.delegate.remove(etag_key);
            return this;
        }
    }

    /**
     * Package-level, so only code in this package can build one. An empty prefName selects the
     * app's default preferences file, and mode is then unused.
     */
    @SuppressLint("ResourceType")
    EncryptedPreferences(Context context, String prefName, int mode, String secret)
    {
        if(TextUtils.isEmpty(prefName))
        {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        else
        {
            this.prefs = context.getSharedPreferences(prefName, mode);
        }
        this.secret = secret;
    }

    /**
     * Lets the inner editor's field initializer reach the outer object's file.
     */
    static SharedPreferences getPrefs(EncryptedPreferences p)
    {
        return p.prefs;
    }

    // SHA-256 digest of the key, converted to a string.
    private String hashKey(String key)
    {
        if(TextUtils.isEmpty(key))
        { return null; }
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(key.getBytes());
            byte[] digestBytes = messageDigest.digest();
            return AesCipher.bytesToString(digestBytes);
        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs a stored string through AesCipher.decrypt with the secret; every getter calls it on
     * what it fetched, pairing it with decryptValue on the write path.
     */
    String encryptValue(String value)
    {
        return AesCipher.decrypt(this.secret, value);
    }

    @Override
    public boolean contains(String key)
    {
        // Encodes the key the way the editor does, so the lookup hits the stored entry.
        String etag_key =  EncodeUtils.encode( key);
        return this.prefs.contains(etag_key);
    }

    @Override
    public EncryptingEditor edit()
    {
        // Each call returns a new editor, and staged changes on one are applied only by its own
        // apply or commit.
        return new EncryptingEditor();
    }

    String decryptValue(String value)
    {
        // Runs a plain string through AesCipher.encrypt with the secret; every editor put, set
        // elements included, uses it before storing.
        return AesCipher.encrypt(this.secret, value);
    }

    @Override
    public Map<String, String> getAll()
    {
        // Returns what the file holds, encoded keys and transformed strings, without decoding
        // either. Null values are left out, and a stored set becomes its toString form.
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
        String etag_key =  EncodeUtils.encode(key);
        String value = this.prefs.getString(etag_key, null);
        // An absent key gives defaultValue; otherwise Boolean.parseBoolean yields true only for
        // "true" in any case, so any other decoded text reads as false.
        return (value == null) ? defaultValue : Boolean.parseBoolean(encryptValue(value));
    }

    @Override
    public float getFloat(String key, float defaultValue)
    {
        String etag_key =  EncodeUtils.encode(key);
        String value = this.prefs.getString(etag_key, null);
        // defaultValue applies only when the key is absent; a present entry always goes through
        // encryptValue and NumberUtils.
        return (value == null) ? defaultValue : NumberUtils.parseFloat(encryptValue(value));
    }

    @Override
    public int getInt(String key, int defaultValue)
    {
        String etag_key =  EncodeUtils.encode(key);
        String value = this.prefs.getString(etag_key, null);
        return (value == null) ? defaultValue : NumberUtils.parseInt(encryptValue(value));
    }

    @Override
    public long getLong(String key, long defaultValue)
    {
        String etag_key =  EncodeUtils.encode(key);
        String value = this.prefs.getString(etag_key, null);
        return (value == null) ? defaultValue : NumberUtils.parseLong(encryptValue(value));
    }

    @Override
    @Nullable
    public String getString(String key, String defaultValue)
    {
        String etag_key =  EncodeUtils.encode(key);
        String value = this.prefs.getString(etag_key, null);
        // A present value always goes through encryptValue; only an absent key returns
        // defaultValue, which may be null.
        return (value == null) ? defaultValue : encryptValue(value);
    }

    @Override
    @Nullable
    public Set<String> getStringSet(String key, Set<String> defaultValue)
    {
        String etag_key =  EncodeUtils.encode(key);
        // Fetched by the encoded key; a missing set returns defaultValue as it is.
        Set<String> values = this.prefs.getStringSet(etag_key, null);
        if(null == values)
        {
            return defaultValue;
        }
        else
        {
            // A new set on each call, so callers may change it without touching the stored one.
            Set<String> encryptedValues = new HashSet<String>();
            for(String value : values)
            {
                String encryptedValue = encryptValue(value);
                encryptedValues.add(encryptedValue);
            }
            return encryptedValues;
        }
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        // Listeners are registered on the backing file, so the keys they receive are the encoded
        // ones.
        this.prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        this.prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
