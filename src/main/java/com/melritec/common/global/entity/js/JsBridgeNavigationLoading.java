package com.melritec.common.global.entity.js;

/** lbSetNavigationLoading argument: progress 0 to 1 of the bar under the title. */
public class JsBridgeNavigationLoading {
    private float progress;
    private boolean animated;

    public float getProgress() { return progress; }

    public boolean isAnimated() { return animated; }
}
