/*
 * Binds the option guide disclaimer dialog, whose only exposed view is its confirm button, found
 * by id when the binding is made.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.dialog_option_guide_disclaimer. */
public class DialogOptionGuideDisclaimerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnConfirm;

    protected DialogOptionGuideDisclaimerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // The button is looked up on the root that is passed in, so bind must receive a view
        // inflated from dialog_option_guide_disclaimer; otherwise the field is null despite its
        // NonNull mark.
        this.btnConfirm = root.findViewById(R.id.btn_confirm);
    }

    @NonNull
    public static DialogOptionGuideDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.dialog_option_guide_disclaimer, root, attachToRoot));
    }

    @NonNull
    public static DialogOptionGuideDisclaimerBinding bind(@NonNull View view) {
        return new DialogOptionGuideDisclaimerBinding(null, view, 0);
    }
}
