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
        codeView.setText((code == null ? "" : code) + (market == null || market.isEmpty() ? "" : "." + market));
        setTag(stockId);
    }
}
