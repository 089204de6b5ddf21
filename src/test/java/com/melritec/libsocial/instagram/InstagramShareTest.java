/*
 * Runs the share SDK set-up twice, once with an empty remote config and once after the config is
 * updated. It checks that the platform for code 316 exists only after the second run. Availability
 * follows whether the Instagram package is installed in the shadow package manager. A text share
 * starts a chooser that wraps an ACTION_SEND intent for that package.
 */
package com.melritec.libsocial.instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSONObject;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.libsocial.core.SocialSdk;
import com.melritec.libsocial.core.model.ShareObj;
import com.melritec.libsocial.core.platform.SocialPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import global.melritec.android.ShareSdkInitializer;

/** Instagram as the app's share SDK set-up registers it: no app id in the remote config, no platform; with one, text goes to the installed Instagram app. */
@RunWith(RobolectricTestRunner.class)
public class InstagramShareTest {

    @After
    public void tearDown() {
        // Resets the shared config manager so the value set here does not reach other tests.
        RemoteConfigManager.getInstance().update(new JSONObject());
    }

    @Test
    public void textGoesToTheInstagramAppOnlyWhenConfiguredAndInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareSdkInitializer.initShareSdk(activity.getApplication());
        // With no config loaded yet, no platform is created for this code.
        assertNull(SocialSdk.getInstance().createSharePlatform(activity, 316));

        JSONObject config = new JSONObject();
        config.put("wechat_app_id", "wx-app");
        RemoteConfigManager.getInstance().update(config);
        // Set-up runs again so the registration sees the updated config.
        ShareSdkInitializer.initShareSdk(activity.getApplication());
        SocialPlatform instagram = SocialSdk.getInstance().createSharePlatform(activity, 316);
        // Not available until the app's package is installed.
        assertFalse(instagram.isAvailable(activity));
        PackageInfo app = new PackageInfo();
        app.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(app);
        assertTrue(instagram.isAvailable(activity));

        // The text and link are expected to be sent joined, with Look followed directly by the
        // link.
        instagram.doShare(activity, 112, new ShareObj(ShareObj.TYPE_TEXT).setText("Look ").setLink("https://app.example/p/1"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser; the send intent itself sits in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals("Look https://app.example/p/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
