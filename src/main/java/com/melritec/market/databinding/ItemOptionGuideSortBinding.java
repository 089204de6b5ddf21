/*
 * Wraps the single text view of item_option_guide_sort. inflate expands the layout and hands the
 * root to bind, which builds the binding and looks tv_item up once.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.item_option_guide_sort. */
public class ItemOptionGuideSortBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvItem;

    protected ItemOptionGuideSortBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.tvItem = root.findViewById(R.id.tv_item);
    }

    @NonNull
    public static ItemOptionGuideSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.item_option_guide_sort, root, attachToRoot));
    }

    @NonNull
    public static ItemOptionGuideSortBinding bind(@NonNull View view) {
        // Passing null and 0 registers no binding component and no observed local fields with the
        // base class; the view may be freshly inflated or an existing one.
        return new ItemOptionGuideSortBinding(null, view, 0);
    }
}
