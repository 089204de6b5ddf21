/*
 * Renders one stock card of a post: the setters only store values, and afterPropsSet then writes
 * the name, code line and author line into text views built in code. The author view is created by
 * the first setAuthor call, so setAuthor must run before afterPropsSet.
 */
package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.Stock;

/**
 * A stock mentioned in a post, with its trend: the stock's name (the given name, else the stock's) and its code and market ("700.HK").
 */
public class TopicItemStockTrendView extends LinearLayout {
    final TextView nameView;
    final TextView codeView;
    private Long stockId;
    private String stockName;
    private String currency;
    private String code;
    private String market;
    private Stock stock;

    public TopicItemStockTrendView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
        codeView = new TextView(context);
        addView(codeView);
    }

    public void setStockId(@Nullable Long stockId) {
        this.stockId = stockId;
    }

    public void setStockName(@Nullable String stockName) {
        this.stockName = stockName;
    }

    public void setCurrency(@Nullable String currency) {
        this.currency = currency;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setMarket(@Nullable String market) {
        this.market = market;
    }

    public void setStock(@Nullable Stock stock) {
        this.stock = stock;
    }

    public void afterPropsSet() {
        String name = stockName != null ? stockName : stock == null ? null : stock.getName();
        nameView.setText(name == null ? "" : name);
        // Code and market join with a dot, e.g. 700 and HK give 700.HK; a null or empty market
        // leaves just the code.
        codeView.setText((code == null ? "" : code) + (market == null || market.isEmpty() ? "" : "." + market));
        // A null stock id clears any tag left from an earlier bind.
        setTag(stockId);
        authorView.setText(authorLine());
        // An empty author line uses GONE so the row takes no space.
        authorView.setVisibility(authorView.length() == 0 ? GONE : VISIBLE);
    }

    private String userName;
    private String authorType;
    private Long publishedAt;
    private TextView authorView;

    /** Who gave the view (an institute's name marked as such) and the day, in seconds. */
    public void setAuthor(@Nullable String userName, @Nullable String authorType, @Nullable Long publishedAt) {
        this.userName = userName;
        this.authorType = authorType;
        this.publishedAt = publishedAt;
        // Created once and appended after the name and code views, so repeated calls reuse it
        // instead of adding rows.
        if (authorView == null) {
            authorView = new TextView(getContext());
            addView(authorView);
        }
    }

    /**
     * The institute suffix needs authorType exactly Institute and a non-empty name; the date needs
     * a positive publishedAt. With no name but a time, only the date shows, with no separator.
     */
    private String authorLine() {
        StringBuilder line = new StringBuilder(userName == null ? "" : userName);
        if ("Institute".equals(authorType) && line.length() > 0) {
            line.append(" (institute)");
        }
        if (publishedAt != null && publishedAt > 0) {
            if (line.length() > 0) line.append(" · ");
            // Seconds times 1000 give the milliseconds Date expects; the day follows the device's
            // default time zone, since only the locale is fixed.
            line.append(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date(publishedAt * 1000)));
        }
        return line.toString();
    }
}
