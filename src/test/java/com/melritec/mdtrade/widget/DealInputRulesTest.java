/*
 * Checks that the deal form's price and quantity text fields rewrite or refuse typed text. A price
 * field bound to a US counter cuts extra decimals and empties on an over-large value or a leading
 * point. The quantity field drops a leading zero and empties on an over-long number. Each
 * assertion reads the field straight after setText with no looper idling, so the filtering is
 * expected to happen inside setText itself.
 */
package com.melritec.mdtrade.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.mdtrade.widget.normal.DealPriceEditText;
import com.melritec.mdtrade.widget.normal.DealQuantityEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealInputRulesTest {

    @Test
    public void priceAndQuantityInputsRefuseWhatTheRulesForbid() {
        // Both fields are views built from a Context, so a real activity from Robolectric is
        // needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DealPriceEditText price = new DealPriceEditText(activity);
        DealInfoBean deal = new DealInfoBean();
        deal.counterId = "ST/US/AAPL";
        // The deal is bound before the first setText so that the price checks below run against
        // this US counter.
        price.setDealInfoBean(deal);

        price.setText("187.4567");          // a US price above 1 takes two decimals
        assertEquals("187.45", price.getText().toString());
        price.setText("123456789");         // above the highest price: refused
        assertEquals("", price.getText().toString());
        price.setText(".5");                // no leading point
        assertEquals("", price.getText().toString());

        DealQuantityEditText quantity = new DealQuantityEditText(activity);
        // No deal is bound to the quantity field, and "0300" is expected to lose only its leading
        // zero, giving "300".
        quantity.setText("0300");
        assertEquals("300", quantity.getText().toString());
        quantity.setText("12345678901");    // above the largest quantity: refused
        assertEquals("", quantity.getText().toString());
    }
}
