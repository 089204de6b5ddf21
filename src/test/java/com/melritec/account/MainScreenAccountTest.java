/*
 * Checks that the main screen's fourth tab follows the member's capital account status as the
 * backend reports it. The test logs in a member without accounts and seeds an unopened capital
 * account. It starts the launcher only to obtain the intent that builds MainActivity, then reads
 * the tab title. Marking the account open and reloading accounts must relabel the tab, while the
 * same activity stays alive.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melritec.common.manager.RemoteConfigManager;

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
import global.longbridge.app.android.MainActivity;
import global.longbridge.app.android.MainTabLayout;

/** The home screen follows the member's capital account through the account service's listener. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAccountTest {
    private LocalBackend backend;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        // AccountManager and RemoteConfigManager are singletons that outlast the test, so both are
        // reset here. An empty JSONObject clears any remote flags.
        AccountManager.getInstance().clearLogin();
        RemoteConfigManager.getInstance().update(new com.alibaba.fastjson.JSONObject());
        backend.shutdown();
    }

    @Test
    public void portfolioTabTurnsFromOpenAccountToPortfolioWhenTheAccountOpens() {
        AccountEndpoints.Account member = AccountTestLogin.logInWithoutAccounts(backend, "13900000081");
        // The capital account id is built from the memberId, so it is distinct for each member.
        CapitalAccountEndpoints.CapitalAccount account = backend.endpoints(CapitalAccountEndpoints.class)
                .addCapitalAccount(member.memberId, "MAIN-" + member.memberId + "-81", "lb", false, false);
        AccountTestLogin.loadAccounts();

        Application app = RuntimeEnvironment.getApplication();
        // The launcher is set up only to produce its next intent, which starts MainActivity the
        // way the app itself would.
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        // Two seconds of looper time lets delayed startup work run before the tab is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainTabLayout tabs = main.get().findViewById(global.longbridge.android.R.id.main_tab_layout);
        // Index 3 is the fourth tab. While the account is not open, this tab offers to open one.
        assertEquals("Open account", tabTitle(tabs, 3));

        // Changing the seeded object changes what the backend returns on the next accounts
        // request.
        account.open = true;   // the account opens on the server
        AccountTestLogin.loadAccounts();
        // The assert follows the reload directly, with no new activity and no looper idling in
        // this test.
        assertEquals("Portfolio", tabTitle(tabs, 3));
    }

    /**
     * Reads the label from the tab's custom view (main_tab_tv) rather than from the tab object.
     */
    private static String tabTitle(MainTabLayout tabs, int index) {
        return ((TextView) tabs.getTabAt(index).getTabView().findViewById(global.longbridge.android.R.id.main_tab_tv))
                .getText().toString();
    }
}
