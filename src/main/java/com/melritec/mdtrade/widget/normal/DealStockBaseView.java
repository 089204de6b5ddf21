/*
 * Base for trade-form views that hang off a DealStockInterface. setDealStockInterface stores the
 * host and its lifecycle owner, builds views through initViews, and calls onDealViewModelReady at
 * once if the view model is ready and an owner exists. It then registers the view as a watcher.
 * Attaching to and detaching from the window also add and remove that registration while a host is
 * set.
 */
package com.melritec.mdtrade.widget.normal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.LifecycleOwner;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel;

import dealstock.DealStockWatcher;
import dealstock.DealStockInterface;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * 持有 DealStockInterface 的 view
 */

public abstract class DealStockBaseView extends DebounceBaseView implements DealStockWatcher {
    protected DealStockInterface stockDealInterface;

    @Nullable
    protected LifecycleOwner lifecycleOwner;

    /**
     * A separate watcher set through setWatcher. Subclasses such as the quantity input report
     * button actions to it.
     */
    protected DealStockWatcher watcher;

    public DealStockBaseView(Context context) {
        this(context, null);
    }

    public DealStockBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DealStockBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called on every setDealStockInterface with a non-null host, after the host and
     * lifecycleOwner fields are set.
     */
    protected abstract void initViews();

    /**
     * Empty by default. Called only from setDealStockInterface, when the view model is ready and
     * the lifecycle owner is non-null.
     */
    protected void onDealViewModelReady(StockDealViewModel stockDealViewModel, @Nonnull LifecycleOwner baseViewLifecycleOwner) {
    }

    public LifecycleOwner getBaseViewLifecycleOwner() {
        return lifecycleOwner;
    }

    public String getCounterId() {
        // An empty string when no host is set.
        return stockDealInterface == null ? "" : stockDealInterface.getCounterId();
    }

    @Nullable
    public DealInfoBean getDealInfoBean() {
        return stockDealInterface == null ? null : stockDealInterface.getDealInfo();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stockDealInterface != null) {
            stockDealInterface.addWatcher(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stockDealInterface != null) {
            stockDealInterface.removeWatcher(this);
        }
    }

    public void setDealStockInterface(DealStockInterface stockDealInterface) {
        // A null host is ignored, so an earlier host stays in place.
        if (stockDealInterface == null) {
            return;
        }
        this.stockDealInterface = stockDealInterface;
        lifecycleOwner = stockDealInterface.getLifecycleOwner();
        initViews();
        if (stockDealInterface.isViewModelReady() && lifecycleOwner != null) {
            onDealViewModelReady(stockDealInterface.getViewModel(), lifecycleOwner);
        }
        stockDealInterface.addWatcher(this);
    }

    public void setWatcher(DealStockWatcher watcher){
        this.watcher= watcher;
    }

    /** The deal form hosting this view, under the name the input views use; null until set. */
    protected DealStockInterface getIDealStockInterface() {
        return stockDealInterface;
    }

    /** The deal form hosting this view, under the name the option views read it; null until set. */
    public DealStockInterface getDealStockInterface() {
        return stockDealInterface;
    }
}
