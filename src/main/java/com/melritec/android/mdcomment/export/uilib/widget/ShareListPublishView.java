/*
 * Fills a two-row vertical layout, name above counts, that is built in code. setData writes both
 * rows at once, so there is no separate step to apply the data.
 */
package com.melritec.android.mdcomment.export.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.StockListInfo;
import com.melritec.libcomment.R;

/**
 * Preview of a stock list attached to a post: its name, how many stocks it holds and how many
 * members follow it.
 */
public class ShareListPublishView extends LinearLayout {
    private final TextView nameView;
    private final TextView countsView;

    public ShareListPublishView(Context context) {
        // Delegates to the two-argument constructor, so both ways of building the view create the
        // same rows.
        this(context, null);
    }

    public ShareListPublishView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setId(R.id.share_list_name);
        countsView = new TextView(context);
        countsView.setId(R.id.share_list_counts);
        addView(nameView);
        addView(countsView);
    }

    /**
     * stockList must not be null, since its getters are called directly. The counts line joins
     * each label to its number with one space and the two pairs with two spaces: 12 stocks and 340
     * followers give "<stocks label> 12  <followers label> 340".
     */
    public void setData(StockListInfo stockList) {
        nameView.setText(stockList.getName());
        countsView.setText(getResources().getString(R.string.stock_group_stocks) + " " + stockList.getStocks_count()
                + "  " + getResources().getString(R.string.stock_group_followers) + " " + stockList.getSubscribers_count());
    }
}
