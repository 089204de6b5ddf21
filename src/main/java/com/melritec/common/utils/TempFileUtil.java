package com.melritec.common.utils;

import java.io.File;

import app.AppContext;

/** Paths for temporary images in the app's cache folder. */
public class TempFileUtil {
    private static final String DIR = "temp";

    private static File dir() {
        File dir = new File(AppContext.getContext().getCacheDir(), DIR);
        dir.mkdirs();
        return dir;
    }

    /** A new, unused image path (each call its own file). */
    public static String createTempImagePath() {
        return new File(dir(), "img_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".png").getPath();
    }

    /** The one temporary file that each new share image overwrites. */
    public static String getTempFile() {
        return new File(dir(), "temp_share.png").getPath();
    }
}
