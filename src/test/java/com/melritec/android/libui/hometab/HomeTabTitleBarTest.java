/*
 * Three Robolectric tests start the real main screen from the launcher intent, with a member
 * logged in against a LocalBackend, and drive the title bar views inside the tab pages. Each test
 * first seeds the backend with messages, a capital account, or search shortcuts and a signal. It
 * goes from LaunchActivity to MainActivity and idles two seconds of clock so the pages load, then
 * reads or clicks views by id. Intents the app or an activity starts are read through
 * Robolectric's shadows and checked by component class or extras. The MainActivity controller sits
 * in a field so tearDown can take it down before clearing the login and the backend.
 */
package com.melritec.android.libui.hometab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.account.mvp.ui.activity.NotificationGroupActivity;
import com.melritec.market.mvp.ui.activity.DynamicStockDetailActivity;
import com.melritec.search.ui.GlobalSearchActivity;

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
import backend.search.SearchEndpoints;
import global.longbridge.android.LaunchActivity;
import global.longbridge.android.R;
import global.longbridge.app.android.MainActivity;
import global.longbridge.app.android.MainTabLayout;

/** A main tab's title bar (HomeTabTitleView): the member's unread message count, the message icon opening the message centre, the scan icon the scan page, the search icon opening the search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTitleBarTest {
    private LocalBackend backend;
    /**
     * tearDown pauses, stops and destroys whatever screen this holds last. The first test rebuilds
     * the screen, destroying the earlier one itself first.
     */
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
        // Logs the member in with no capital accounts. One is then added on the backend, and
        // loadAccounts has the app read it.
        AccountEndpoints.Account member = AccountTestLogin.logInWithoutAccounts(backend, "13900000095");
        backend.endpoints(CapitalAccountEndpoints.class)
                .addCapitalAccount(member.memberId, "MAIN-" + member.memberId, "lb", false, false);
        AccountTestLogin.loadAccounts();
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        // Two unread messages, both in group 1, which the title bar must count as 2.
        accounts.addMessage(member.memberId, 1, "system", "Welcome", "Hello");
        accounts.addMessage(member.memberId, 1, "system", "Deposit", "Your deposit arrived");

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Kept so the main screen can be built again later from the same intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        // visible() makes the window visible, on top of the create, start and resume that setup()
        // runs.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        // idleFor moves the looper clock on by two seconds, so posts delayed by up to that long
        // run too, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainTabLayout tabs = main.get().findViewById(R.id.main_tab_layout);
        // Selects the tab at index 4, whose pager item is the page examined below.
        tabs.getTabAt(4).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewPager2 pager = main.get().findViewById(R.id.main_view_pager);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which is
        // how the fragment for item 4 is found.
        View page = main.get().getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(4)).requireView();
        TextView count = page.findViewById(R.id.tv_msg_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());

        page.findViewById(R.id.iv_msg).performClick();
        assertEquals(NotificationGroupActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.iv_scan).performClick();
        // The scan page is started for a result from the activity, so it is read from the
        // activity's shadow, not the application's.
        assertEquals(com.melritec.common.debug.ScanActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // a message more; a new main screen's title bar asks the server again and counts it
        accounts.addMessage(member.memberId, 1, "system", "Order", "Your order filled");
        // The old screen is taken down before a new one is built from the saved intent.
        main.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The lookup searches the whole activity. 3 is the two earlier messages plus the one just
        // added.
        assertEquals("3", ((TextView) main.get().findViewById(R.id.tv_msg_count)).getText().toString());
    }

    @Test
    public void readingAGroupInTheMessageCentreLowersTheTitleBarCount() {
        AccountEndpoints.Account member = AccountTestLogin.logInWithoutAccounts(backend, "13900000097");
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        accounts.addMessage(member.memberId, 1, "system", "Welcome", "Hello");
        // A second message in another group, 7: two groups, each with one unread message, for a
        // count of 2.
        accounts.addMessage(member.memberId, 7, "Trades", "Order filled", "700.HK 100 shares");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The same TextView is read again at the end, with the main screen never rebuilt in
        // between.
        TextView count = main.get().findViewById(R.id.tv_msg_count);
        assertEquals("2", count.getText().toString());

        // message icon -> message centre -> a group opened (and marked read) -> back
        main.get().findViewById(R.id.iv_msg).performClick();
        ActivityController<NotificationGroupActivity> groups = Robolectric.buildActivity(NotificationGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = groups.get().findViewById(R.id.rv_notification_groups);
        // measure(0, 0) passes UNSPECIFIED for both sides. The layout then gives the list bounds,
        // so it creates row views and getChildAt(0) is a real row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        ActivityController<?> messages = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.NotificationListActivity.class,
                shadowOf(groups.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving both pages, then idling, lets what runs on their teardown finish before the
        // count is read. Reading one group takes the count from 2 to 1.
        messages.pause().stop().destroy();
        groups.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void searchIconOpensTheSearchWithShortcutsSignalsAndStockResults() {
        AccountTestLogin.logInWithoutAccounts(backend, "13900000096");
        // Adds a search endpoint set with one shortcut, "IPO", and one signal on ST/US/TSLA.
        backend.add(new SearchEndpoints().addShortCut("IPO", 2, "lb://page/market/ipo").addSignal("ST/US/TSLA", "rose 5% in 5 min"));
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager2 pager = main.get().findViewById(R.id.main_view_pager);
        // Page 0's fragment, found by the same "f" plus item id tag.
        main.get().getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(0)).requireView()
                .findViewById(R.id.iv_search).performClick();
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IPO", ((TextView) ((ViewGroup) search.findViewById(R.id.ll_search_shortcuts)).getChildAt(0)).getText().toString());
        // The shown text drops the id's "ST/" prefix, while tapping the signal passes the full id
        // "ST/US/TSLA" as the "id" extra.
        assertEquals("US/TSLA rose 5% in 5 min", ((TextView) ((ViewGroup) search.findViewById(R.id.ll_search_signals)).getChildAt(0)).getText().toString());
        ((ViewGroup) search.findViewById(R.id.ll_search_signals)).getChildAt(0).performClick();
        assertEquals("ST/US/TSLA", shadowOf(app).getNextStartedActivity().getStringExtra("id"));

        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("apple");
        // Idling lets the search for "apple" run after the text change.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        // Measured exactly and laid out so RecyclerView creates its rows; without this,
        // getChildAt(0) has no row to return.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        // The search home section must be hidden once results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_home).getVisibility());
        assertEquals("Apple Inc.", ((TextView) results.getChildAt(0).findViewById(R.id.tv_stock_search_name)).getText().toString());
        results.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DynamicStockDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page gets its stock through the "counterIds" list, whose first entry must be
        // the result's id.
        assertEquals("ST/US/AAPL", detail.getStringArrayListExtra("counterIds").get(0));
    }
}
