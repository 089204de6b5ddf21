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
    public void quantityMovesByLotsAndTakesTheOddLotRemainderOnlyNearTheHolding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DealQuantityInputView quantity = new DealQuantityInputView(activity, null);
        DealInfoBean deal = new DealInfoBean();
        deal.counterId = "ST/HK/700";
        deal.setQuantityStep(500);
        deal.holdCanSellNum = 1200;
        quantity.onBindDealInfo(deal);
        EditText input = quantity.findViewById(R.id.et_input);

        quantity.findViewById(R.id.ib_minus).performClick();   // nothing to take away at zero
        assertEquals("", input.getText().toString());
        quantity.findViewById(R.id.ib_plus).performClick();
        quantity.findViewById(R.id.ib_plus).performClick();
        assertEquals("1000", input.getText().toString());
        quantity.findViewById(R.id.ib_plus).performClick();    // 200 short of the holding: the odd lot is taken
        assertEquals("1200", input.getText().toString());
        quantity.findViewById(R.id.ib_minus).performClick();   // off the lot grid: down to the lot below
        assertEquals("1000", input.getText().toString());

        input.setText("0300");                                  // a leading zero is dropped
        assertEquals("300", input.getText().toString());
        input.setText("12345678901");                           // above the largest quantity: refused
        assertEquals("", input.getText().toString());
    }

    @Test
    public void stopLossPriceStepsByTheMarketTickAndRefusesALeadingPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DealStopLossPriceInputView price = new DealStopLossPriceInputView(activity, null);
        DealInfoBean deal = new DealInfoBean();
        deal.counterId = "ST/HK/700";
        price.onBindDealInfo(deal);
        EditText input = price.findViewById(R.id.et_input);

        price.setValue(99.95);
        price.findViewById(R.id.ib_plus).performClick();       // HK 20-100 band: 0.05 a tick
        assertEquals("100.000", input.getText().toString());
        price.findViewById(R.id.ib_plus).performClick();       // 100-200 band: 0.1 a tick
        assertEquals("100.100", input.getText().toString());
        price.findViewById(R.id.ib_minus).performClick();
        price.findViewById(R.id.ib_minus).performClick();      // below 100 the tick is 0.05 again
        assertEquals("99.950", input.getText().toString());

        input.setText("-.5");                                   // no leading point: only the sign stays
        assertEquals("-", input.getText().toString());
    }
}
