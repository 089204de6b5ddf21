package com.melritec.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.AppContext;

/** Files bundled in the app's assets. */
public final class FileHelper {
    private FileHelper() {
    }

    /** Whether the assets folder dir holds a file named name. */
    public static boolean exists(String dir, String name) {
        try {
            String[] names = AppContext.getContext().getAssets().list(dir);
            if (names != null) {
                for (String n : names) {
                    if (n.equals(name)) {
                        return true;
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return false;
    }

    /** Copies the asset at assetPath to the file targetPath; false when it could not. */
    public static boolean copy(String assetPath, String targetPath) {
        File target = new File(targetPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = AppContext.getContext().getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }
}
