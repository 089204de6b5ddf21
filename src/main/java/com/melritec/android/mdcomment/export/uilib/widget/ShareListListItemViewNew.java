/*
 * Shows a stock list's name and its counts in two text rows stacked vertically. The data handed to
 * setSharelistData is only stored, and the rows change only when afterPropsSet runs, so callers
 * set the data first and then call afterPropsSet.
 */
package com.melritec.android.mdcomment.export.uilib.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.StockListInfo;
import com.melritec.libcomment.R;

/**
 * A stock list in a list of share lists: its name, and how many stocks and followers it has.
 * Built in code.
 */
public class ShareListListItemViewNew extends LinearLayout {
    private final TextView nameView;
    private final TextView countsView;
    private StockListInfo sharelistData;

    public ShareListListItemViewNew(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        // The ids come from the library's resources, so the two rows can be found with
        // findViewById.
        nameView.setId(R.id.share_list_name);
        countsView = new TextView(context);
        countsView.setId(R.id.share_list_counts);
        addView(nameView);
        addView(countsView);
    }

    public void setSharelistData(@Nullable StockListInfo sharelistData) {
        this.sharelistData = sharelistData;
    }

    /**
     * With no data both rows are set to empty text rather than keeping the previous list's values.
     * The counts row formats share_list_counts with the stock count as the first argument and the
     * subscriber count as the second.
     */
    public void afterPropsSet() {
        nameView.setText(sharelistData == null ? "" : sharelistData.getName());
        countsView.setText(sharelistData == null ? "" : getResources().getString(R.string.share_list_counts,
                sharelistData.getStocks_count(), sharelistData.getSubscribers_count()));
    }
}
