/*
 * Robolectric tests of when MainActivity's pager fills the market tab, whose fragment is a
 * LazyHolderFragment with a target page put in later. startLoggedIn stores a session, reloads it
 * and builds MainActivity from the intent that LaunchActivity starts. The tests then advance
 * main-looper time and look the holder up by its ViewPager2 tag of f plus item id.
 */
package global.longbridge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.melritec.account.AccountManager;
import com.melritec.common.base.LazyHolderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import global.longbridge.android.tab.FindTabFragment;
import global.longbridge.app.android.MainActivity;

/** The home screen's market page (through MainActivity's pager) is put in 1.5 s after the tabs are built. */
@RunWith(RobolectricTestRunner.class)
public class MainTabPagerAdapterTest {
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        AccountManager.getInstance().clearLogin();
    }

    @Test
    public void marketPageIsPutInOneAndAHalfSecondsAfterTheStart() {
        startLoggedIn();
        ViewPager2 pager = main.get().findViewById(R.id.main_view_pager);
        // At 1400 ms the target is still null; 100 ms more, 1500 ms in all, must bring in a
        // FindTabFragment titled Market.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        LazyHolderFragment market = (LazyHolderFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("f" + pager.getAdapter().getItemId(MainTabs.indexOfTab("market")));
        assertNull(market.getTarget());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment page = market.getTarget();
        assertTrue(page instanceof FindTabFragment);
        assertEquals("Market", ((TextView) page.requireView().findViewById(R.id.tab_title)).getText().toString());
    }

    @Test
    public void marketPageIsPutInWhenTheAppComesBackFromTheBackground() {
        startLoggedIn();
        // 1000 ms in the foreground, short of the 1500 ms delay, then 1000 ms stopped; after
        // resuming and selecting the market tab, one idle must be enough for the page to be there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        main.start().resume();
        ViewPager2 pager = main.get().findViewById(R.id.main_view_pager);
        pager.setCurrentItem(MainTabs.indexOfTab("market"), false);
        shadowOf(Looper.getMainLooper()).idle();
        LazyHolderFragment market = (LazyHolderFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("f" + pager.getAdapter().getItemId(MainTabs.indexOfTab("market")));
        Fragment page = market.getTarget();
        assertTrue(page instanceof FindTabFragment);
        assertEquals("Market", ((TextView) page.requireView().findViewById(R.id.tab_title)).getText().toString());
    }

    /** A logged-in member's start from the launcher to the main screen. */
    private void startLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                .putString("token", "local-session").putString("member_id", "1").commit();
        // reload makes AccountManager pick up the token and member id just written to the
        // account_session preferences before the launch starts.
        AccountManager.getInstance().reload();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The launcher's next started intent opens MainActivity, which is set up and made visible.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
    }
}
