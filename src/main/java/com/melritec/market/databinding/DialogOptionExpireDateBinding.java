/*
 * Holds the option expiry date dialog's wheel and its cancel and confirm buttons, found by id in
 * the constructor. inflate inflates dialog_option_expire_date and hands the root to bind.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.dialog_option_expire_date. */
public class DialogOptionExpireDateBinding extends ViewDataBinding {
    @NonNull
    public final wheel.WheelView wvExpireDate;
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnConfirm;

    protected DialogOptionExpireDateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // The wheel is a wheel.WheelView from outside the market package, and it is bound the same
        // way as the plain views, by id on the root.
        this.wvExpireDate = root.findViewById(R.id.wv_expire_date);
        this.btnCancel = root.findViewById(R.id.btn_cancel);
        this.btnConfirm = root.findViewById(R.id.btn_confirm);
    }

    @NonNull
    public static DialogOptionExpireDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.dialog_option_expire_date, root, attachToRoot));
    }

    @NonNull
    public static DialogOptionExpireDateBinding bind(@NonNull View view) {
        // Builds the binding with no component and zero local fields.
        return new DialogOptionExpireDateBinding(null, view, 0);
    }
}
