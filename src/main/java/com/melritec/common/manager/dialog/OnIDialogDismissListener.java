package com.melritec.common.manager.dialog;

/** Told when a queued dialog goes away, so DialogManager shows the next one. */
public interface OnIDialogDismissListener {
    void onDismiss();
}
