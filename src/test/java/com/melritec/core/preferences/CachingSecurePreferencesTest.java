/*
 * Checks that CachingSecurePreferences keeps string, int and string-list values when a second
 * instance is opened with the same file name and password, while the underlying SharedPreferences
 * file holds neither the plain token value nor the plain key name.
 */
package com.melritec.core.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CachingSecurePreferencesTest {

    @Test
    public void valuesRoundTripEncryptedOnDisk() {
        CachingSecurePreferences prefs = new CachingSecurePreferences("secure_test", "s3cret");
        prefs.putValue("token", "tk-123456");
        prefs.putValue("login_count", 7);
        prefs.putStringList("devices", Arrays.asList("pixel", "tablet"));

        // A second instance with the same name and password must return all three values.
        CachingSecurePreferences reopened = new CachingSecurePreferences("secure_test", "s3cret");
        assertEquals("tk-123456", reopened.getString("token"));
        assertEquals(7, reopened.getInteger("login_count"));
        // containsAll is used, so the order of the stored list is not checked.
        assertTrue(reopened.getStringList("devices").containsAll(Arrays.asList("pixel", "tablet")));

        SharedPreferences raw = RuntimeEnvironment.getApplication().getSharedPreferences("secure_test", Context.MODE_PRIVATE);
        // Reading the same file through plain SharedPreferences shows what is on disk: the token
        // text appears in no entry and "token" is not a key, so keys are transformed as well as
        // values.
        assertFalse(raw.getAll().toString().contains("tk-123456"));
        assertFalse(raw.contains("token"));
    }
}
