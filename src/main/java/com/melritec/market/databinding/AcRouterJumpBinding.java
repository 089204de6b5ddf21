/*
 * Binds the debug jump page layout, exposing only its list, which is found by id when the binding
 * is made.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.market.R;

/** Binding of ac_router_jump: the debug jump page's list. */
public class AcRouterJumpBinding extends ViewDataBinding {
    public final RecyclerView rvData;

    protected AcRouterJumpBinding(View root) {
        super(null, root, 0);
        this.rvData = root.findViewById(R.id.rv_data);
    }

    public static AcRouterJumpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This binding has no bind(View) method; the view comes only from inflating
        // ac_router_jump.
        return new AcRouterJumpBinding(inflater.inflate(R.layout.ac_router_jump, parent, attachToParent));
    }
}
