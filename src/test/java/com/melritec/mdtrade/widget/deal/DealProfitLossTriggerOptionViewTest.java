package com.melritec.mdtrade.widget.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.android.mdtrade.export.entity.OrderStockInfo;
import com.melritec.android.mdtrade.export.manger.StockCostManager;
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel;
import com.melritec.mdtrade.AccountColours;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dealstock.DealStockInterface;
import dealstock.DealStockWatcher;

/**
 * The take-profit option of the deal form: off, or with no trigger price, it is no valid trigger;
 * a price gives the gain on the holding from its cost; percent mode refuses a percentage on the
 * losing side and starts from 0%.
 */
@RunWith(RobolectricTestRunner.class)
public class DealProfitLossTriggerOptionViewTest {

    @After
    public void tearDown() throws Exception {
        AccountColours.restore();
    }

    @Test
    public void emptyTriggerIsRefusedAndALosingPercentageResetsToZero() throws Exception {
        AccountColours.install();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StockDealViewModel model = new StockDealViewModel();
        OrderStockInfo info = new OrderStockInfo();
        info.setCounter_id("ST/US/AAPL");
        info.setHold_quantity("100");
        info.setCost_price("10");
        model.applyOrderStockInfo(info);
        model.getInputQtyLive().setValue("100");
        DealProfitLossTriggerOptionView option = new DealProfitLossTriggerOptionView(activity, null);
        option.setTypeUi(1);
        activity.setContentView(option);
        option.setDealStockInterface(new Form(model, activity));
        option.setWatcher(new DealStockWatcher() { });

        assertFalse(option.isValidTrigger());
        option.setCheckable(true);
        assertEquals(View.VISIBLE, option.getTriggerPriceView().getVisibility());
        assertFalse(option.isValidTrigger());

        option.getEditText().setText("11");
        assertTrue(option.isValidTrigger());
        assertEquals("+100.000", option.getProfitLossViewBinding().tvDif.getText().toString());
        assertEquals("+10.00%", option.getProfitLossViewBinding().tvPercent.getText().toString());

        option.getEditText().setText("9");
        assertEquals("-10.00%", option.getProfitLossViewBinding().tvPercent.getText().toString());
        option.getProfitLossViewBinding().tvPercent.performClick();
        assertEquals("0", option.getEditText().getText().toString());
        assertEquals("10.00", option.getSubmitPrice());
    }

    /** The deal form's side, as the deal fragment offers it. */
    private static final class Form implements DealStockInterface {
        private final StockDealViewModel model;
        private final FragmentActivity activity;

        Form(StockDealViewModel model, FragmentActivity activity) {
            this.model = model;
            this.activity = activity;
        }

        public String getCounterId() { return model.getDealInfo().counterId; }
        public String getStockName() { return model.getDealInfo().getStockName(); }
        public DealInfoBean getDealInfo() { return model.getDealInfo(); }
        public StockDealViewModel getViewModel() { return model; }
        public boolean isViewModelReady() { return true; }
        public LifecycleOwner getLifecycleOwner() { return activity; }
        public void addWatcher(DealStockWatcher w) { }
        public void removeWatcher(DealStockWatcher w) { }
        public FragmentManager getDealFragmentManager() { return activity.getSupportFragmentManager(); }
        public boolean isStockLocked() { return false; }
        public boolean isOptionStrategy() { return false; }
        public boolean isBackPromptEnabled() { return true; }
        public boolean isShowTitle() { return true; }
        public OrderStockInfo getOrderStockInfo() { return model.getOrderStockLive().getValue(); }
    }
}
