/*
 * A shared INSTANCE checks grants through ContextCompat, lists the storage permissions to ask for
 * on the running Android version, and shows a long toast.
 */
package com.melritec.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/** Runtime permission checks. */
public final class PermissionUtils {
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    private PermissionUtils() {
    }

    public boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted rather than failing.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every one of the permissions is granted. */
    public boolean hasPermissions(Context context, String... permissions) {
        // An empty list passes, so asking with getStoragePermissions() on Android 13 or later
        // returns true without any request.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** What reading and saving pictures needs on this Android version (nothing from 13 on). */
    public String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[0];
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public void showMessage(Context context, String message) {
        // The toast uses the application context rather than the caller's, and context must not be
        // null.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
