package com.melritec.core.uitls;

/** View measurement helpers for Java callers. */
public final class ViewExt {
    private ViewExt() {
    }

    public static int dpToPx(int dp) {
        return ScreenUtils.dp2px(dp);
    }
}
