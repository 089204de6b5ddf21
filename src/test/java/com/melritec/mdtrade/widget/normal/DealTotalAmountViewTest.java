package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.android.mdtrade.export.entity.OrderStockInfo;
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel;
import com.melritec.trade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dealstock.DealStockInterface;
import dealstock.DealStockWatcher;

@RunWith(RobolectricTestRunner.class)
public class DealTotalAmountViewTest {

    /** The deal form's side of the views: one deal and its view model, as the deal fragment holds them. */
    private static class Form implements DealStockInterface {
        final StockDealViewModel model = new StockDealViewModel();
        final FragmentActivity activity;
        final List<DealStockWatcher> watchers = new ArrayList<>();

        Form(FragmentActivity activity) {
            this.activity = activity;
        }

        public String getCounterId() { return model.getDealInfo().counterId; }
        public String getStockName() { return model.getDealInfo().getStockName(); }
        public DealInfoBean getDealInfo() { return model.getDealInfo(); }
        public StockDealViewModel getViewModel() { return model; }
        public boolean isViewModelReady() { return true; }
        public LifecycleOwner getLifecycleOwner() { return activity; }
        public void addWatcher(DealStockWatcher w) { if (!watchers.contains(w)) watchers.add(w); }
        public void removeWatcher(DealStockWatcher w) { watchers.remove(w); }
        public FragmentManager getDealFragmentManager() { return activity.getSupportFragmentManager(); }
        public boolean isStockLocked() { return false; }
        public boolean isOptionStrategy() { return false; }
        public boolean isBackPromptEnabled() { return true; }
        public boolean isShowTitle() { return true; }
        public OrderStockInfo getOrderStockInfo() { return model.getOrderStockLive().getValue(); }
    }

    @Test
    public void totalFollowsPriceTimesQuantityAndAnAmountBuysWholeLotsOnly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Form form = new Form(activity);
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
