/*
 * Holds the ratio popup's views, each found once by id inside an already inflated root; a missing
 * id leaves its field null.
 */
package com.melritec.trade.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melritec.mdtrade.widget.view.SilentSwitch;
import com.melritec.trade.R;

/**
 * Binding of market_view_popup_warehouse2, the deal form's ratio popup: title, settings button,
 * the ratio rows' container, and the fractional-shares switch row.
 */
public class MarketViewPopupWarehouse2Binding extends ViewDataBinding {
    public final View clContainer;
    public final TextView tvPopupTitle;
    public final ImageView ivSetting;
    public final FrameLayout flContent;
    public final View clFractional;
    public final SilentSwitch switchFractional;

    public MarketViewPopupWarehouse2Binding(DataBindingComponent component, View root) {
        // Zero local fields: the binding observes no data, so nothing here updates the views on
        // its own.
        super(component, root, 0);
        // The container is the root view itself, not a lookup, so it is set even if the layout's
        // root has no id.
        this.clContainer = root;
        this.tvPopupTitle = root.findViewById(R.id.tv_popup_title);
        this.ivSetting = root.findViewById(R.id.iv_setting);
        this.flContent = root.findViewById(R.id.fl_content);
        this.clFractional = root.findViewById(R.id.cl_fractional);
        this.switchFractional = root.findViewById(R.id.switch_fractional);
    }
}
