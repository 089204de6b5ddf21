package com.melritec.market.mvp.ui.widget.stockDetail.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.entity.WarrantDetail;

import app.quote.detail.QuoteData;
import app.quote.detail.QuoteListener;
import butterknife.Unbinder;
import lb.push.quote.gateway.OSLQuoteDetail;
import lb.quote.gateway.OptionDetailResponseOuterClass;

/**
 * A block of the stock detail page laid out as a ConstraintLayout (the landscape chart). It finds
 * its page (stockDetailInterface: the activity it is shown in) when created and keeps the page's
 * quote (stockQuote) current. register() joins it to the page's quote events, unregister() leaves;
 * the page's loaded stock detail comes to onStockDetail. Subclasses override the hooks they need.
 */
public class BaseStockDetailConstraintView extends ConstraintLayout implements QuoteListener {

    /** The page this block is on; null when its context is no stock detail page. */
    protected StockDetailInterface stockDetailInterface;
    /** The page's quote of the counter shown; null before the page has one. */
    protected QuoteData stockQuote;
    /** The ButterKnife binding of a subclass, released with the block. */
    protected Unbinder unbinder;
    /** The block's tab title (initTabTitle). */
    protected String tabTitle;
    private LifecycleOwner lifecycleOwner;
    private boolean registered;

    public BaseStockDetailConstraintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        stockDetailInterface = findPage(context);
        stockQuote = stockDetailInterface != null ? stockDetailInterface.getQuoteData() : null;
        initTabTitle();
    }

    private static StockDetailInterface findPage(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof StockDetailInterface) {
                return (StockDetailInterface) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Sets tabTitle. */
    public void initTabTitle() {
        tabTitle = "";
    }

    public String getTabTitle() {
        return tabTitle;
    }

    /** The counter the page shows. */
    public String getCounterId() {
        return stockDetailInterface != null ? stockDetailInterface.getCounterId() : null;
    }

    /** Re-applies the skin's colours (one skin here: subclasses set their backgrounds). */
    public void applySkin() {
    }

    /** The block shows on the page: it hears the page's quote events. */
    public void register() {
        if (stockDetailInterface != null && !registered) {
            stockDetailInterface.addQuoteListener(this);
            registered = true;
        }
        refreshQuote();
    }

    public void unregister() {
        if (stockDetailInterface != null && registered) {
            stockDetailInterface.removeQuoteListener(this);
            registered = false;
        }
    }

    public boolean isRegistered() {
        return registered;
    }

    private void refreshQuote() {
        if (stockDetailInterface != null && stockDetailInterface.getQuoteData() != null) {
            stockQuote = stockDetailInterface.getQuoteData();
        }
    }

    /** Shows the page's current data again. */
    public void refreshData() {
        refreshQuote();
    }

    /** The page's counter or its details changed: the block shows stockId's data. */
    public void updateStock(String stockId) {
    }

    /** The block was shown or hidden on the page. */
    public void onVisibleChanged(boolean visible) {
        if (visible) {
            refreshData();
        }
    }

    /** The page comes to the front / goes to the back. */
    public void onStart() {
    }

    public void onStop() {
    }

    /** The page goes: the block leaves its events and drops its view bindings. */
    public void release() {
        unregister();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
                // already unbound
            }
            unbinder = null;
        }
    }

    /** The owner the block's observers are bound to (the page sets it; by default the screen). */
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        if (lifecycleOwner != null) {
            return lifecycleOwner;
        }
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- the page's quote events ----

    /** A pushed quote: the page's quote (stockQuote) is read again. */
    @Override
    public void onQuoteDetail(OSLQuoteDetail.QuoteDetail data) {
        refreshQuote();
    }

    @Override
    public void onStockDetailLoaded(StockDetail stockDetail) {
        refreshQuote();
        onStockDetail(stockDetail);
    }

    /** The page's stock detail of the counter has loaded. */
    public void onStockDetail(StockDetail stockDetail) {
    }

    @Override
    public void onWarrantDetail(WarrantDetail warrantDetail) {
    }

    @Override
    public void onOptionDetail(OptionDetailResponseOuterClass.OptionDetailResponse optionDetail) {
    }
}
