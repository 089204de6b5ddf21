package com.melritec.market.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.market.config.IndicatorConfig;
import com.melritec.market.mvp.ui.widget.setting.KlineTypeSetting;
import com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface;

import org.greenrobot.eventbus.EventBus;

import events.TabOrderChangedEvent;

/**
 * The landscape chart's period tabs: the day's minutes, five days, day, week, month, 1-, 5- and
 * 60-minute bars (five days only where the counter has it). A tap saves the counter's period and
 * posts the change (TabOrderChangedEvent "kline_type" with the period; the adjust type stays). The
 * trade session shown follows the quote: pre-market 1, after-hours 2, overnight 3, else 0.
 */
public class KlineTypeSelector extends LinearLayout {
    /** The periods offered, in tab order, and their labels. */
    static final int[] TYPES = {0, 50, 1000, 2000, 3000, 1, 5, 60};
    static final String[] LABELS = {"Time", "5D", "1D", "1W", "1M", "1m", "5m", "60m"};

    private String counterId;
    private int selectedType;
    private int tradeSession;
    private int tradeStatus;
    private StockDetailInterface stockDetailInterface;

    public KlineTypeSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TYPES.length; i++) {
            final int type = TYPES[i];
            TextView tab = new TextView(context);
            tab.setText(LABELS[i]);
            tab.setTag(type);
            tab.setPadding(20, 8, 20, 8);
            tab.setOnClickListener(v -> onTypeClicked(type));
            addView(tab);
        }
    }

    /** The counter shown, its trade status and sub-market; the tabs are those the counter has. */
    public void bindStock(String counterId, int tradeStatus, String subMarket, StockDetailInterface stockDetailInterface) {
        this.counterId = counterId;
        this.stockDetailInterface = stockDetailInterface;
        updateSession(tradeStatus);
        selectedType = KlineTypeSetting.getKlineType(counterId);
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setVisibility(IndicatorConfig.getInstance().isKlineTypeAvailable(counterId, (Integer) tab.getTag()) ? VISIBLE : GONE);
        }
        refreshSelection();
    }

    private void updateSession(int tradeStatus) {
        this.tradeStatus = tradeStatus;
        if (QuoteUtils.isPreMarket(tradeStatus)) {
            tradeSession = 1;
        } else if (QuoteUtils.isPostMarket(tradeStatus)) {
            tradeSession = 2;
        } else if (QuoteUtils.isOvernight(tradeStatus)) {
            tradeSession = 3;
        } else {
            tradeSession = 0;
        }
    }

    /** The page's quote changed: the session follows its status. */
    public void refreshQuote() {
        if (stockDetailInterface != null && stockDetailInterface.getQuoteData() != null) {
            updateSession(stockDetailInterface.getQuoteData().getTradeStatus());
        }
    }

    public int getTradeSession() {
        return tradeSession;
    }

    public int getSelectedType() {
        return selectedType;
    }

    /** Marks the tab of the period (without posting a change). */
    public void selectKlineType(int klineType) {
        selectedType = klineType;
        refreshSelection();
    }

    public void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected((Integer) tab.getTag() == selectedType);
        }
    }

    /** The anchor of the chart's popups. */
    public View getView() {
        return this;
    }

    private void onTypeClicked(int type) {
        if (type == selectedType || counterId == null) {
            return;
        }
        KlineTypeSetting.saveKlineType(counterId, type);
        TabOrderChangedEvent event = new TabOrderChangedEvent();
        event.setKlineType(type);
        EventBus.getDefault().post(event);
    }
}
