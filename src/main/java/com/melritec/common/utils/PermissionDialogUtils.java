/*
 * Puts a rationale dialog in front of an RxPermissions request. When everything is already held,
 * result gets a granted Permission at once. Otherwise OK runs the system request and Cancel
 * reports a denial. The reported Permission is named after the first requested permission and
 * stands for the whole group.
 */
package com.melritec.common.utils;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Asks for permissions after a tip saying why (title and message resources). Permissions already
 * held skip the tip. The result reports granted only when every permission is held.
 */
public final class PermissionDialogUtils {
    private PermissionDialogUtils() {
    }

    public static void requestWithTip(FragmentActivity activity, Consumer<Permission> result, int titleRes, int messageRes,
                                      String type, String... permissions) {
        if (PermissionUtils.INSTANCE.hasPermissions(activity, permissions)) {
            deliver(result, new Permission(permissions.length > 0 ? permissions[0] : "", true));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, (d, w) -> new RxPermissions(activity).request(permissions)
                        .subscribe(granted -> deliver(result, new Permission(permissions[0], granted))))
                .setNegativeButton(android.R.string.cancel, (d, w) -> deliver(result, new Permission(permissions[0], false)))
                .show();
    }

    /**
     * Consumer.accept declares Exception, so a checked exception from the result handler is
     * rethrown wrapped in a RuntimeException, which the dialog and subscriber lambdas are allowed
     * to throw.
     */
    private static void deliver(Consumer<Permission> result, Permission permission) {
        try {
            result.accept(permission);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
