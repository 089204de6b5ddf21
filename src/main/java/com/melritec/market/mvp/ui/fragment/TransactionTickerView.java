/*
 * Renders the counter's trades as a scrolling column of text rows, one per tick, each showing
 * time, price and volume and coloured by the tick's direction. bindData attaches one observer to
 * the activity-scoped TransactionViewModel's tick data. Each update replaces all rows with the
 * first ROWS or EXPANDED_ROWS ticks, in list order. setExpanded re-renders at once from the
 * current data. release detaches the observer, and bindData calls it before switching counters.
 */
package com.melritec.market.mvp.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface;
import com.melritec.market.mvvm.viewmodel.TransactionViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The landscape chart's tick-by-tick list: the counter's trades (TransactionViewModel), newest on
 * top, time, price and volume; a rise in green or red by the member's colours is left to the text
 * colour of the row's direction. Collapsed it shows ROWS trades, expanded (order book expanded)
 * EXPANDED_ROWS.
 */
public class TransactionTickerView extends ScrollView {
    public static final int ROWS = 10;
    public static final int EXPANDED_ROWS = 30;

    private final LinearLayout rows;
    private String counterId;
    private int tradeType;
    private boolean expanded;
    private StockDetailInterface stockDetailInterface;
    private TransactionViewModel viewModel;
    private LifecycleOwner owner;
    /**
     * The same instance is used for observe and removeObserver, so release detaches exactly what
     * bindData attached.
     */
    private final Observer<List<TransactionViewModel.Tick>> observer = this::showTicks;
    /**
     * Formats in the device's default time zone, with Locale.ROOT keeping the digits fixed. It is
     * used only from LiveData callbacks and setExpanded on the main thread.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);

    public TransactionTickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // ScrollView takes a single direct child, so the rows live in this inner vertical
        // LinearLayout, which grows with its content.
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the counter's trades in the trade session (type: the panel's kind, 1 landscape). */
    public void bindData(String counterId, LifecycleOwner owner, int type, int tradeSession) {
        // Must run before counterId is replaced, so the observer comes off the old counter's data.
        release();
        this.counterId = counterId;
        this.tradeType = tradeSession;
        this.owner = owner;
        if (getContext() instanceof FragmentActivity && owner != null && counterId != null) {
            viewModel = new ViewModelProvider((FragmentActivity) getContext()).get(TransactionViewModel.class);
            viewModel.getTicks(counterId).observe(owner, observer);
        }
    }

    public void setTradeType(int tradeSession) {
        this.tradeType = tradeSession;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setiStockDetailInterface(StockDetailInterface stockDetailInterface) {
        this.stockDetailInterface = stockDetailInterface;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Nothing is redrawn until a view model is bound. Once one is, the rows are rebuilt for
        // the new limit without waiting for new ticks.
        if (viewModel != null && counterId != null) {
            showTicks(viewModel.getTicks(counterId).getValue());
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void scrollToTop() {
        scrollTo(0, 0);
    }

    private void showTicks(List<TransactionViewModel.Tick> ticks) {
        rows.removeAllViews();
        // Null data leaves the list empty.
        if (ticks == null) {
            return;
        }
        // For example, with 25 ticks the collapsed view shows 10 and the expanded view 25; with 45
        // ticks the expanded view shows 30.
        int max = expanded ? EXPANDED_ROWS : ROWS;
        for (int i = 0; i < ticks.size() && i < max; i++) {
            TransactionViewModel.Tick tick = ticks.get(i);
            TextView row = new TextView(getContext());
            // The timestamp is multiplied by 1000, so it is taken as seconds since the epoch.
            row.setText(timeFormat.format(new Date(tick.timestamp * 1000)) + "  " + tick.price + "  " + tick.volume);
            // Three fixed ARGB colours: one for a positive direction, one for a negative direction
            // and one for zero.
            row.setTextColor(tick.direction > 0 ? 0xFFE5484D : tick.direction < 0 ? 0xFF12B76A : 0xFF8A8F99);
            rows.addView(row);
        }
    }

    /** Stops showing the counter's trades. */
    public void release() {
        // Removing an observer that the data no longer holds has no effect, so calling release
        // again changes nothing.
        if (viewModel != null && counterId != null) {
            viewModel.getTicks(counterId).removeObserver(observer);
        }
    }
}
