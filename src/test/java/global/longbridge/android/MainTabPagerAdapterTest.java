package global.longbridge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.common.base.LazyHolderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import global.longbridge.android.tab.AccountTabFragment;
import global.longbridge.android.tab.FindTabFragment;
import global.longbridge.android.tab.FollowTabFragment;

/** The home screen's pages come from the router: home and mine at once, market/feed/portfolio 1.5 s after they are shown. */
@RunWith(RobolectricTestRunner.class)
public class MainTabPagerAdapterTest {
    @Test
    public void tabsOpenTheirRoutedPages() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MainTabPagerAdapter adapter = new MainTabPagerAdapter(activity);
        assertEquals(5, adapter.getItemCount());
        assertTrue(adapter.createFragment(0) instanceof FollowTabFragment);
        assertTrue(adapter.createFragment(4) instanceof AccountTabFragment);
        assertTrue(adapter.isMarketTab(1));
        assertTrue(adapter.isFeedTab(2));

        LazyHolderFragment market = (LazyHolderFragment) adapter.createFragment(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, market).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(market.getTarget());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment page = market.getTarget();
        assertTrue(page instanceof FindTabFragment);
        assertEquals("Market", ((TextView) page.requireView().findViewById(R.id.tab_title)).getText().toString());
    }
}
