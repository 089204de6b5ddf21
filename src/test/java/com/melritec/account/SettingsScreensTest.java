/*
 * Robolectric tests cover the settings screens and what follows from them: the theme page, the
 * server access point, the rows of the settings home, and the effects of logout and account
 * switch. Tests that need a server start their own local backend and shut it down in a finally
 * block. Several tests swap the RxJava io scheduler for a trampoline so requests finish on the
 * calling thread, and reset it afterwards. Clicks only record started activities, so each test
 * builds the next screen from the recorded intent. Private helpers set up an old member with a
 * position and a followed stock, make the next member's loads fail, log a member in by typing, and
 * unlock trading, so that logout and switch can be shown to leave nothing behind.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melritec.account.config.AccountConfig;
import com.melritec.account.mvp.ui.activity.SkinSettingActivity;
import com.melritec.account.mvp.ui.activity.SwitchAccessPointActivity;
import com.melritec.android.libui.item.CommonListItemView;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.Route;
import com.melritec.core.network.NetworkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The settings screens: appearance (light / dark / follow system) and the server access point. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void setUp() throws Exception {
        // Route navigation used by the tests resolves through this table, so it must be ready
        // before any Route.path or RouteTable service lookup.
        com.melritec.common.router.RouteTable.ensureReady();
    }

    @Test
    public void followingTheSystemHidesTheThemeChoice() {
        // The remote flag android.auto.theme makes the follow-system row available; without it the
        // visibility assertion below would not hold.
        JSONObject config = new JSONObject();
        config.put("android.auto.theme", true);
        RemoteConfigManager.getInstance().update(config);

        Route.path("/mine/account/skin_setting").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SkinSettingActivity screen = Robolectric.buildActivity(SkinSettingActivity.class, started).setup().get();
        android.widget.RadioButton light = screen.findViewById(R.id.rb_white);
        // The light theme is the current one, so its radio is checked and disabled.
        assertTrue(light.isChecked());
        assertFalse(light.isEnabled());   // the current theme can't be picked again
        CommonListItemView follow = screen.findViewById(R.id.item_follow_system);
        assertEquals(View.VISIBLE, follow.getVisibility());

        // The first click turns following the system on: the setting is stored, the night mode
        // becomes follow-system and the manual theme block is hidden.
        follow.getSwitch().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountConfig.isFollowSystem());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals(View.GONE, screen.findViewById(R.id.user_setting).getVisibility());

        // A second click turns it off again; the night mode goes back to MODE_NIGHT_NO, matching
        // the light choice checked above, and the manual block reappears.
        follow.getSwitch().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.user_setting).getVisibility());
    }

    @Test
    public void pickedAccessPointServesTheApiAndAutomaticGoesBack() {
        // The default base URL is kept so the test can later prove that choosing automatic
        // restores exactly this value.
        String base = NetworkManager.getInstance().getBaseUrl();
        // The access_points value is itself a JSON string holding a list, hence the double
        // escaping; it defines two points, hk on port 9001 and sg on port 9002.
        RemoteConfigManager.getInstance().update(JSONObject.parseObject("{\"access_points\":"
                + "\"{\\\"access_points\\\":[{\\\"id\\\":\\\"hk\\\",\\\"title\\\":\\\"香港\\\",\\\"title_en\\\":\\\"Hong Kong\\\",\\\"domain\\\":\\\"http://127.0.0.1:9001\\\"},"
                + "{\\\"id\\\":\\\"sg\\\",\\\"title\\\":\\\"新加坡\\\",\\\"title_en\\\":\\\"Singapore\\\",\\\"domain\\\":\\\"http://127.0.0.1:9002\\\"}]}\"}"));

        // The list is read from the remote config at setup, so the update must come first.
        SwitchAccessPointActivity screen = Robolectric.buildActivity(SwitchAccessPointActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        CommonListItemView auto = screen.findViewById(R.id.item_auto);
        assertEquals(2, list.getAdapter().getItemCount());
        // With no point picked yet, the automatic row starts checked.
        assertTrue(auto.getCheckBox().isChecked());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter rebinds after the pick, so the list is laid out again before child 1 is read
        // back.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("http://127.0.0.1:9002", NetworkManager.getInstance().getBaseUrl());
        CommonListItemView singapore = (CommonListItemView) list.getChildAt(1);
        assertTrue(singapore.getCheckBox().isChecked());
        // The picked row is disabled, as the current point can't be picked again, and the
        // automatic row loses its check.
        assertFalse(singapore.isEnabled());
        assertFalse(auto.getCheckBox().isChecked());

        auto.performClick();
        // No looper idle is needed here: choosing automatic restores the saved base URL during the
        // click itself.
        assertEquals(base, NetworkManager.getInstance().getBaseUrl());
        assertTrue(auto.getCheckBox().isChecked());
    }

    @Test
    public void mineTabOpensTheSettingsHomeWhoseGeneralRowOpensTheTheme() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // With nobody logged in, the settings home is expected to hide its logout button.
        AccountManager.getInstance().clearLogin();
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // commitNow attaches the tab fragment at once, so its settings entry can be found and
        // clicked on the next line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new global.longbridge.android.tab.AccountTabFragment()).commitNow();
        host.findViewById(global.longbridge.android.R.id.mine_settings_entry).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.melritec.account.mvp.ui.activity.SettingActivity.class.getName(), started.getComponent().getClassName());
        com.melritec.account.mvp.ui.activity.SettingActivity settings =
                Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SettingActivity.class, started).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());   // nobody to log out
        settings.findViewById(R.id.item_general).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife's click debounce re-enable clicks
        assertEquals(SkinSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the account row opens the account page (phone, email, second verification), the security row the account settings
        settings.findViewById(R.id.item_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.melritec.account.mvp.ui.activity.AccountManagerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.item_account_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.melritec.account.mvp.ui.activity.AccountSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndClosesTheHomeScreen() throws Exception {
        backend.LocalBackend server = backend.BackendTestSupport.start();
        try {
            AccountTestLogin.logInWithoutAccounts(server, "13900000009");
            // Saved before logout so it can be matched against the authorization header of the
            // logout request.
            String token = AccountManager.getInstance().getToken();
            // Runs io work on the calling thread, so the logout request completes within the
            // click.
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
            android.app.Application app = RuntimeEnvironment.getApplication();
            // The launcher activity starts the home screen; that recorded intent is used to build
            // MainActivity as the member's open screen.
            Robolectric.buildActivity(global.longbridge.android.LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            android.app.Activity main = Robolectric.buildActivity(global.longbridge.app.android.MainActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();   // the member's home screen, opened by the launcher
            // SettingActivity.start is called with the home screen as context; the settings page
            // is then built from the recorded intent.
            com.melritec.account.mvp.ui.activity.SettingActivity.start(main);
            com.melritec.account.mvp.ui.activity.SettingActivity settings = Robolectric.buildActivity(
                    com.melritec.account.mvp.ui.activity.SettingActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            settings.findViewById(R.id.btn_logout).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(token, server.lastCall("/v1/auth/logout").header("authorization"));
            // The server no longer maps the token to a member, so the session really ended there
            // and not only on the device.
            assertEquals(null, server.endpoints(backend.AccountEndpoints.class).memberOf(token));
            assertFalse(AccountManager.getInstance().isLogin());
            assertTrue(main.isFinishing());   // no screen of the old member stays under the welcome page
        } finally {
            // Restores the default schedulers so the trampoline does not carry over into later
            // tests.
            io.reactivex.plugins.RxJavaPlugins.reset();
            server.shutdown();
        }
    }

    @Test
    public void logOutDoesNotWaitForTheServerYetEndsTheSessionThereWithItsToken() throws Exception {
        backend.LocalBackend server = backend.BackendTestSupport.start();
        java.util.List<Runnable> inFlight = new java.util.ArrayList<>();
        try {
            AccountTestLogin.logInWithoutAccounts(server, "13900000052");
            String token = AccountManager.getInstance().getToken();
            // The io executor only collects tasks, so nothing is sent until the test runs them,
            // which stands in for a slow network.
            NetworkManager.getInstance().setIoExecutor(inFlight::add);   // a slow network: nothing has gone out yet

            AccountManager.getInstance().logout();   // as callers on the main thread do
            assertFalse(AccountManager.getInstance().isLogin());
            // logout cleared the login at once without blocking on the request.
            assertNull(server.lastCall("/v1/auth/logout"));   // it did not wait for the request

            // Running the queued tasks sends the request now; it must still carry the old token
            // even though the login was cleared earlier.
            inFlight.forEach(Runnable::run);
            assertEquals(token, server.lastCall("/v1/auth/logout").header("authorization"));
            assertNull(server.endpoints(backend.AccountEndpoints.class).memberOf(token));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void theNextMemberAfterALogOutGetsAHomeScreenWithoutTheOldMembersAccount() throws Exception {
        backend.LocalBackend server = backend.BackendTestSupport.start();
        try {
            AccountTestLogin.logIn(server, "13900000047", false);   // its capital account is open
            AccountTestLogin.loadAccounts();
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
            // The settings page is built without an intent; only its logout button is used.
            Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SettingActivity.class).setup().get()
                    .findViewById(R.id.btn_logout).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            AccountTestLogin.logInWithoutAccounts(server, "13900000048");   // the next member has none yet
            android.app.Application app = RuntimeEnvironment.getApplication();
            // The launcher is run again for the next member, and the home screen it starts is
            // built as on a fresh launch.
            Robolectric.buildActivity(global.longbridge.android.LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            android.app.Activity main = Robolectric.buildActivity(global.longbridge.app.android.MainActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // Idles two seconds of looper time so that delayed posts for the tabs have run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            global.longbridge.app.android.MainTabLayout tabs = main.findViewById(global.longbridge.android.R.id.main_tab_layout);
            // Tab 3 reads Open account because the new member has no capital account; a stale tab
            // state left by the old member would break this.
            assertEquals("Open account", ((android.widget.TextView) tabs.getTabAt(3).getTabView()
                    .findViewById(global.longbridge.android.R.id.main_tab_tv)).getText().toString());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
            AccountManager.getInstance().clearLogin();
            server.shutdown();
        }
    }

    @Test
    public void theNextMemberWhoseLoadsAreRefusedSeesNoneOfTheOldMembersStocksOrPositions() throws Exception {
        backend.LocalBackend server = backend.BackendTestSupport.start();
        try {
            logInHoldingAaplAndFollowingTsla(server, "13900000049");
            // Lets the old member's loads reach the screen-independent caches before logout, so
            // there is something that could leak.
            shadowOf(Looper.getMainLooper()).idle();
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
            Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SettingActivity.class).setup().get()
                    .findViewById(R.id.btn_logout).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The next member's loads fail, so any row still shown could only come from the old
            // member's cached data.
            AccountTestLogin.logInWithoutAccounts(refuseLoads(server), "13900000050");
            assertNoneOfTheOldMembersRows();
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
            AccountManager.getInstance().clearLogin();
            server.shutdown();
        }
    }

    /** The old member: an opened account holding AAPL x40, following TSLA; logged in, its positions and watch list loaded. */
    private static void logInHoldingAaplAndFollowingTsla(backend.LocalBackend server, String mobile) {
        // The member id keys the position that is added next.
        String old = AccountTestLogin.logIn(server, mobile, false).memberId;
        AccountTestLogin.loadAccounts();
        // The position is added under channel lb, the channel later checked for in sent calls.
        server.endpoints(backend.WealthAssetsEndpoints.class).addPosition(old, "lb", "ST/US/AAPL", "Apple Inc.", "USD", "40", "40", "150", "180");
        ((com.melritec.common.router.service.WealthService) com.melritec.common.router.RouteTable.wealthService().navigation().get()).loadAssets(() -> { });
        ((com.melritec.watchlist.export.router.WatchListManagerService) com.melritec.common.router.RouteTable.watchListManagerService()
                .navigation().get()).followStock("ST/US/TSLA", null);
    }

    /** The next member's watch-list and portfolio loads are refused. */
    private static backend.LocalBackend refuseLoads(backend.LocalBackend server) {
        // Throwing ApiError makes the backend answer this route with an error, so the watch-list
        // groups can't load.
        server.route("GET", "/v1/watchlist/groups", call -> {
            throw new backend.LocalBackend.ApiError(500100, "service busy");
        });
        // Turns on failure for every wealth-assets endpoint, so the portfolio load fails as well.
        server.endpoints(backend.WealthAssetsEndpoints.class).setFailing(true);
        return server;
    }

    /** The home screen the launcher opens lists no TSLA on its Watchlist tab and no AAPL on its Portfolio tab. */
    private static void assertNoneOfTheOldMembersRows() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(global.longbridge.android.LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // visible() makes the window visible, so the search over the decor view runs over the tabs
        // as shown.
        android.app.Activity main = Robolectric.buildActivity(global.longbridge.app.android.MainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The same list is reused for both searches; the second count stays meaningful only
        // because the first assertion already required it to be empty.
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(shown, "Tesla", View.FIND_VIEWS_WITH_TEXT);   // the Watchlist tab
        assertEquals("Watchlist rows of TSLA", 0, shown.size());
        global.longbridge.app.android.MainTabLayout tabs = main.findViewById(global.longbridge.android.R.id.main_tab_layout);
        // Index 3 is the same tab that reads Open account for a member without an account;
        // clicking it opens the portfolio content.
        tabs.getTabAt(3).view.performClick();   // Portfolio
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        main.getWindow().getDecorView().findViewsWithText(shown, "Apple", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("Portfolio rows of AAPL", 0, shown.size());
    }

    @Test
    public void afterSwitchAccountNoPageOfTheOldMemberStaysAndTheNextMemberSeesNoneOfItsAccountsStocksOrPositions() throws Exception {
        backend.LocalBackend server = backend.BackendTestSupport.start();
        try {
            logInHoldingAaplAndFollowingTsla(server, "13900000053");
            // This home screen is built for the old member so the test can check that switching
            // closes it.
            android.app.Activity oldHome = Robolectric.buildActivity(global.longbridge.app.android.MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Activity settings = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SettingActivity.class).setup().get();
            settings.findViewById(R.id.switch_account).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // Marks where the calls made after the switch begin; only those are checked in the
            // loop at the end.
            int sent = server.calls().size();
            server.route("GET", "/v2/member/info", call -> {   // nor does the next member's info come
                throw new backend.LocalBackend.ApiError(500100, "service busy");
            });
            // refuseLoads and the route above make every load for the new member fail, so only
            // leaked state could fill its screens.
            android.app.Activity home = typeLogIn(refuseLoads(server), "13900000054");   // on the welcome page the switch opened; no capital account
            assertTrue("the old member's home screen closes", oldHome.isFinishing());
            assertTrue("the old member's Settings page closes", settings.isFinishing());
            global.longbridge.app.android.MainTabLayout tabs = home.findViewById(global.longbridge.android.R.id.main_tab_layout);
            assertEquals("Open account", ((android.widget.TextView) tabs.getTabAt(3).getTabView()
                    .findViewById(global.longbridge.android.R.id.main_tab_tv)).getText().toString());
            assertNoneOfTheOldMembersRows();
            // A fresh account page must show no phone, as the new member's info request was
            // refused.
            assertEquals("Phone: not bound", ((android.widget.TextView) Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.AccountManagerActivity.class)
                    .setup().get().findViewById(R.id.tv_account_phone)).getText().toString());   // not the old member's phone
            // Every call sent after the switch must not carry account_channel lb, the old member's
            // channel.
            for (backend.LocalBackend.Call call : server.calls().subList(sent, server.calls().size())) {
                assertFalse("sent with the old member's channel: " + call.path, "lb".equals(call.param("account_channel")));
            }
        } finally {
            AccountManager.getInstance().clearLogin();
            server.shutdown();
        }
    }

    /** A new member with no capital account logs in by typing on the welcome page opened last; its home screen, opened by the login. */
    private static android.app.Activity typeLogIn(backend.LocalBackend server, String mobile) {
        // Registers the member with password pw so the typed login below succeeds.
        server.endpoints(backend.AccountEndpoints.class).addAccount(86, mobile, "pw", false, null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The welcome page comes from the last recorded start, the one that logout or switch
        // opened; building it starts the phone login page.
        Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.WelcomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        android.app.Activity login = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.PhoneLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText("pw");
        login.findViewById(R.id.btn_login).performClick();
        // Lets the login response arrive, which starts the home screen read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Activity home = Robolectric.buildActivity(global.longbridge.app.android.MainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void logOutLocksTradingSoTheNextMemberIsAskedTheTradePassword() throws Exception {
        backend.LocalBackend server = backend.BackendTestSupport.start();
        try {
            // The first member has unlocked trading, so the test can check that logout removes
            // that unlock.
            com.melritec.common.router.service.TradeService trade = logInWithTradingUnlocked(server, "13900000041");
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
            Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SettingActivity.class).setup().get()
                    .findViewById(R.id.btn_logout).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            AccountTestLogin.logIn(server, "13900000042", true);
            AccountTestLogin.loadAccounts();
            androidx.fragment.app.FragmentActivity stockPage = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
            // Opening the trade view stands in for the stock page's trade button; since trading is
            // locked it must show the password prompt.
            trade.showTradeView(true, new View(stockPage), stockPage.getSupportFragmentManager(), null, null, "ST/HK/700");   // the stock page's trade button
            shadowOf(Looper.getMainLooper()).idle();
            View prompt = ((androidx.fragment.app.DialogFragment) stockPage.getSupportFragmentManager()
                    .findFragmentByTag(com.melritec.mdtrade.dialogs.TradePasswordDialog.TAG)).requireView();
            ((android.widget.EditText) prompt.findViewById(com.melritec.trade.R.id.trade_password_input)).setText("135790");
            prompt.findViewById(com.melritec.trade.R.id.trade_password_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The prompt stays open with an error, and trading stays locked for the new member.
            assertEquals("wrong trade password",
                    ((android.widget.TextView) prompt.findViewById(com.melritec.trade.R.id.trade_password_error)).getText().toString());
            assertFalse(trade.isTradeUnlocked());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
            AccountManager.getInstance().clearLogin();
            server.shutdown();
        }
    }

    /** A member logged in who unlocked trading with the trade password 246810. */
    private static com.melritec.common.router.service.TradeService logInWithTradingUnlocked(backend.LocalBackend server, String phone) throws Exception {
        // The trade session endpoint will accept 246810 as the trade password.
        server.endpoints(backend.trade.TradeSessionEndpoint.class).setTradePassword("", "246810");
        com.melritec.common.router.service.TradeService trade = com.melritec.common.router.RouteTable.tradeService().get();
        AccountTestLogin.logIn(server, phone, true);
        AccountTestLogin.loadAccounts();
        // The callbacks are left empty; the result is read from isTradeUnlocked right after, so
        // verification must have completed by then.
        trade.verifyTrade(false, "246810", new com.melritec.common.router.service.TradeService.TradeResultCallback() {
            @Override public void onSuccess() {}
            @Override public void onFail() {}
        });
        assertTrue(trade.isTradeUnlocked());
        return trade;
    }

    @Test
    public void switchAccountLocksTradingBeforeTheNextMemberLogsIn() throws Exception {
        backend.LocalBackend server = backend.BackendTestSupport.start();
        try {
            com.melritec.common.router.service.TradeService trade = logInWithTradingUnlocked(server, "13900000043");
            Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SettingActivity.class).setup().get()
                    .findViewById(R.id.switch_account).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The lock happens on the switch itself, before any new member has logged in.
            assertFalse(trade.isTradeUnlocked());
        } finally {
            AccountManager.getInstance().clearLogin();
            server.shutdown();
        }
    }

    @Test
    public void securityPageLogoutOpensTheWelcomePageAndClosesSettings() throws Exception {
        backend.LocalBackend server = backend.BackendTestSupport.start();
        try {
            AccountTestLogin.logInWithoutAccounts(server, "13900000019");
            com.melritec.account.mvp.ui.activity.SettingActivity settings =
                    Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SettingActivity.class).setup().get();
            // This row opens the security page, which is built from the recorded intent.
            settings.findViewById(R.id.item_account_setting).performClick();
            android.app.Activity security = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.AccountSettingActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            // This page's confirm button logs out; it must also close the settings page beneath
            // it.
            security.findViewById(R.id.btn_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(AccountManager.getInstance().isLogin());
            assertEquals(com.melritec.account.mvp.ui.activity.WelcomeActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(security.isFinishing() && settings.isFinishing());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void accountPageShowsThePhoneAndEmailTheServerGivesForTheMember() throws Exception {
        backend.LocalBackend server = backend.BackendTestSupport.start();
        try {
            backend.AccountEndpoints accounts = server.endpoints(backend.AccountEndpoints.class);
            // Logs in directly by turning the server's login reply into a Login object, without
            // going through the login screens.
            AccountManager.getInstance().setLogin(new JSONObject(accounts.openLogin(accounts.addAccount(86, "13900000011", "pw", false,
                    "cy@example.com"))).toJavaObject(com.melritec.account.mvp.model.entity.Login.class));
            AccountManager.getInstance().refreshAccountState(false);   // the member info the main screen loads
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Activity page = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.AccountManagerActivity.class).setup().get();
            // The phone 13900000011 keeps its first three and last four digits, giving
            // 139****0011; the email keeps its first letter, so cy becomes c***.
            assertEquals("Phone: 139****0011", ((android.widget.TextView) page.findViewById(R.id.tv_account_phone)).getText().toString());
            assertEquals("Email: c***@example.com", ((android.widget.TextView) page.findViewById(R.id.tv_account_email)).getText().toString());
        } finally {
            AccountManager.getInstance().clearLogin();
            server.shutdown();
        }
    }

    @Test
    public void marketRowOpensTheStockPageSettings() {
        com.melritec.account.mvp.ui.activity.SettingActivity settings =
                Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_market_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife's click debounce re-enable clicks
        assertEquals(com.melritec.market.mvp.ui.activity.StockDetailPageSettingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tradeRowOpensTheTradeSettingsWhichListTheTradeSettingsScreens() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.melritec.account.mvp.ui.activity.SettingActivity settings =
                Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_trade_setting).performClick();
        // The click records the start synchronously, so the intent can be read without idling.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.melritec.mdtrade.activity.TradeSettingActivity.class.getName(), started.getComponent().getClassName());
        android.app.Activity trade = Robolectric.buildActivity(com.melritec.mdtrade.activity.TradeSettingActivity.class, started).setup().get();

        // Each row's start is checked right after its click; getNextStartedActivity pops one
        // intent, so the order matches the clicks.
        trade.findViewById(com.melritec.trade.R.id.item_order_query_setting).performClick();
        assertEquals(com.melritec.mdtrade.activity.OrderQuerySettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        trade.findViewById(com.melritec.trade.R.id.item_quick_deal_setting).performClick();
        assertEquals(com.melritec.mdtrade.activity.TradeQuickDealSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        trade.findViewById(com.melritec.trade.R.id.item_preference_setting).performClick();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.melritec.mdtrade.activity.TradePreferenceSettingActivity.class.getName(), started.getComponent().getClassName());

        // The preferences: the order check before sending, turned off here, is what the account service then answers.
        android.app.Activity preferences = Robolectric.buildActivity(com.melritec.mdtrade.activity.TradePreferenceSettingActivity.class, started).setup().get();
        com.melritec.mdtrade.widget.view.SettingSwitchItem check = preferences.findViewById(com.melritec.trade.R.id.order_check_switch);
        // The order check starts on; a single click turns it off, and the account service must
        // report it as disabled.
        assertTrue(check.getSwitch().isChecked());
        check.getSwitch().performClick();
        assertFalse(((com.melritec.common.router.service.AccountService) com.melritec.common.router.RouteTable.accountService().get()).isOrderCheckEnabled());
    }
}
