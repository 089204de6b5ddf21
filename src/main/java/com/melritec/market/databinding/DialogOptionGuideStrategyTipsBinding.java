/*
 * Binds the option guide strategy tips dialog: a close icon, name and tips text, a detail image
 * and a confirm button. Each is looked up by id once in the constructor and kept in a final field.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.dialog_option_guide_strategy_tips. */
public class DialogOptionGuideStrategyTipsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.ImageView ivDetail;
    @NonNull
    public final android.widget.TextView btnConfirm;

    protected DialogOptionGuideStrategyTipsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // The lookups run in field order but do not depend on one another; each one searches the
        // whole tree under root.
        this.ivClose = root.findViewById(R.id.iv_close);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvTips = root.findViewById(R.id.tv_tips);
        this.ivDetail = root.findViewById(R.id.iv_detail);
        this.btnConfirm = root.findViewById(R.id.btn_confirm);
    }

    @NonNull
    public static DialogOptionGuideStrategyTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.dialog_option_guide_strategy_tips, root, attachToRoot));
    }

    @NonNull
    public static DialogOptionGuideStrategyTipsBinding bind(@NonNull View view) {
        // The view must come from dialog_option_guide_strategy_tips, because bind does no check of
        // its own.
        return new DialogOptionGuideStrategyTipsBinding(null, view, 0);
    }
}
