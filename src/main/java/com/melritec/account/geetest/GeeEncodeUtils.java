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

    private volatile boolean ready;

    /** Checks once that the encoder works on this device (Base64 of a probe round-trips). */
    public void init() {
        String probe = "geetest";
        ready = probe.equals(new String(Base64.decode(encode(probe), Base64.NO_WRAP), StandardCharsets.UTF_8));
    }

    public boolean isReady() {
        return ready;
    }
}
