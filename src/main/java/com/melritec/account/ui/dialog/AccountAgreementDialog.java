/*
 * Shows a fixed agreement text in the shared text-content layout, with cancel and agree buttons.
 * BaseDialog calls preInit to set the title and buttons, and onViewCreated fills the text view.
 * The agree button asks the routed account service for account info; the dialog closes only when
 * that request succeeds, and stays open on failure.
 */
package com.melritec.account.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.melritec.account.R;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.uiLib.dialog.BaseDialog;
import com.melritec.common.utils.ToastUtils;

import callback.ApiCallback;

/** The options trading agreement of the current capital account: "agree" signs it on the server. */
public class AccountAgreementDialog extends BaseDialog {

    public void show(FragmentManager manager) {
        show(manager, "AccountAgreementDialog");
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.account_dialog_text_content;
    }

    @Override
    protected void preInit() {
        setTitle(R.string.account_agreement_title);
        setLeftBtn(R.string.comm_cancel, v -> dismissAllowingStateLoss());
        setRightBtn(R.string.account_agreement_agree, v -> {
            // The service is looked up through the router on each tap; the dialog keeps no
            // reference to it.
            AccountService accountService = RouteTable.router.accountService().get();
            accountService.requestAccountInfo(new ApiCallback<Object>() {
                @Override
                public void onReqSuccess(Object data) {
                    // dismissAllowingStateLoss is used because this answer can arrive after the
                    // host activity has saved its state, where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                }

                @Override
                public void onReqFailed(int code, String message) {
                    // On failure the dialog stays open with the server's message, so the user can
                    // tap agree again.
                    ToastUtils.showToast(message);
                }
            });
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.account_dialog_text)).setText(R.string.account_agreement_content);
    }
}
