/*
 * Robolectric tests that inflate the IPO banner's own layout, bind IpoEntry values through onBind
 * and read back the state and description texts. Each test builds its entry field by field, so
 * only the fields set there feed the holder.
 */
package app.market.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melritec.market.R;
import com.melritec.market.mvp.model.entity.IpoEntry;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An IPO banner page shows the time left to subscribe (rounded per unit), and the listing day. */
@RunWith(RobolectricTestRunner.class)
public class IpoBannerHolderTest {
    @After
    public void tearDown() {
    }

    @Test
    public void subscribingShowsTimeLeftAndListingShowsTheDay() {
        IpoBannerHolder holder = new IpoBannerHolder();
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(holder.getLayoutId(), null);
        IpoEntry ipo = new IpoEntry();
        ipo.counter_id = "ST/HK/9999";
        ipo.name = "New Co";
        ipo.state = 1;
        ipo.subscription_deadline = "2026-12-20";
        // 150 seconds is 2.5 minutes, and the text is expected to show 3 minutes, not 2.
        ipo.subscription_remaining_time = 150;
        holder.onBind(page, ipo, 0, 2);
        String state = ((TextView) page.findViewById(R.id.market_tv_state)).getText().toString();
        assertTrue(state, state.startsWith("Ends at: 2026-12-20"));
        assertTrue(state, state.contains(" 3 minutes"));

        // This is 3 days and 10 minutes in seconds (259,800); the expected text gives 3 days, the
        // largest unit.
        ipo.subscription_remaining_time = 3 * 24 * 3600 + 600;
        holder.onBind(page, ipo, 0, 2);
        assertTrue(((TextView) page.findViewById(R.id.market_tv_state)).getText().toString().contains(" 3 days"));

        // Rebinding the same page with a listing state checks that the state text is replaced
        // rather than added to, and that sub_state 1 sets the description.
        ipo.state = 4;
        ipo.sub_state = 1;
        holder.onBind(page, ipo, 0, 2);
        assertEquals("Listing day", ((TextView) page.findViewById(R.id.market_tv_state)).getText().toString());
        assertEquals("Not allotted", ((TextView) page.findViewById(R.id.market_tv_des)).getText().toString());
    }

    @Test
    public void subscribingWithoutADeadlineShowsNoNullText() {
        IpoBannerHolder holder = new IpoBannerHolder();
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(holder.getLayoutId(), null);
        IpoEntry ipo = new IpoEntry();
        ipo.counter_id = "ST/HK/9998";
        ipo.name = "Other Co";
        ipo.state = 1;
        // The deadline is never set here, yet the state text must not contain the word null and
        // must still show the time left.
        ipo.subscription_remaining_time = 150;
        holder.onBind(page, ipo, 0, 2);
        String state = ((TextView) page.findViewById(R.id.market_tv_state)).getText().toString();
        assertFalse(state, state.contains("null"));
        assertTrue(state, state.contains(" 3 minutes"));
    }
}
