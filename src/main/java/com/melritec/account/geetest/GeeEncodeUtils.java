package com.melritec.account.geetest;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes the captcha scene names and accounts the captcha check is bound to. */
public class GeeEncodeUtils {
    private static final GeeEncodeUtils INSTANCE = new GeeEncodeUtils();

    public static GeeEncodeUtils getInstance() {
        return INSTANCE;
    }

    public static String encode(String origin) {
        if (origin == null) {
            return "";
        }
        return Base64.encodeToString(origin.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
