/*
 * Starts the app the way the launcher would, from LaunchActivity into MainActivity, with a member
 * logged in. It then publishes a "recommendedAttention" social notice through DataCenter. The
 * popup that appears must show the count in its description, and its follow button must record one
 * follower of "m7" on the server and close the popup. The MainActivity controller is kept so
 * teardown can close it down before clearing the login and stopping the backend.
 */
package com.melritec.libcomment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.common.dataCenter.DataCenter;
import com.melritec.common.global.entity.LBSocialNotice;
import com.melritec.common.global.entity.WSocialRecommendUserData;
import com.melritec.libcomment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.FollowEndpoints;
import global.longbridge.android.LaunchActivity;
import global.longbridge.app.android.MainActivity;

/** The social notice "recommendedAttention" reaching the main screen shows the recommend popup, whose button follows the member on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserRecommendPopupTest {
    private LocalBackend backend;
    /**
     * Stays null if the test fails before MainActivity is built, which is why teardown checks it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        AccountTestLogin.logIn(backend, "13900000173", "lb", null, true);
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void recommendNoticeOnTheMainScreenShowsThePopupWhoseButtonFollows() {
        FollowEndpoints server = backend.install(new FollowEndpoints());
        Application app = RuntimeEnvironment.getApplication();
        // Built from the package's launch intent; the activity it starts is picked up next through
        // getNextStartedActivity.
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        // Two seconds of main looper time let delayed start-up work on the main screen run before
        // the notice arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        WSocialRecommendUserData user = new WSocialRecommendUserData();
        user.setId("m7");
        user.setType(3);
        // The count reaches the description: a count of 3 reads "3 members you know are here".
        user.setCount(3);
        DataCenter.getInstance().publish(new LBSocialNotice("recommendedAttention", user), false);
        shadowOf(Looper.getMainLooper()).idle();

        // The popup is the newest dialog shown after the notice.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3 members you know are here. Follow to see their posts",
                ((TextView) dialog.findViewById(R.id.tv_user_recommend_desc)).getText().toString());
        dialog.findViewById(R.id.rb_user_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One follower of "m7" after a single click, and the popup closes.
        assertEquals(1, server.followers("m7").size());
        assertFalse(dialog.isShowing());
    }
}
