/*
 * Shows one of a profile's stock lists as a single text row. setStockInfo only stores the value
 * and afterPropsSet draws it, so the setter must run first.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.StockListInfo;

/**
 * One of a profile's stock lists (share lists): its name.
 */
public class ProfileShareListItemView extends LinearLayout {
    final TextView nameView;
    private StockListInfo stockInfo;

    public ProfileShareListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
    }

    public void setStockInfo(@Nullable StockListInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    /**
     * A null list or a list with a null name both show as empty text.
     */
    public void afterPropsSet() {
        nameView.setText(stockInfo == null || stockInfo.getName() == null ? "" : stockInfo.getName());
    }
}
