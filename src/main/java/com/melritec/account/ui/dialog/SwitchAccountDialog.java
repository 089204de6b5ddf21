/*
 * Builds a two-button dialog around a text layout; the confirm action comes from the caller
 * through newInstance, so the caller decides when the dialog closes, and the body text is set once
 * the view exists.
 */
package com.melritec.account.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.melritec.account.R;
import com.melritec.common.uiLib.dialog.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Virtual-asset symbols trade only in the virtual-asset account: offers to switch to it. Confirm runs the given action with this dialog (the action closes it); cancel only
 * closes it.
 */
public class SwitchAccountDialog extends BaseDialog {
    /**
     * Set only by newInstance and kept only in memory; when it is null, confirm does nothing.
     */
    private Function1<BaseDialog, Unit> onConfirm;

    public static SwitchAccountDialog newInstance(Function1<BaseDialog, Unit> onConfirm) {
        SwitchAccountDialog dialog = new SwitchAccountDialog();
        dialog.onConfirm = onConfirm;
        return dialog;
    }

    public void show(FragmentManager manager) {
        // A fixed tag, so every show of this dialog uses the same fragment tag.
        show(manager, "SwitchAccountDialog");
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.account_dialog_text_content;
    }

    @Override
    protected void preInit() {
        setTitle(R.string.account_switch_va_title);
        // Dismissing with state loss allowed does not throw if the host's state was already saved.
        setLeftBtn(R.string.comm_cancel, v -> dismissAllowingStateLoss());
        setRightBtn(R.string.account_switch_va_confirm, v -> {
            if (onConfirm != null) {
                // The dialog itself is passed so the action can close it when it is done.
                onConfirm.invoke(this);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.account_dialog_text)).setText(R.string.account_switch_va_content);
    }
}
