/*
 * Makes the app look like a debug build by writing CHANNEL=debug into the package's meta-data
 * through Robolectric's package manager shadow. It then clears ChannelUtils' static channel field
 * by reflection, so the value is read again. The test starts the welcome activity, inflates a
 * geetest_welcome_view and hands it to WelcomeActivity.initLottieAnimations. It clicks that view's
 * picture: four clicks start nothing, and the fifth starts RouterJumpActivity. tearDown clears the
 * field again, so the debug channel does not carry over into later tests.
 */
package com.melritec.account.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.melritec.account.R;
import com.melritec.common.router.RouteTable;
import com.melritec.common.utils.ChannelUtils;
import com.melritec.market.mvp.ui.activity.RouterJumpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** On a debug build, five taps on the welcome page's picture open the debug jump page. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeDebugPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void forgetChannel() throws Exception {
        // The field is private and static, so it is opened by reflection and set with a null
        // target.
        Field channel = ChannelUtils.class.getDeclaredField("channel");
        channel.setAccessible(true);
        channel.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        forgetChannel();
    }

    @Test
    public void fiveTapsOnADebugBuildOpenTheDebugJumpPage() throws Exception {
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        // metaData is null when the manifest declares none, so the test starts from an empty
        // Bundle in that case.
        info.metaData = info.metaData == null ? new Bundle() : info.metaData;
        info.metaData.putString("CHANNEL", "debug");
        // Writes the changed info back into the shadow's mutable package info, so later meta-data
        // reads see the "debug" channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo = info;
        forgetChannel();
        RouteTable.ensureReady();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Drops any activities the welcome page started during setup, so the null check below
        // counts only the picture clicks.
        shadowOf(app).clearNextStartedActivities();
        // the one-click auth page's own view, into which the welcome page sets its picture
        View authView = LayoutInflater.from(welcome).inflate(R.layout.geetest_welcome_view, null);
        WelcomeActivity.initLottieAnimations(welcome, authView);
        View picture = authView.findViewById(R.id.gee_iv_top_loop);

        for (int i = 0; i < 4; i++) {
            picture.performClick();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        picture.performClick();
        assertEquals(RouterJumpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
