package com.melritec.market.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of the group search page's title bar: the back and cancel buttons (both close the page). */
public class MarketGroupSearchTitleBarBinding extends ViewDataBinding {
    public final View titleBarLeftBtn;
    public final View titleBarRightBtn;

    public MarketGroupSearchTitleBarBinding(View root) {
        super(null, root, 0);
        this.titleBarLeftBtn = root.findViewById(R.id.title_bar_left_btn);
        this.titleBarRightBtn = root.findViewById(R.id.title_bar_right_btn);
    }
}
