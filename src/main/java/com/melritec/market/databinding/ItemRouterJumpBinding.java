/*
 * Wraps the text view of item_router_jump. inflate is the only way in: it expands the layout and
 * builds the binding around the view it returns, and there is no bind from an existing view.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of item_router_jump: one entry of the debug jump page. */
public class ItemRouterJumpBinding extends ViewDataBinding {
    public final TextView tv;

    protected ItemRouterJumpBinding(View root) {
        // No binding component and no observed local fields.
        super(null, root, 0);
        this.tv = root.findViewById(R.id.tv);
    }

    public static ItemRouterJumpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemRouterJumpBinding(inflater.inflate(R.layout.item_router_jump, parent, attachToParent));
    }
}
