/*
 * Shows one stock as five TextViews stacked vertically and built in code, in this order: name,
 * code with market, price, change, and mention count. The setters only store values. Nothing on
 * screen changes until afterPropsSet reads the stored fields and writes text and colours, so it
 * must run after every batch of setters. formatMentionCount shortens large counts.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.TopicStockTrendMentionPoint;
import java.util.List;

/**
 * A stock in a topic's stock list: name, code and market, price and change (the change in the trend colour), and its mentions over the period (the mention trend's total).
 */
public class TopicStockItemView extends LinearLayout {
    /**
     * Package-private finals, created once in the constructor; the order of addView calls is the
     * on-screen order.
     */
    final TextView nameView;
    final TextView codeView;
    final TextView priceView;
    final TextView changeView;
    final TextView mentionView;
    private Integer stockType;
    private String stockCode;
    private String stockName;
    private Integer marketType;
    private Integer trendColor;
    private String priceText;
    private String changeText;
    private String marketText;
    private Integer color;
    private List<TopicStockTrendMentionPoint> trendMentionPoints;
    private String symbol;

    public TopicStockItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
        codeView = new TextView(context);
        addView(codeView);
        priceView = new TextView(context);
        addView(priceView);
        changeView = new TextView(context);
        addView(changeView);
        mentionView = new TextView(context);
        addView(mentionView);
    }

    public void setStockType(@Nullable Integer stockType) {
        this.stockType = stockType;
    }

    public void setStockCode(@Nullable String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(@Nullable String stockName) {
        this.stockName = stockName;
    }

    public void setMarketType(@Nullable Integer marketType) {
        this.marketType = marketType;
    }

    public void setTrendColor(@Nullable Integer trendColor) {
        this.trendColor = trendColor;
    }

    public void setPriceText(@Nullable String priceText) {
        this.priceText = priceText;
    }

    public void setChangeText(@Nullable String changeText) {
        this.changeText = changeText;
    }

    public void setMarketText(@Nullable String marketText) {
        this.marketText = marketText;
    }

    public void setColor(@Nullable Integer color) {
        this.color = color;
    }

    public void setTrendMentionPoints(@Nullable List<TopicStockTrendMentionPoint> trendMentionPoints) {
        this.trendMentionPoints = trendMentionPoints;
    }

    public void setSymbol(@Nullable String symbol) {
        this.symbol = symbol;
    }

    public void afterPropsSet() {
        nameView.setText(stockName == null ? "" : stockName);
        // stockCode wins and symbol is used only when the code is null; code "ABC" with marketText
        // "X" shows "ABC X", and a null or empty marketText adds no space.
        String code = stockCode != null ? stockCode : symbol;
        codeView.setText((code == null ? "" : code) + (marketText == null || marketText.isEmpty() ? "" : " " + marketText));
        // A missing price or change shows "--" rather than blank.
        priceView.setText(priceText == null ? "--" : priceText);
        changeView.setText(changeText == null ? "--" : changeText);
        // Null and 0 both count as unset, so a fully transparent colour can't be chosen. Resetting
        // to the name view's colours keeps a recycled view from keeping an earlier stock's colour.
        if (trendColor != null && trendColor != 0) {
            changeView.setTextColor(trendColor);
        } else {
            changeView.setTextColor(nameView.getTextColors());
        }
        // Same rule for the price colour: null or 0 falls back to the name view's text colours.
        if (color != null && color != 0) {
            priceView.setTextColor(color);
        } else {
            priceView.setTextColor(nameView.getTextColors());
        }
        // Passing a null period means no suffix, so only the total number shows.
        mentionView.setText(formatMentionCount(null, TopicStockTrendMentionPoint.total(trendMentionPoints)));
    }

    /** A mention count as shown (over a K-line period such as "1M" when one is given): "128", "1.2k", "3.4w". */
    public static String formatMentionCount(@Nullable String period, int count) {
        // Thresholds go from the top down: 12345 gives 1.2345 and "1.2w", 1500 gives "1.5k", 999
        // stays "999", and 9999 rounds to "10.0k". Locale.US keeps a dot as the decimal mark, and
        // negative counts print as they are.
        String number;
        if (count >= 10000) {
            number = String.format(java.util.Locale.US, "%.1fw", count / 10000f);
        } else if (count >= 1000) {
            number = String.format(java.util.Locale.US, "%.1fk", count / 1000f);
        } else {
            number = String.valueOf(count);
        }
        // Null or empty period returns the number alone; "1M" makes "1.2k / 1M".
        return period == null || period.isEmpty() ? number : number + " / " + period;
    }
}
