/*
 * Keeps a price-sorted tally of the counter's trades and renders it as one text row per price.
 * bindData attaches a single observer to the tick data of the activity-scoped
 * TransactionViewModel. Each tick update, each setVisibleRange call and each open rebuilds the
 * tally from the current ticks, filtered to the stored range. Open and close arrive as
 * StatisticsShowEvent on the main thread, but only while the view is attached to a window, since
 * attach registers it with the default EventBus and detach unregisters it. release detaches the
 * observer; bindData calls it before switching counters.
 */
package com.melritec.market.mvp.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.market.mvp.ui.widget.chart.StatisticsRangeHelper;
import com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface;
import com.melritec.market.mvvm.viewmodel.TransactionViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import events.StatisticsShowEvent;

/**
 * The landscape chart's trade statistics: the counter's trades within the chart's visible range,
 * summed per price (highest first) into up-tick (buy) and down-tick (sell) volume. The toolbar's
 * statistics button opens and closes it (StatisticsShowEvent); opening slides it in over the
 * animation time set with setAnimateCallback.
 */
public class TransactionStatisticsView extends LinearLayout {
    private String counterId;
    private int tradeSession;
    private int tradeStatus;
    private boolean vahkMarket;
    private boolean opened;
    private long animateMillis;
    private int topChartHeight;
    private StatisticsRangeHelper.RangeProvider range;
    private StockDetailInterface stockDetailInterface;
    private TransactionViewModel viewModel;
    /**
     * One instance serves for the view's whole life, so removeObserver in release matches what
     * observe added. The delivered list is ignored because refresh reads the current value itself.
     */
    private final Observer<List<TransactionViewModel.Tick>> observer = ticks -> refresh();
    /** price → {buy volume, sell volume, level volume}. */
    private final Map<Double, long[]> rowsByPrice = new TreeMap<>((a, b) -> Double.compare(b, a));

    public TransactionStatisticsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The open/close slide time (ms). */
    public void setAnimateCallback(int animateMillis) {
        this.animateMillis = animateMillis;
    }

    public boolean isOpened() {
        return opened;
    }

    public void bindData(String counterId, LifecycleOwner owner, int type, int tradeSession) {
        // Detaches from the previous counter's tick data while counterId still names that counter.
        // Setting counterId first would remove the observer from the wrong data and leave the old
        // observer attached.
        release();
        this.counterId = counterId;
        this.tradeSession = tradeSession;
        // Without a FragmentActivity context, an owner and a counter, no observer is attached. The
        // rows then change only through setVisibleRange or an open event.
        if (getContext() instanceof FragmentActivity && owner != null && counterId != null) {
            // Scoped to the activity, so views in the same activity share one TransactionViewModel
            // and its tick data.
            viewModel = new ViewModelProvider((FragmentActivity) getContext()).get(TransactionViewModel.class);
            viewModel.getTicks(counterId).observe(owner, observer);
        }
    }

    public void setTradeSession(int tradeSession) {
        this.tradeSession = tradeSession;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setVAHKMarket(boolean vahkMarket) {
        this.vahkMarket = vahkMarket;
    }

    public void setTopChartHeight(int topChartHeight) {
        this.topChartHeight = topChartHeight;
    }

    public void setiStockDetailInterface(StockDetailInterface stockDetailInterface) {
        this.stockDetailInterface = stockDetailInterface;
    }

    /** The chart's visible range changed: the statistics cover it. */
    public void setVisibleRange(StatisticsRangeHelper.RangeProvider range) {
        this.range = range;
        refresh();
    }

    /** The summed rows: price → {buy, sell, level} volume. */
    public Map<Double, long[]> getRows() {
        // Returns the map itself. The next refresh clears and refills it, so a caller holding it
        // sees those changes.
        return rowsByPrice;
    }

    public void clearData() {
        // Empties both the tally and the rows; the next refresh rebuilds them from the ticks.
        rowsByPrice.clear();
        removeAllViews();
    }

    private void refresh() {
        rowsByPrice.clear();
        // Ticks are null when no view model or counter is set, and they are passed to the filter
        // as they are.
        List<TransactionViewModel.Tick> ticks = viewModel == null || counterId == null ? null : viewModel.getTicks(counterId).getValue();
        for (TransactionViewModel.Tick tick : StatisticsRangeHelper.filter(ticks, range)) {
            // The map sorts keys in descending order, so the highest parsed price is the first
            // entry and becomes the top row.
            long[] row = rowsByPrice.computeIfAbsent(QuoteUtils.parsePrice(tick.price), k -> new long[3]);
            // A positive direction adds to buy, a negative one to sell, and zero to level. For
            // example, ticks (10.5, +1, 100), (10.5, -1, 50) and (10.4, 0, 20) give 10.5 → {100,
            // 50, 0} and then 10.4 → {0, 0, 20}.
            row[tick.direction > 0 ? 0 : tick.direction < 0 ? 1 : 2] += tick.volume;
        }
        // Views are rebuilt from scratch each time: one TextView per price, showing the price
        // followed by the B, S and N volumes.
        removeAllViews();
        for (Map.Entry<Double, long[]> entry : rowsByPrice.entrySet()) {
            TextView row = new TextView(getContext());
            long[] v = entry.getValue();
            row.setText(entry.getKey() + "  B " + v[0] + "  S " + v[1] + "  N " + v[2]);
            addView(row);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatisticsShow(StatisticsShowEvent event) {
        // A close event hides the view without animation and leaves the rows as they are.
        opened = event.isShow();
        setVisibility(opened ? VISIBLE : GONE);
        if (opened) {
            // The view starts one full width to the right and slides to zero over animateMillis.
            setTranslationX(getWidth());
            animate().translationX(0).setDuration(animateMillis).start();
            // Rebuilds from the current ticks and range as the panel comes into view.
            refresh();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, so this check lets attach run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is no longer in a window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void release() {
        // LiveData's removeObserver does nothing for an observer it does not hold, so repeated
        // calls have no further effect.
        if (viewModel != null && counterId != null) {
            viewModel.getTicks(counterId).removeObserver(observer);
        }
    }
}
