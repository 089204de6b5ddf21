package com.melritec.account.geetest;

/**
 * The captcha scene / action type a flow names, as the captcha check and the server take it. The
 * callers compare the result with plain scene names ("account_change_email", "verify_email" …) and
 * some pass plain names to the check directly, so the name goes out as it is.
 */
public class GeeEncodeUtils {
    private static final GeeEncodeUtils INSTANCE = new GeeEncodeUtils();

    public static GeeEncodeUtils getInstance() {
        return INSTANCE;
    }

    public static String encode(String origin) {
        return origin;
    }

    /** Called once with the captcha setup (AppInitializer.initGeetest); the plain names need nothing prepared. */
    public void init() {
    }
}
