package com.melritec.common.manager.dialog;

/** Told when a queued dialog appears. */
public interface OnIDialogShowListener {
    void onShow();
}
