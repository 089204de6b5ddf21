package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.android.mdtrade.export.entity.OrderStockInfo;
import com.melritec.trade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealQuantityAmountInputTest {

    private DealFormHost hongKongForm(FragmentActivity activity) {
        DealFormHost form = new DealFormHost(activity);
        DealInfoBean deal = form.getDealInfo();
        deal.counterId = "ST/HK/700";
        deal.setDealType("LO");
        deal.setCurrency("HKD");
        deal.setQuantityStep(100);
        OrderStockInfo info = new OrderStockInfo();
        info.setCounter_id("ST/HK/700");
        info.setLot_size(100);
        form.model.getOrderStockLive().setValue(info);
        form.model.setInputPrice("350");
        return form;
    }

    @Test
    public void anAmountBecomesWholeLotsAndOneTooSmallForALotIsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DealFormHost form = hongKongForm(activity);
        form.getDealInfo().setInputAmount(true);
        DealQuantityAmountInputView amount = new DealQuantityAmountInputView(activity, null);
        amount.setOutSupportQtyAmountCut(true);                           // the form offers quantity or amount
        activity.setContentView(amount);
        amount.setDealStockInterface(form);
        EditText input = amount.findViewById(R.id.et_input);
        TextView tip = amount.findViewById(R.id.tv_input_tip);

        input.setText("100000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("200", form.model.getInputQtyLive().getValue());      // 100 000 / (350 x 100): 2 lots
        assertEquals(View.GONE, tip.getVisibility());

        input.setText("300");                                              // less than one lot costs
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(activity.getString(R.string.trade_input_amount_too_low), tip.getText().toString());
    }

    @Test
    public void aQuantityOffTheLotIsKeptButWarnedAbout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DealFormHost form = hongKongForm(activity);
        DealQuantityInputView2 quantity = new DealQuantityInputView2(activity, null);
        activity.setContentView(quantity);
        quantity.setDealStockInterface(form);
        EditText input = quantity.findViewById(R.id.et_input);
        TextView tip = quantity.findViewById(R.id.tv_input_tip);

        input.setText("300");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("300", form.model.getInputQtyLive().getValue());
        assertEquals(View.GONE, tip.getVisibility());

        input.setText("250");                                              // 2.5 lots: odd part only in an odd-lot order
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("250", form.model.getInputQtyLive().getValue());
        assertEquals(activity.getString(R.string.market_need_show_odd_qty), tip.getText().toString());
    }
}
