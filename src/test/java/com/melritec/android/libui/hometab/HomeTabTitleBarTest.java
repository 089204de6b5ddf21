package com.melritec.android.libui.hometab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.account.mvp.ui.activity.NotificationGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.CapitalAccountEndpoints;
import global.longbridge.android.LaunchActivity;
import global.longbridge.android.R;
import global.longbridge.app.android.MainActivity;
import global.longbridge.app.android.MainTabLayout;

/** A main tab's title bar (HomeTabTitleView): the member's unread message count, the message icon opening the message centre, the scan icon the scan page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTitleBarTest {
    private LocalBackend backend;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void meTabTitleBarCountsUnreadMessagesAndOpensTheMessageCentre() {
        AccountEndpoints.Account member = AccountTestLogin.logInWithoutAccounts(backend, "13900000095");
        backend.endpoints(CapitalAccountEndpoints.class)
                .addCapitalAccount(member.memberId, "MAIN-" + member.memberId, "lb", false, false);
        AccountTestLogin.loadAccounts();
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        accounts.addMessage(member.memberId, 1, "system", "Welcome", "Hello");
        accounts.addMessage(member.memberId, 1, "system", "Deposit", "Your deposit arrived");

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainTabLayout tabs = main.get().findViewById(R.id.main_tab_layout);
        tabs.getTabAt(4).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewPager2 pager = main.get().findViewById(R.id.main_view_pager);
        View page = main.get().getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(4)).requireView();
        TextView count = page.findViewById(R.id.tv_msg_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());

        page.findViewById(R.id.iv_msg).performClick();
        assertEquals(NotificationGroupActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.iv_scan).performClick();
        assertEquals(com.melritec.common.debug.ScanActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
