package com.melritec.libsocial.core.exception;

/** Why a platform flow failed: a code (-1 for an SDK error) and its message. */
public class SocialError {
    private final int code;
    private final String message;

    private SocialError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static SocialError make(int code, String message) {
        return new SocialError(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
