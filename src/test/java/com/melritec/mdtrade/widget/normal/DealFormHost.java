/*
 * Stands in for the deal fragment as the DealStockInterface that the form views bind to. It is
 * backed by one StockDealViewModel made in place and by an activity that supplies the lifecycle
 * owner and fragment manager. The counter, stock name and deal getters all read through the model,
 * so a test that edits getDealInfo() changes what the views see on their next refresh. The flags
 * are fixed: the view model is ready, the stock is not locked, there is no option strategy, and
 * the back prompt and title are on.
 */
package com.melritec.mdtrade.widget.normal;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.android.mdtrade.export.entity.OrderStockInfo;
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel;

import java.util.ArrayList;
import java.util.List;

import dealstock.DealStockInterface;
import dealstock.DealStockWatcher;

/** The deal form's side of its views in these tests: one deal and its view model, as the deal fragment holds them. */
class DealFormHost implements DealStockInterface {
    /**
     * Built with new rather than through a ViewModelProvider, so it belongs to this host alone and
     * is not the instance the activity's provider hands out.
     */
    final StockDealViewModel model = new StockDealViewModel();
    final FragmentActivity activity;
    /**
     * addWatcher skips a watcher already present, so each watcher is held at most once.
     */
    final List<DealStockWatcher> watchers = new ArrayList<>();

    DealFormHost(FragmentActivity activity) {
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
    /**
     * Reads the live data's current value directly, without observing it.
     */
    public OrderStockInfo getOrderStockInfo() { return model.getOrderStockLive().getValue(); }
}
