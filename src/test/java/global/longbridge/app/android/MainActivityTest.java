package global.longbridge.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import global.longbridge.android.LaunchActivity;
import global.longbridge.android.R;
import global.longbridge.android.ServiceStandIns;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                .putString("token", "local-session").putString("member_id", "1").commit();
        com.melritec.account.AccountManager.getInstance().reload();
        ServiceStandIns.forMainScreen();
    }

    private MainActivity startFromLauncher() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(LaunchActivity.class, launcher).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    @Test
    public void loggedInStartShowsTabBarAndEachTabOpensItsPage() {
        MainActivity main = startFromLauncher();
        MainTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        assertEquals(5, tabs.getTabCount());
        String[] titles = new String[5];
        for (int i = 0; i < 5; i++) {
            titles[i] = ((TextView) tabs.getTabAt(i).getTabView().findViewById(R.id.main_tab_tv)).getText().toString();
        }
        System.out.println(java.util.Arrays.toString(titles));
        for (int i = 4; i >= 0; i--) {
            tabs.getTabAt(i).view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(i, pager.getCurrentItem());
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(i));
            assertNotNull(page);
            System.out.println(i + " " + page.getClass().getName() + " " + page.isResumed());
        }
    }
}
