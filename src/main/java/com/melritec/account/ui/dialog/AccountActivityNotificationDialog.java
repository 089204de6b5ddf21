/*
 * A two-button dialog shown under a fixed tag. Cancel only dismisses; view dismisses and then
 * opens the message centre from the button's context. The unread count is read from
 * UnreadMessageManager when the view is created, so it does not change while the dialog is open.
 */
package com.melritec.account.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.melritec.account.R;
import com.melritec.account.utils.UnreadMessageManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.uiLib.dialog.BaseDialog;

/** Tells the member how many account messages wait unread; "view" opens the message centre. */
public class AccountActivityNotificationDialog extends BaseDialog {

    public void show(FragmentManager manager) {
        show(manager, "AccountActivityNotificationDialog");
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.account_dialog_text_content;
    }

    @Override
    protected void preInit() {
        setTitle(R.string.account_activity_notify_title);
        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        setLeftBtn(R.string.comm_cancel, v -> dismissAllowingStateLoss());
        setRightBtn(R.string.account_activity_notify_view, v -> {
            dismissAllowingStateLoss();
            RouteTable.router.messageCenter().navigation(v.getContext());
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.account_dialog_text)).setText(getString(R.string.account_activity_notify_content,
                UnreadMessageManager.INSTANCE.getUnReadMessageCount()));
    }
}
