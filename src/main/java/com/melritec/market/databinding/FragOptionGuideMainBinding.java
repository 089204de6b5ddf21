/*
 * Binds the option guide's main page: a title, a description, a list and the gotoNextButton text
 * view. Each is looked up by id once in the constructor.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.frag_option_guide_main. */
public class FragOptionGuideMainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView descView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDatas;
    @NonNull
    public final android.widget.TextView gotoNextButton;

    protected FragOptionGuideMainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = root.findViewById(R.id.title_view);
        this.descView = root.findViewById(R.id.desc_view);
        this.rvDatas = root.findViewById(R.id.rv_datas);
        // gotoNextButton is a TextView, not a Button, and no click handling is attached to it
        // here.
        this.gotoNextButton = root.findViewById(R.id.goto_next_button);
    }

    @NonNull
    public static FragOptionGuideMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.frag_option_guide_main, root, attachToRoot));
    }

    @NonNull
    public static FragOptionGuideMainBinding bind(@NonNull View view) {
        // Passes no binding component and zero local fields.
        return new FragOptionGuideMainBinding(null, view, 0);
    }
}
