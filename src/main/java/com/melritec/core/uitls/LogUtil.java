package com.melritec.core.uitls;

/** Short-form logger some callers use; writes through LogUtils. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }
}
