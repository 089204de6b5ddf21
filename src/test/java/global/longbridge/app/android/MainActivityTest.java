/*
 * Drives MainActivity under Robolectric, mostly entered through the launcher with a session
 * written to the "account_session" preferences and reloaded before each test. MainActivity
 * controllers are passed to track and destroyed after the test, and the login and remote
 * configuration are reset then too. This matters because AccountManager, RemoteConfigManager,
 * DataCenter and the EventBus are process-wide and outlive a single test. Configuration a test
 * depends on is applied with RemoteConfigManager.update before the activity starts. Each
 * interaction is followed by idling the main looper, so posted work such as fragment transactions,
 * toasts and dialogs has run before the assertions.
 */
package global.longbridge.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.KeyEvent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import global.longbridge.android.AppShortcutPublisher;
import global.longbridge.android.LaunchActivity;
import global.longbridge.android.R;

/**
 * The start with a stored session: the launcher opens the home screen (MainActivity), which shows
 * its tab bar, opens each tab's page when its tab is tapped (or a routed tab / tab event asks),
 * publishes the launcher shortcuts (Scan opens the scan page, whose link opens), prompts a newer version (forced or for later),
 * keeps its tabs through a theme change, and leaves on the second back press.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // Runs before every test, so each test's launcher finds a logged-in member with id "1";
        // reload makes AccountManager read the values just committed.
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                .putString("token", "local-session").putString("member_id", "1").commit();
        com.melritec.account.AccountManager.getInstance().reload();
    }

    /**
     * Controllers are kept in the order they were built, and tearDown walks them in that same
     * order.
     */
    private final List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    /** Activities a test starts are destroyed after it (MainActivity stays on the event bus until then). */
    private <A extends android.app.Activity> org.robolectric.android.controller.ActivityController<A> track(
            org.robolectric.android.controller.ActivityController<A> controller) {
        started.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy, so no MainActivity from this test
        // is still registered for events posted in a later test.
        for (org.robolectric.android.controller.ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        com.melritec.account.AccountManager.getInstance().clearLogin();
        // An empty configuration object is applied after every test, following tests that set keys
        // such as android_apk_version or recommendation_switch_tip through the same call.
        com.melritec.common.manager.RemoteConfigManager.getInstance().update(new com.alibaba.fastjson.JSONObject());
    }

    private MainActivity startFromLauncher() {
        // The LAUNCHER intent from the manifest. LaunchActivity only requests the next screen;
        // Robolectric records that request but does not create the activity, so the test builds it
        // from the recorded intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(LaunchActivity.class, launcher).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, next)).setup().visible().get();
        // Two seconds of main-looper time lets delayed posts from the first showing run before the
        // caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    @Test
    public void loggedInStartShowsTabBarAndEachTabOpensItsPage() {
        MainActivity main = startFromLauncher();
        MainTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Watchlist", tabTitle(tabs, 0));
        assertEquals("Me", tabTitle(tabs, 4));
        // Tabs are clicked from index 4 down to 0. Each page is found by the tag "f" plus its
        // adapter item id, which is how ViewPager2's FragmentStateAdapter tags its fragments.
        for (int i = 4; i >= 0; i--) {
            tabs.getTabAt(i).view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(i, pager.getCurrentItem());
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(i));
            assertTrue(page != null && page.isResumed() && page.getView() != null);
        }
    }

    @Test
    public void firstFeedVisitShowsTheRecommendationTip() {
        // With this flag set, the first click on tab 2 shows the tip as a toast and still moves
        // the pager to page 2.
        com.alibaba.fastjson.JSONObject config = new com.alibaba.fastjson.JSONObject();
        config.put("recommendation_switch_tip", true);
        com.melritec.common.manager.RemoteConfigManager.getInstance().update(config);
        MainActivity main = startFromLauncher();
        MainTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Personalised recommendations can be turned off in Settings", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.main_view_pager)).getCurrentItem());
    }

    @Test
    public void theDarkThemeRecreatesTheHomeScreenWithItsTabs() {
        startFromLauncher();
        // the night mode SkinModeHelper sets recreates the activity with its saved state
        MainActivity main = (MainActivity) started.get(started.size() - 1).recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(0));
        assertTrue(page != null && page.isResumed() && page.getView() != null);
    }

    /**
     * Titles are read from the custom tab view's main_tab_tv text, not from the tab's own text.
     */
    private static String tabTitle(MainTabLayout tabs, int index) {
        return ((TextView) tabs.getTabAt(index).getTabView().findViewById(R.id.main_tab_tv)).getText().toString();
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = startFromLauncher();
        // Both presses arrive with no clock advance in between. The first shows the toast and
        // keeps the activity; the second finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void startPublishesTheLauncherShortcuts() {
        startFromLauncher();
        // Three dynamic shortcuts are published, mapped here by id. id3 targets MainActivity with
        // the scan action in "out_link_jump", and id1 carries the stock-search link, which must
        // open GlobalSearchActivity once MainActivity starts with that intent.
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(3, shortcuts.size());
        java.util.Map<String, Intent> byId = new java.util.HashMap<>();
        for (ShortcutInfo shortcut : shortcuts) byId.put(shortcut.getId(), shortcut.getIntent());
        assertEquals(MainActivity.class.getName(), byId.get("id3").getComponent().getClassName());
        assertEquals(AppShortcutPublisher.INSTANCE.getScanShortcutAction(), byId.get("id3").getStringExtra("out_link_jump"));
        assertEquals("lb://page/discovery/search-stocks", byId.get("id1").getStringExtra("out_link_jump"));
        track(Robolectric.buildActivity(MainActivity.class, byId.get("id1"))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(com.melritec.search.ui.GlobalSearchActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScanShortcutOpensTheScanPageAndItsLinkOpens() {
        Intent shortcut = new Intent(app, MainActivity.class).putExtra("out_link_jump", AppShortcutPublisher.INSTANCE.getScanShortcutAction());
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, shortcut)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The scan page is opened for a result. The "result" extra handed back is a link, and the
        // page it opens is compared with the route registry's destination for /fortune/record
        // rather than a fixed class name.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(com.melritec.common.debug.ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(main).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("result", "lb://page/fortune/record"));
        assertEquals(com.melritec.common.router.RouteRegistry.find("/fortune/record").getDestination().getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routedTabAndTabEventSelectTheirPages() {
        // appMain("market") yields an intent for the home screen that selects page 1.
        com.melritec.common.router.RouteTable.router.appMain("market").navigation(app);
        Intent routed = shadowOf(app).getNextStartedActivity();
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, routed)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        assertEquals(1, pager.getCurrentItem());

        // A second activity is started, and posting SelectMainTabEvent("portfolio") must then move
        // the pager to page 3, finish that other activity and leave the home screen running.
        android.app.Activity other = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        org.greenrobot.eventbus.EventBus.getDefault().post(new appevent.SelectMainTabEvent("portfolio"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(other.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerForcedVersionPromptsAnUpdateThatOpensTheDownload() {
        com.alibaba.fastjson.JSONObject config = new com.alibaba.fastjson.JSONObject();
        // The version entry is a JSON string nested inside the configuration. With force true, the
        // "later" button is gone, the sheet cannot be cancelled, and confirming starts an intent
        // whose data is the given url.
        config.put("android_apk_version", "{\"version\":\"99.0.0\",\"url\":\"https://download.example/app.apk\",\"desc\":\"Faster quotes\",\"force\":true}");
        com.melritec.common.manager.RemoteConfigManager.getInstance().update(config);
        MainActivity main = startFromLauncher();
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("ApkUpdateBottomSheetDialog");
        assertTrue(prompt != null && prompt.isAdded());
        android.view.View view = prompt.requireView();
        assertEquals("New version 99.0.0", ((TextView) view.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals(android.view.View.GONE, view.findViewById(R.id.tv_update_later).getVisibility());
        assertFalse(prompt.isCancelable());
        view.findViewById(R.id.tv_update_confirm).performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals("https://download.example/app.apk", download.getDataString());
    }

    @Test
    public void aVersionNotForcedCanBeLeftForLater() {
        com.alibaba.fastjson.JSONObject config = new com.alibaba.fastjson.JSONObject();
        // Here force is false, alert_frequency is "0" and show_upgrade_dialog is true. Tapping
        // "later" removes the sheet, so the tag lookup returns null once the looper has idled.
        config.put("android_apk_version", "{\"version\":\"99.0.0\",\"url\":\"https://download.example/app.apk\",\"force\":false,\"alert_frequency\":\"0\",\"show_upgrade_dialog\":true}");
        com.melritec.common.manager.RemoteConfigManager.getInstance().update(config);
        MainActivity main = startFromLauncher();
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("ApkUpdateBottomSheetDialog");
        assertTrue(prompt.isCancelable());
        android.view.View later = prompt.requireView().findViewById(R.id.tv_update_later);
        assertEquals(android.view.View.VISIBLE, later.getVisibility());
        later.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ApkUpdateBottomSheetDialog") == null);
    }

    @Test
    public void notificationLinkOpensItsPageOverTheTabs() {
        // The link is passed under the "notifycation" extra, while the next test uses
        // "notification"; both must open the page over a still-running home screen.
        Intent launch = new Intent(app, MainActivity.class).putExtra("notifycation", "lb://page/fortune/record");
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, launch)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(com.melritec.common.router.RouteRegistry.find("/fortune/record").getDestination().getName(),
                opened.getComponent().getClassName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aRoutedNotificationLinkIsNotOpenedAgainByALaterIntent() {
        Intent routed = new Intent(app, MainActivity.class).putExtra("notification", "lb://page/fortune/record");
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                track(Robolectric.buildActivity(MainActivity.class, routed)).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(com.melritec.common.router.RouteRegistry.find("/fortune/record").getDestination().getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A later intent without the extra must start nothing, so a link already routed is not
        // opened a second time.
        controller.newIntent(new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void feedUnreadCountShowsTheFeedTabDot() {
        MainActivity main = startFromLauncher();
        MainTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View dot = tabs.getTabAt(2).getTabView().findViewById(R.id.main_tab_dot);
        // Counts of 2 and 1 must show the feed tab's dot; a second notice holding only a 0 count
        // must hide it.
        java.util.HashMap<String, Integer> unread = new java.util.HashMap<>();
        unread.put("g1", 2);
        unread.put("g2", 1);
        com.melritec.common.dataCenter.DataCenter.getInstance().publish(
                new com.melritec.common.global.entity.LBSocialNotice("watchlistUnreadCount", unread), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, dot.getVisibility());
        unread.clear();
        unread.put("g1", 0);
        com.melritec.common.dataCenter.DataCenter.getInstance().publish(
                new com.melritec.common.global.entity.LBSocialNotice("watchlistUnreadCount", unread), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, dot.getVisibility());
    }

    @Test
    public void specialAttentionNoticeShowsTheRecommendPopup() {
        MainActivity main = startFromLauncher();
        // A type-1 user published under "specialAttention" must show a dialog containing the
        // follow button, while the home screen stays open.
        com.melritec.common.global.entity.WSocialRecommendUserData user = new com.melritec.common.global.entity.WSocialRecommendUserData();
        user.setId("m42");
        user.setType(1);
        com.melritec.common.dataCenter.DataCenter.getInstance().publish(
                new com.melritec.common.global.entity.LBSocialNotice("specialAttention", user), false);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(popup != null && popup.isShowing());
        assertTrue(popup.findViewById(com.melritec.libcomment.R.id.iv_special_follow) != null);
        assertFalse(main.isFinishing());
    }
}
