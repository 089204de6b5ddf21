/*
 * Gives typed access to the three text views of item_option_guide_hope. inflate expands the layout
 * and passes its root to bind, which builds the binding, and the constructor looks each view up by
 * id once.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.item_option_guide_hope. */
public class ItemOptionGuideHopeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView nameTv;
    @NonNull
    public final android.widget.TextView descView;

    /**
     * Each field is fixed here, so it keeps pointing at the view found under this root even if the
     * hierarchy changes later.
     */
    protected ItemOptionGuideHopeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = root.findViewById(R.id.title_tv);
        this.nameTv = root.findViewById(R.id.name_tv);
        this.descView = root.findViewById(R.id.desc_view);
    }

    @NonNull
    public static ItemOptionGuideHopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.item_option_guide_hope, root, attachToRoot));
    }

    @NonNull
    public static ItemOptionGuideHopeBinding bind(@NonNull View view) {
        // No binding component and zero observed local fields are passed, so the base class tracks
        // no observable data for this binding.
        return new ItemOptionGuideHopeBinding(null, view, 0);
    }
}
