/*
 * Checks the stop-loss price input of the deal form for a Hong Kong counter. Its plus and minus
 * buttons step the value by the tick of the price band the value sits in. Typed text with a point
 * right after the sign is cut back to the sign. The deal is bound with onBindDealInfo before
 * setValue so that the steps below use this counter.
 */
package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.trade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealQuantityLotRulesTest {

    @Test
    public void stopLossPriceStepsByTheMarketTickAndRefusesALeadingPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DealStopLossPriceInputView price = new DealStopLossPriceInputView(activity, null);
        DealInfoBean deal = new DealInfoBean();
        deal.counterId = "ST/HK/700";
        price.onBindDealInfo(deal);
        EditText input = price.findViewById(R.id.et_input);

        // 99.95 sits one tick below the 100 boundary, so the first step tests the lower band and
        // the second the upper one.
        price.setValue(99.95);
        price.findViewById(R.id.ib_plus).performClick();       // HK 20-100 band: 0.05 a tick
        // Worked: 99.95 + 0.05 gives 100, shown with three decimals.
        assertEquals("100.000", input.getText().toString());
        price.findViewById(R.id.ib_plus).performClick();       // 100-200 band: 0.1 a tick
        assertEquals("100.100", input.getText().toString());
        price.findViewById(R.id.ib_minus).performClick();
        price.findViewById(R.id.ib_minus).performClick();      // below 100 the tick is 0.05 again
        // Worked: 100.1 − 0.1 gives 100.0, and stepping down from exactly 100 takes 0.05, giving
        // 99.950, so the boundary uses the lower band's tick when going down.
        assertEquals("99.950", input.getText().toString());

        input.setText("-.5");                                   // no leading point: only the sign stays
        assertEquals("-", input.getText().toString());
    }
}
