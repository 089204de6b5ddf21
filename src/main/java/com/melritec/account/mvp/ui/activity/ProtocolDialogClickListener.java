/*
 * Opens the other-channels dialog when the more button beside the third-party login icons is
 * tapped.
 */
package com.melritec.account.mvp.ui.activity;

import android.app.Activity;
import android.view.View;

import listener.ViewClickListener;

import com.melritec.account.R;
import com.melritec.account.ui.ThirdLoginGroupView;
import com.melritec.account.ui.dialog.LoginChannelDialog;

import java.util.List;

class ProtocolDialogClickListener extends ViewClickListener {
    final WelcomeActivity welcomeActivity;
    /**
     * The same list instance that refreshThirdLoginChannels clears and refills, so each click
     * shows the channels from the latest refresh.
     */
    private final List channels;
    private final ThirdLoginGroupView group;

    ProtocolDialogClickListener(WelcomeActivity welcomeActivity, List channels, ThirdLoginGroupView group) {
        this.welcomeActivity = welcomeActivity;
        this.channels = channels;
        this.group = group;
    }

    @Override
    public void onViewClick(View v) {
        // Uses the auth page activity so the dialog appears above it, and falls back to the
        // welcome activity before that page is shown.
        Activity ctx = welcomeActivity.hostActivity != null ? welcomeActivity.hostActivity : welcomeActivity;
        LoginChannelDialog thirdLoginDialog = new LoginChannelDialog(ctx);
        thirdLoginDialog.setTitle(R.string.account_login_other_channel_title);
        thirdLoginDialog.cancelable(false).autoDismiss(true);
        thirdLoginDialog.setChannels(channels, group.getListener());
        thirdLoginDialog.show();
    }
}
