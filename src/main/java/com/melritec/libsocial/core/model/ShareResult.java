package com.melritec.libsocial.core.model;

/**
 * How a share went: code 0 = shared, other codes = cancelled or failed, with the platform it went
 * to and a message.
 */
public class ShareResult {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CANCEL = 1;

    public final int code;
    public final String platform;
    public final String msg;

    public ShareResult(int code, String platform, String msg) {
        this.code = code;
        this.platform = platform;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
