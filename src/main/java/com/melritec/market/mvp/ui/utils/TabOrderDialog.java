/*
 * Wraps the tab order guide so it can be shown through the IDialog interface. setup must supply
 * the activity, anchor views and tab layout before showIDialog, which hands them to the guide
 * along with the dismiss listener and a save callback. On save, the stored order is read back,
 * cached in StockDetailTabUtil, synced to the account service and broadcast over EventBus. The
 * optional listener runs last.
 */
package com.melritec.market.mvp.ui.utils;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.manager.dialog.IDialog;
import com.melritec.common.manager.dialog.OnIDialogDismissListener;
import com.melritec.common.manager.dialog.OnIDialogShowListener;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.market.mvp.ui.widget.tab.StockDetailTabLayout;

import org.greenrobot.eventbus.EventBus;

import events.TabOrderChangedEvent;
import storage.AppSettings;

public class TabOrderDialog implements IDialog {

    private FragmentActivity activity;
    private OnIDialogDismissListener dismissListener;
    private StockDetailTabLayout tabLayout;
    private View firstView, secondView, thirdView;
    private TabGuideCallbacks.OnTabOrderSavedListener callback;

    public void setCallback(TabGuideCallbacks.OnTabOrderSavedListener callback) {
        this.callback = callback;
    }

    public TabOrderDialog setup(FragmentActivity activity, View firstView, View secondView, View thirdView, StockDetailTabLayout tabLayout) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.tabLayout = tabLayout;
        return this;
    }

    @Override
    public void setDialogDismissListener(OnIDialogDismissListener dialogDismissListener) {
        this.dismissListener = dialogDismissListener;
    }

    @Override
    public void setDialogShowListener(OnIDialogShowListener onIDialogShowListener) {

    }

    @Override
    public void showIDialog() {
        // The tab count is read from the layout at show time, and saveTabOrder is passed as the
        // guide's save callback.
        OverviewGuideUtil.showTabOrderGuide(activity, firstView, secondView, thirdView, tabLayout.getTabsSize(), this::saveTabOrder,
                dismissListener);
    }

    private void saveTabOrder(){
        TabOrderChangedEvent event = new TabOrderChangedEvent();
        // The order comes from settings rather than a parameter, so it has to be stored before
        // this runs.
        int order = AppSettings.getInt("quote_tab_order");
        StockDetailTabUtil.setTabOrder(order);
        // A stored 0 is sent as 1 to the event and the account service, but StockDetailTabUtil
        // keeps the raw 0.
        event.setTabOrder(order==0? 1: order);
        ((AccountService) RouteTable.router.accountService().build().navigation()).syncQuoteTabOrder(order==0?1:order);
        // Posted after the cache update and account sync, and before the optional listener.
        EventBus.getDefault().post(event);
        if (this.callback != null) {
            this.callback.onTabOrderSaved();
        }
    }
}
