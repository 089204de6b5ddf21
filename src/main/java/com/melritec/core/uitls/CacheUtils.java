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
}
