package com.melritec.market.mvp.ui.widget.stockDetail.draw;

/** The drawing bar's buttons, handled by the chart it draws on. */
public interface OperationBarCallback {
    /** Draw another shape of the same tool. */
    void onDrawContinue();

    /** Colour, thickness or line style changed. */
    void onDrawStyleChanged();

    void onDrawLock(boolean isLocked);

    /** A shape was finished: a short buzz. */
    void onVibrate();

    /** Delete the shape being edited. */
    void onDrawDelete();

    /** Leave drawing mode. */
    void onDrawExit();

    /** Open the list of drawing tools. */
    void onDrawListClick();

    void onDrawSettingClick();
}
