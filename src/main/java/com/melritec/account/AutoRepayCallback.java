package com.melritec.account;

import android.view.View;

import com.melritec.common.router.service.AccountService;
import com.melritec.common.uiLib.dialog.BottomConfirmDialog;
import com.melritec.common.utils.ToastUtils;

import callback.ApiCallback;

/**
 * Answer of turning automatic currency exchange for repayment on: the confirm dialog closes and
 * the caller's confirm listener runs with the clicked view; a failure shows the server's message
 * and leaves the dialog open.
 */
public class AutoRepayCallback implements ApiCallback<Object> {
    private final AccountService accountService;
    private final BottomConfirmDialog dialog;
    private final View.OnClickListener okListener;
    private final View clickedView;

    public AutoRepayCallback(AccountService accountService, BottomConfirmDialog dialog,
                             View.OnClickListener okListener, View clickedView) {
        this.accountService = accountService;
        this.dialog = dialog;
        this.okListener = okListener;
        this.clickedView = clickedView;
    }

    @Override
    public void onReqSuccess(Object data) {
        dialog.dismissAllowingStateLoss();
        if (okListener != null) {
            okListener.onClick(clickedView);
        }
        if (accountService.isLogin()) {
            accountService.refreshAccountInfo();
        }
    }

    @Override
    public void onReqFailed(int code, String message) {
        ToastUtils.showToast(message);
    }
}
