/*
 * Checks that the extended-hours choice on a US limit order survives a switch to a market order
 * and back. The view writes the choice into the form's deal through the test host.
 * onDealTypeChange makes the view act on the deal type, so each new type is set on the deal before
 * that call.
 */
package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.global.constant.CommonConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealBeforeAfterViewTest {

    @Test
    public void extendedHoursChosenSurviveAnOrderTypeWithoutThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DealFormHost form = new DealFormHost(activity);
        form.getDealInfo().counterId = "ST/US/AAPL";
        form.getDealInfo().setDealType("LO");
        DealBeforeAfterView beforeAfter = new DealBeforeAfterView(activity);
        activity.setContentView(beforeAfter);
        beforeAfter.setDealStockInterface(form);
        beforeAfter.getMarketSelectButton().performClick();            // the member allows extended hours
        // One tap is expected to store RTH_ALL in the deal held by the host's view model.
        assertEquals(CommonConst.RTH_ALL, form.getDealInfo().getForce_only_rth());

        form.getDealInfo().setDealType("MO");                           // a market order offers no extended hours
        beforeAfter.onDealTypeChange(true);
        form.getDealInfo().setDealType("LO");                           // back to a limit order
        beforeAfter.onDealTypeChange(true);
        // The value is read from the view after the round trip, so the view itself must still hold
        // RTH_ALL and not a value reset during the market-order step.
        assertEquals(CommonConst.RTH_ALL, beforeAfter.getForceOnlyRth());
    }
}
