/*
 * Exposes the hold-list layout's title text and row container, each looked up once by id when
 * inflate builds the view, so a screen can fill them without its own lookups.
 */
package com.melritec.wealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melritec.wealth.R;

/** Binding of wealth_fragment_hold_list: a title and the rows of positions. */
public class WealthFragmentHoldListBinding extends ViewDataBinding {
    public final TextView tvHoldTitle;
    public final LinearLayout llHoldRows;

    protected WealthFragmentHoldListBinding(View root) {
        // No binding component and zero observed fields, so this binding only holds views and
        // tracks no data.
        super(null, root, 0);
        this.tvHoldTitle = root.findViewById(R.id.tv_hold_title);
        // findViewById gives null for an id the inflated layout lacks.
        this.llHoldRows = root.findViewById(R.id.ll_hold_rows);
    }

    public static WealthFragmentHoldListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WealthFragmentHoldListBinding(inflater.inflate(R.layout.wealth_fragment_hold_list, parent, attachToParent));
    }
}
