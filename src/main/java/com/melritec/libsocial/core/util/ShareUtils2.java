/*
 * Static helpers for the share code: debug logging, empty-string checks, a file-provider content
 * URI for a file, and a check that an app is installed.
 */
package com.melritec.libsocial.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/** Small helpers of the share SDK. */
public final class ShareUtils2 {
    private ShareUtils2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** The content URI the app's file provider ("<package>.fileprovider") serves a cache file under. */
    public static String getFileProviderUri(String path, String packageName) {
        return "content://" + packageName + ".fileprovider/share/" + new File(path).getName();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // The app counts as installed when the package manager knows the name; a
        // NameNotFoundException is read as not installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
