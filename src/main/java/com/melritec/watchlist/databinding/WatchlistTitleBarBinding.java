/*
 * Holds the shared title bar's back button and title, resolved from the included bar's root; it
 * has no inflate of its own and is built over an existing view, as LayoutWatchlistStockIconBinding
 * does.
 */
package com.melritec.watchlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melritec.watchlist.R;

/** Binding of the included watchlist_title_bar: the back button and the title. */
public class WatchlistTitleBarBinding extends ViewDataBinding {
    public final View titleBarLeftBtn;
    public final TextView titleBarTitle;

    public WatchlistTitleBarBinding(View root) {
        super(null, root, 0);
        this.titleBarLeftBtn = root.findViewById(R.id.title_bar_left_btn);
        this.titleBarTitle = root.findViewById(R.id.title_bar_title);
    }
}
