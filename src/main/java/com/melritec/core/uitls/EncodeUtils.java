package com.melritec.core.uitls;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes secrets (passwords, captcha accounts) for transport. */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
