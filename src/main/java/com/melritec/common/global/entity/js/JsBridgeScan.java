package com.melritec.common.global.entity.js;

/** lbScanCode argument: onlyFromCamera hides the pick-from-album choice. */
public class JsBridgeScan {
    private boolean onlyFromCamera;

    public boolean isOnlyFromCamera() { return onlyFromCamera; }
}
