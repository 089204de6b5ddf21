/*
 * Robolectric tests that log a member in against a local backend and start the app from its
 * launcher intent. Each then opens one of MainActivity's tabs and reads every visible text of that
 * tab's page. openTab is the shared path: LaunchActivity starts the next activity, MainActivity is
 * built from that intent and made visible, the tab is clicked, and the page fragment is found by
 * its ViewPager2 tag. Seeded positions and follows decide what the texts must or must not contain.
 */
package global.longbridge.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.WealthAssetsEndpoints;
import global.longbridge.app.android.MainActivity;
import global.longbridge.app.android.MainTabLayout;

/** Logged in, the start's tabs show what the backend stand-in computes: the market's stocks, the member's positions. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInTabsTest {
    private LocalBackend backend;
    private ActivityController<MainActivity> main;
    private String member;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        // Logs the member in with account lb, which is the account later positions are seeded
        // under.
        member = AccountTestLogin.logIn(backend, "13900000121", "lb", null, true).memberId;
        AccountTestLogin.loadAccounts();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    private List<String> openTab(int index) {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher only starts the next activity; the intent it started is then taken from the
        // shadow application.
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        // Two seconds of main-looper time let the tab's loads and delayed work finish, both before
        // the click and again after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainTabLayout tabs = main.get().findViewById(R.id.main_tab_layout);
        tabs.getTabAt(index).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager2 pager = main.get().findViewById(R.id.main_view_pager);
        // FragmentStateAdapter tags each page fragment with f plus its item id, so this finds the
        // fragment shown at index.
        Fragment page = main.get().getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(index));
        List<String> texts = new ArrayList<>();
        collect(page.requireView(), texts);
        return texts;
    }

    @Test
    public void marketTabShowsTheStandInsStocks() {
        List<String> texts = openTab(1);
        assertTrue(texts.toString(), texts.contains("Kweichow Moutai") && texts.contains("Dow Jones"));
        // The empty-market text must not appear alongside the loaded stocks.
        assertTrue(texts.toString(), !texts.contains("No stocks in this market yet"));
    }

    @Test
    public void portfolioTabShowsTheMembersPositions() {
        backend.endpoints(WealthAssetsEndpoints.class).addPosition(member, "lb", "ST/US/TSLA", "Tesla Inc.", "USD", "7", "7", "200", "251");
        List<String> texts = openTab(3);
        // The name and the quantity 7 must appear in the same text view.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Tesla Inc.") && t.contains("7")));
    }

    @Test
    public void anotherMembersStocksAndPositionsAreNotInTheTabs() {
        String other = AccountTestLogin.logIn(backend, "13900000122", true).memberId;   // follows TSLA, holds AAPL
        ((com.melritec.watchlist.export.router.WatchListManagerService) com.melritec.common.router.RouteTable.watchListManagerService()
                .navigation().get()).followStock("ST/US/TSLA", null);
        shadowOf(Looper.getMainLooper()).idle();
        backend.endpoints(WealthAssetsEndpoints.class).addPosition(other, "lb", "ST/US/AAPL", "Apple Inc.", "USD", "40", "40", "150", "180");
        AccountTestLogin.logInWithoutAccounts(backend, "13900000123");
        List<String> watchList = openTab(0);
        // openTab replaces main, so the first MainActivity is destroyed here, while tearDown
        // destroys only the last one.
        main.pause().stop().destroy();
        List<String> portfolio = openTab(3);
        // below the followed rows the may-follow block suggests every stock this member does not follow
        List<String> followed = watchList.subList(0, watchList.indexOf("You may follow"));
        assertTrue(watchList.toString(), followed.stream().noneMatch(t -> t.contains("Tesla")));
        assertTrue(portfolio.toString(), portfolio.stream().noneMatch(t -> t.contains("Apple")));
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts are collected depth first in child order, so the list follows the layout's order,
        // which the cut at the heading relies on.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
