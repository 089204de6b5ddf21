package com.melritec.common.uiLib.listener;

/** Hears a share sheet: the platform picked, and its dismissal (optional to handle). */
public interface ShareListener {
    void share(String platform);

    default void dismiss() {
    }
}
