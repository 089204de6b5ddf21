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

    /** A password or other secret as it is sent to the server: SHA-256 of the text, hex. */
    public static String encrypt(String value) {
        return value == null ? null : digest("SHA-256", value);
    }

    /** MD5 of the text, hex (a short stable id for a value). */
    public static String encodeMd5(String value) {
        return value == null ? null : digest("MD5", value);
    }

    /** SHA-1 of the text, hex (request ids and other opaque tags). */
    public static String hash(String value) {
        return value == null ? null : digest("SHA-1", value);
    }

    private static String digest(String algorithm, String value) {
        try {
            byte[] bytes = java.security.MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(algorithm, e);
        }
    }
}
