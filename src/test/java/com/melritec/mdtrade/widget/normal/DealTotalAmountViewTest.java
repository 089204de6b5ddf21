package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.trade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



@RunWith(RobolectricTestRunner.class)
public class DealTotalAmountViewTest {

    @Test
    public void totalFollowsPriceTimesQuantityAndAnAmountBuysWholeLotsOnly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DealFormHost form = new DealFormHost(activity);
        DealInfoBean deal = form.getDealInfo();
        deal.counterId = "ST/HK/700";
        deal.setCurrency("HKD");
        deal.setQuantityStep(100);
        DealTotalAmountVIew total = new DealTotalAmountVIew(activity, null);
        activity.setContentView(total);
        total.setDealStockInterface(form);
        TextView amount = total.findViewById(R.id.tv_total_price);
        TextView label = total.findViewById(R.id.tv_market_amount);
        TextView discard = total.findViewById(R.id.tv_discard_amount);

        form.model.setInputPrice("350.2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("--", amount.getText().toString());                 // no quantity yet
        form.model.setInputQuantity("300", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("105,060.00 HKD", amount.getText().toString());
        assertEquals(activity.getString(R.string.trade_try_amount), label.getText().toString());

        deal.setInputAmount(true);                                        // the form takes money instead
        total.onDealInfoChanged(false);
        form.model.setInputAmount("100000");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));   // the label refresh is debounced
        assertEquals("200", amount.getText().toString());                // 285 shares would fit: 2 whole lots
        assertEquals(View.VISIBLE, discard.getVisibility());
        assertEquals("29,960.00 HKD", discard.getText().toString());     // what the lots leave unspent
        assertEquals(activity.getString(R.string.trade_try_num), label.getText().toString());
    }
}
