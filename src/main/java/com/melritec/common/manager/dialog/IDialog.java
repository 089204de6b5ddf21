package com.melritec.common.manager.dialog;

/** A dialog DialogManager can queue: it shows itself and reports its dismissal. */
public interface IDialog {
    void setDialogDismissListener(OnIDialogDismissListener dialogDismissListener);

    void setDialogShowListener(OnIDialogShowListener onIDialogShowListener);

    void showIDialog();
}
