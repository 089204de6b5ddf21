/*
 * Checks the deal form's trading-session chooser against the test form host. For a US counter it
 * starts visible with regular hours, and picking the second row of its popup list sets any time on
 * both the view and the form's deal. Once the deal's activate order type is MIT and the view
 * refreshes, the session is held at any time and the button can no longer change it. Once the
 * counter is a Hong Kong one the view hides and reports no session. Each step edits the deal first
 * and then calls onDealInfoRefresh so the view reads the change.
 */
package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.common.global.constant.CommonConst;
import com.melritec.trade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealAdditionDealTypeTimeViewTest {

    @Test
    public void sessionChoiceIsOfferedForUsSharesOnlyAndFixedToAnyTimeForMit() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DealFormHost form = new DealFormHost(activity);
        form.getDealInfo().counterId = "ST/US/AAPL";
        DealAdditionDealTypeTimeView time = new DealAdditionDealTypeTimeView(activity, null);
        activity.setContentView(time);
        time.setDealStockInterface(form);
        MarketSelectRoundButton button = time.findViewById(R.id.select_button_time_frame);

        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(CommonConst.ACTIVATE_RTH_REGULAR, time.getActivateRth());
        button.performClick();                                          // pick "any time" in the popup
        // The popup is shown through posted work, so the main looper is drained before the popup
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's shadow application keeps the latest popup window shown, which gives the
        // test the list without a handle from the view.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_long_term);
        // A RecyclerView creates its rows only during layout, so it is measured and laid out by
        // hand; the 400 by 400 box must be large enough to hold the row at index 1 read next.
        list.measure(0, 0);
        list.layout(0, 0, 400, 400);
        // The second row, at index 1, is taken as the any-time entry.
        CheckedTextView anyTime = list.getChildAt(1).findViewById(R.id.ctv_ct);
        anyTime.performClick();
        assertEquals(CommonConst.ACTIVATE_RTH_ANY_TIME, time.getActivateRth());
        // The choice must also be written to the form's deal, not just kept by the view.
        assertEquals(CommonConst.ACTIVATE_RTH_ANY_TIME, form.getDealInfo().getActivate_rth());

        form.getDealInfo().setActivate_order_type("MIT");               // MIT orders trigger at any time
        time.onDealInfoRefresh();
        assertEquals(CommonConst.ACTIVATE_RTH_ANY_TIME, time.getActivateRth());
        // Once MIT fixes the session, the selection button is locked.
        assertFalse(button.isSelectCanChange());

        form.getDealInfo().counterId = "ST/HK/700";                     // not a US share: no session choice
        time.onDealInfoRefresh();
        assertEquals(View.GONE, time.getVisibility());
        assertNull(time.getActivateRth());
    }
}
