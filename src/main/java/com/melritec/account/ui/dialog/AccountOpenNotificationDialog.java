/*
 * Works as one entry in a dialog queue through IDialog. The caller sets the config and fragment
 * manager, then the queue calls showIDialog. When the notice cannot show, it reports a dismissal
 * at once so the queue moves on. Otherwise it shows and reports that it is showing. preInit builds
 * the buttons from the config, onViewCreated fills the text, and onDismiss passes every close to
 * both the config's callback and the queue listener.
 */
package com.melritec.account.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.melritec.account.AccountCache;
import com.melritec.account.R;
import com.melritec.common.global.entity.NotifyDialogConfig;
import com.melritec.common.manager.dialog.IDialog;
import com.melritec.common.manager.dialog.OnIDialogDismissListener;
import com.melritec.common.manager.dialog.OnIDialogShowListener;
import com.melritec.common.uiLib.dialog.BaseDialog;

/**
 * A notice from the server (NotifyDialogConfig) queued through DialogManager. A notice with a
 * cache flag shows once: the flag is stored when it shows and a later one with the same flag is
 * skipped. The action button (when showAction) confirms, the other cancels; either way the
 * config's callback hears the dismissal.
 */
public class AccountOpenNotificationDialog extends BaseDialog implements IDialog {
    private NotifyDialogConfig config;
    /**
     * Read only by showIDialog; if it is still null then, the notice is skipped and reported as
     * dismissed.
     */
    private FragmentManager fragmentManager;
    /**
     * The queue's listener; it hears both a skipped notice and a real close.
     */
    private OnIDialogDismissListener dismissListener;
    private OnIDialogShowListener showListener;

    /** The stored key of the notices of one kind (cacheFlag). */
    public static String cacheFlagOf(int cacheFlag) {
        // For example, cacheFlagOf(3) gives "notify_dialog_flag_3"; showIDialog itself uses
        // config.cacheFlag as the stored key as it is.
        return "notify_dialog_flag_" + cacheFlag;
    }

    public static AccountOpenNotificationDialog newInstance() {
        return new AccountOpenNotificationDialog();
    }

    public void setConfig(NotifyDialogConfig config) {
        this.config = config;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void setDialogDismissListener(OnIDialogDismissListener dialogDismissListener) {
        this.dismissListener = dialogDismissListener;
    }

    @Override
    public void setDialogShowListener(OnIDialogShowListener onIDialogShowListener) {
        this.showListener = onIDialogShowListener;
    }

    @Override
    public void showIDialog() {
        // A config with an empty cacheFlag is never treated as shown before, so it can show any
        // number of times.
        boolean shownBefore = config != null && !TextUtils.isEmpty(config.cacheFlag)
                && AccountCache.getInstance().getBoolean(config.cacheFlag, false);
        // isStateSaved guards show: committing the dialog after the host saved its state would
        // throw, so the notice is skipped instead.
        if (config == null || fragmentManager == null || fragmentManager.isStateSaved() || shownBefore) {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            return;
        }
        if (!TextUtils.isEmpty(config.cacheFlag)) {
            // The flag is stored before showing, so the notice counts as seen even if the user
            // closes it without acting.
            AccountCache.getInstance().putBoolean(config.cacheFlag, true);
        }
        show(fragmentManager, "AccountOpenNotificationDialog");
        if (showListener != null) {
            // onShow is reported right after show is requested, before the dialog's view exists.
            showListener.onShow();
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.account_dialog_text_content;
    }

    @Override
    protected void preInit() {
        // A cancel tap calls onCancel and then dismisses; the dismissal also reaches onDismiss
        // below, so the callback hears onCancel followed by onDismiss.
        setLeftBtn(R.string.comm_cancel, v -> {
            if (config != null && config.callback != null) {
                config.callback.onCancel();
            }
            dismissAllowingStateLoss();
        });
        // Without showAction no right button is set here, so only cancel is offered.
        if (config != null && config.showAction) {
            setRightBtn(R.string.comm_confirm, v -> {
                // config needs no null check here, because this button exists only when config was
                // non-null in preInit.
                if (config.callback != null) {
                    config.callback.onConfirm();
                }
                dismissAllowingStateLoss();
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (config == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.account_dialog_text)).setText(config.content);
        // actionTxt replaces the comm_confirm label set in preInit; when it is empty, that label
        // stays.
        if (config.showAction && !TextUtils.isEmpty(config.actionTxt)) {
            ((TextView) view.findViewById(R.id.base_dialog_right)).setText(config.actionTxt);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every close, whether from a button or another cause, so both listeners hear
        // each dismissal.
        super.onDismiss(dialog);
        if (config != null && config.callback != null) {
            config.callback.onDismiss();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
