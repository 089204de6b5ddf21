/*
 * Checks the notification setting page for one push group. The backend holds group 7 with channels
 * "app" and "sms", with only "app" switched on. The member is logged in directly with a session
 * the backend opened. The page is opened with that group ID and shows one checkbox per channel in
 * the order the backend lists them. Ticking "sms" must send the full list of channels now on for
 * the group.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.ui.activity.NotificationSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import app.AppContext;
import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class PushSettingTest {
    private LocalBackend backend;
    private ActivityController<NotificationSettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.shutdown();
    }

    @Test
    public void switchingAChannelOnSendsTheGroupsChannels() {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account account = accounts.addAccount(86, "13600000000", "pw", false, null);
        AccountEndpoints.PushConfig trades = accounts.addPushConfig(account.memberId, 7, "Trades", Arrays.asList("app", "sms"), Collections.singletonList("app"));
        Login login = new Login();
        // The token comes from a backend session, so the page's requests are accepted as this
        // member's.
        login.token = accounts.openSession(account);
        login.member_id = account.memberId;
        AccountManager.getInstance().setLogin(login);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationSettingActivity.class).putExtra("group_id", 7);
        controller = Robolectric.buildActivity(NotificationSettingActivity.class, intent).setup();
        // Draining the looper lets the page load the group's config before its checkboxes are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout channels = controller.get().findViewById(R.id.ll_channels);
        // Children 0 and 1 follow the channel list order, "app" then "sms".
        CheckBox app = (CheckBox) channels.getChildAt(0);
        CheckBox sms = (CheckBox) channels.getChildAt(1);
        assertTrue(app.isChecked());
        assertFalse(sms.isChecked());

        sms.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The backend's record holds both channels, so the page sends the whole set that is on,
        // not just the one switched.
        assertEquals(Arrays.asList("app", "sms"), trades.on);
    }
}
