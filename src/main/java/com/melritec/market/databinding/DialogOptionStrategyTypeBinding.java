/*
 * Binds the option strategy type dialog: a title, two icons, and two lists named rvGridDatas and
 * rvVertDatas. All of them are found by id once in the constructor.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.dialog_option_strategy_type. */
public class DialogOptionStrategyTypeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView ivMoreFeatures;
    @NonNull
    public final android.widget.ImageView ivUnorderedList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGridDatas;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVertDatas;

    protected DialogOptionStrategyTypeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.ivMoreFeatures = root.findViewById(R.id.iv_more_features);
        this.ivUnorderedList = root.findViewById(R.id.iv_unordered_list);
        // Both lists are exposed as plain RecyclerViews; no layout manager or adapter is set on
        // them here.
        this.rvGridDatas = root.findViewById(R.id.rv_grid_datas);
        this.rvVertDatas = root.findViewById(R.id.rv_vert_datas);
    }

    @NonNull
    public static DialogOptionStrategyTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.dialog_option_strategy_type, root, attachToRoot));
    }

    @NonNull
    public static DialogOptionStrategyTypeBinding bind(@NonNull View view) {
        // No binding component and zero local fields are passed, so the binding observes nothing.
        return new DialogOptionStrategyTypeBinding(null, view, 0);
    }
}
