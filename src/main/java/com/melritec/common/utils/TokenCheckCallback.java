package com.melritec.common.utils;

/** Told whether the trade token check passed (true: the action may go on). */
public interface TokenCheckCallback {
    void onTokenChecked(boolean valid);
}
