package com.melritec.market.mvp.ui.utils;

/** Callbacks of the stock detail's tab guides. */
public class TabGuideCallbacks {

    /** The tab order chosen in the guide was saved (and posted). */
    public interface OnTabOrderSavedListener {
        void onTabOrderSaved();
    }
}
