package com.melritec.libsocial.instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.melritec.libsocial.core.PlatformConfig;
import com.melritec.libsocial.core.SocialSdk;
import com.melritec.libsocial.core.model.ShareObj;
import com.melritec.libsocial.core.platform.PlatformFactory;
import com.melritec.libsocial.core.platform.SocialPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstagramShareTest {

    @Test
    public void textGoesToTheInstagramAppOnlyWhenConfiguredAndInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PlatformFactory> factories = Collections.singletonList(new InstagramPlatform.InstagramFactory());

        SocialSdk.init(activity, new PlatformConfig("", ""), factories);
        assertNull(SocialSdk.getInstance().createSharePlatform(activity, 316));

        SocialSdk.init(activity, new PlatformConfig("ig-app", "secret"), factories);
        SocialPlatform instagram = SocialSdk.getInstance().createSharePlatform(activity, 316);
        assertFalse(instagram.isAvailable(activity));
        PackageInfo app = new PackageInfo();
        app.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(app);
        assertTrue(instagram.isAvailable(activity));

        instagram.doShare(activity, 112, new ShareObj(ShareObj.TYPE_TEXT).setText("Look ").setLink("https://app.example/p/1"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals("Look https://app.example/p/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
