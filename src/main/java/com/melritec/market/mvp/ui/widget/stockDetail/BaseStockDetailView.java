package com.melritec.market.mvp.ui.widget.stockDetail;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.melritec.common.global.entity.StockDetail;

import app.quote.detail.QuoteDetailView;
import app.quote.detail.QuoteListener;
import butterknife.Unbinder;
import com.melritec.android.mdtrade.export.inter.OrderWatcher;
import app.quote.detail.QuoteData;
import stockdetail.StockDetailListener;
import com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface;
import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteMarketTimeOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;

/**
 * A block of the stock detail page. The page (its {@link QuoteDetailView}) is given with
 * {@link #setQuoteDetailView}; while the block is attached it listens to the page's quote events and
 * turns them into its hooks: a pushed quote of its counter → {@link #onQuoteUpdate}, a sub-market
 * time → {@link #onMarketTimeUpdate}, the loaded stock detail → {@link #onDetailUpdated}, the option
 * detail → {@link #onDetailResponse}. The page calls {@link #onActive}/{@link #onInactive} as the
 * tab shows and hides, {@link #onCounterChanged} when it swipes to another counter and
 * {@link #release} when it goes. Subclasses override only the hooks they need; a subclass that is
 * itself a {@link QuoteListener} is registered with the page as well and gets every event.
 */
public class BaseStockDetailView extends LinearLayout {

    /** The page this block belongs to; null until set. */
    protected QuoteDetailView quoteDetailView;
    /** The ButterKnife binding of a subclass, released with the block. */
    protected Unbinder unbinder;
    private String counterId;
    private boolean active;
    private boolean listening;

    public BaseStockDetailView(Context context) {
        super(context);
    }

    public BaseStockDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStockDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Joins the block to its page, for the page's current counter. */
    public void setQuoteDetailView(QuoteDetailView view) {
        if (quoteDetailView != null && listening) {
            stopListening();
        }
        quoteDetailView = view;
        if (view != null && isAttachedToWindow()) {
            startListening();
        }
        if (view != null) {
            onCounterChanged(view.getCounterId());
        }
    }

    public QuoteDetailView getQuoteDetailView() {
        return quoteDetailView;
    }

    /** The counter shown: the page's, or the one last given to onCounterChanged. */
    public String getCounterID() {
        if (quoteDetailView != null && !TextUtils.isEmpty(quoteDetailView.getCounterId())) {
            return quoteDetailView.getCounterId();
        }
        return counterId;
    }

    public boolean isActive() {
        return active;
    }

    /** The screen's lifecycle owner (the activity or fragment the block is shown in), or null. */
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        onDetached();
        super.onDetachedFromWindow();
    }

    /** The block is on screen: it starts listening to its page. */
    public void onAttached() {
        if (quoteDetailView != null && !listening) {
            startListening();
        }
    }

    public void onDetached() {
        if (quoteDetailView != null && listening) {
            stopListening();
        }
    }

    private void startListening() {
        quoteDetailView.addQuoteListener(hostListener);
        if (this instanceof QuoteListener) {
            quoteDetailView.addQuoteListener((QuoteListener) this);
        }
        listening = true;
    }

    private void stopListening() {
        quoteDetailView.removeQuoteListener(hostListener);
        if (this instanceof QuoteListener) {
            quoteDetailView.removeQuoteListener((QuoteListener) this);
        }
        listening = false;
    }

    /** The block's tab is shown: its data is shown again. */
    public void onActive() {
        active = true;
        refreshData();
    }

    public void onInactive() {
        active = false;
    }

    /** Re-applies the skin's colours (one skin here: the subclasses set their backgrounds). */
    public void applySkin() {
    }

    /** The page shows another counter. */
    public void onCounterChanged(String counterId) {
        this.counterId = counterId;
        updateForCounter(counterId);
    }

    /** Shows the data the page has for this counter. */
    public void updateForCounter(String counterId) {
    }

    public void loadData(String counterId) {
        updateForCounter(counterId);
    }

    public void refreshData() {
        loadData(getCounterID());
    }

    public void onDetailUpdated(StockDetail stockDetail) {
    }

    public void onQuoteUpdate(OSLQuoteDetail.QuoteDetail quoteDetail) {
    }

    public void onMarketTimeUpdate(QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime subMarketTime) {
    }

    public void onDetailResponse(OptionDetailResponseOuterClass.OptionDetailResponse detail) {
    }

    /** The page goes: the block stops listening and drops its view bindings. */
    public void release() {
        onDetached();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
                // already unbound
            }
            unbinder = null;
        }
    }

    // ---- the page's quote events, turned into the hooks above ----

    private final QuoteListener hostListener = new QuoteListener() {
        /** A pushed quote of another counter is not this block's. */
        @Override
        public void onQuoteDetail(OSLQuoteDetail.QuoteDetail data) {
            if (data != null && TextUtils.equals(data.getCounterId(), getCounterID())) {
                onQuoteUpdate(data);
            }
        }

        @Override
        public void onSubMarketTime(QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime time) {
            if (time != null) {
                onMarketTimeUpdate(time);
            }
        }

        @Override
        public void onStockDetailLoaded(StockDetail stockDetail) {
            onDetailUpdated(stockDetail);
        }

        @Override
        public void onOptionDetail(OptionDetailResponseOuterClass.OptionDetailResponse data) {
            onDetailResponse(data);
        }

        /** The trade token is available: a block that watches the account's orders reloads them. */
        @Override
        public void onTradeTokenAvailable(boolean isNormal) {
            if (BaseStockDetailView.this instanceof OrderWatcher) {
                ((OrderWatcher) BaseStockDetailView.this).onTradeTokenAvailable(isNormal);
            }
        }
    };

    // ---- the page as the blocks see it (StockDetailInterface), and the page's calls into a block ----

    private LifecycleOwner lifecycleOwner;

    /** The page this block is on: the page given with setQuoteDetailView, else the activity it is shown in; null when neither is one. */
    public StockDetailInterface getStockDetailInterface() {
        if (quoteDetailView instanceof StockDetailInterface) {
            return (StockDetailInterface) quoteDetailView;
        }
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof StockDetailInterface) {
                return (StockDetailInterface) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The quote values of the counter shown, from the page; null without a page. */
    public QuoteData getQuoteData() {
        QuoteDetailView page = quoteDetailView != null ? quoteDetailView : getStockDetailInterface();
        return page != null ? page.getQuoteData() : null;
    }

    /** The loaded stock detail of the counter shown, from the page; null without a page or before it loads. */
    public StockDetail getStockDetail() {
        QuoteDetailView page = quoteDetailView != null ? quoteDetailView : getStockDetailInterface();
        return page != null ? page.getStockDetail() : null;
    }

    /** The owner the block's observers and calls are bound to (the page sets it; by default the screen). */
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    /** The page shows this counter: the block shows it, and a page listener is told. */
    public void setCounterId(String counterId) {
        onCounterChanged(counterId);
        if (this instanceof StockDetailListener) {
            ((StockDetailListener) this).onCounterIdChanged(counterId);
        }
    }

    /** The page shows this tab (its key): a page listener decides whether it shows. */
    public void checkVisible(String tab) {
        if (this instanceof StockDetailListener) {
            ((StockDetailListener) this).onTabChanged(tab);
        }
    }

    /** Private mode (amounts hidden) was switched. */
    public void onPrivateModeChanged(boolean isPrivateMode) {
    }

    // ---- the page as a block's own code names it (detailContext) ----

    /** The page this block is on, as the position card reads it: counter, stock detail, host screen, reload. */
    protected final DetailContext detailContext = new DetailContext();

    /** The block's page seen from the block: answers from the page (or the screen) it is shown on. */
    public class DetailContext {
        /** The counter the block shows. */
        public String getCounterId() {
            return getCounterID();
        }

        /** The loaded stock detail of the counter shown; null before it loads. */
        public StockDetail getStockDetail() {
            return BaseStockDetailView.this.getStockDetail();
        }

        /** The screen the page is shown in (dialogs and the trade login open on it). */
        public Context getHost() {
            StockDetailInterface page = getStockDetailInterface();
            Context host = page != null ? page.getHostContext() : null;
            return host != null ? host : getContext();
        }

        /** Loads the page's current tab again (after an order changed the position). */
        public void reload() {
            StockDetailInterface page = getStockDetailInterface();
            if (page != null) {
                page.onRefresh();
            } else if (quoteDetailView != null) {
                quoteDetailView.refresh();
            }
        }
    }
}
