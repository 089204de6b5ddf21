package com.melritec.core.uitls;

import android.content.Context;

import java.io.File;

/** The app's cache files. */
public final class CacheUtils {
    private CacheUtils() {
    }

    /** Deletes everything in the app's cache directories (internal and external). */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * A random key made once per installation and kept in the app's private files (a cache clear
     * does not reach it).
     */
    public static synchronized String getDeviceKey(Context context) {
        File file = new File(context.getFilesDir(), "device_key");
        try {
            if (file.exists()) {
                return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
            }
            String key = java.util.UUID.randomUUID().toString();
            java.nio.file.Files.write(file.toPath(), key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return key;
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** The SHA-256 digest of text, in lower-case hex. */
    public static String digest(String text) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
