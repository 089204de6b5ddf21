package com.melritec.common.utils.upgrade;

import java.io.File;

import app.AppContext;

/** The app-update files kept on the device: the downloaded installer packages. */
public final class UpgradeUtils {
    private static final UpgradeUtils INSTANCE = new UpgradeUtils();

    public static UpgradeUtils getInstance() {
        return INSTANCE;
    }

    private UpgradeUtils() {
    }

    /** Where update packages are downloaded. */
    public File getDownloadDir() {
        return new File(AppContext.getContext().getCacheDir(), "upgrade");
    }

    /** Deletes the downloaded update packages. */
    public void clearDownloads() {
        File[] files = getDownloadDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
