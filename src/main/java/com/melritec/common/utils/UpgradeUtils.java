/*
 * Forwards AppUpdateHelper's check result to an UpgradeCallback, mapping onUpdate to onUpgrade and
 * onNoUpdate to onNoUpgrade, and hands the version to AppUpdateHelper.show for the prompt.
 */
package com.melritec.common.utils;

import com.melritec.common.global.entity.ApkVersion;

/** The launch-time upgrade check: asks the server for the newest version (AppUpdateHelper) and shows the prompt. */
public final class UpgradeUtils {
    public interface UpgradeCallback {
        void onUpgrade(ApkVersion version);

        void onNoUpgrade();
    }

    private UpgradeUtils() {
    }

    public static void checkUpgrade(UpgradeCallback callback) {
        AppUpdateHelper.check(new AppUpdateHelper.Callback() {
            @Override
            public void onUpdate(ApkVersion version) {
                callback.onUpgrade(version);
            }

            @Override
            public void onNoUpdate() {
                callback.onNoUpgrade();
            }
        });
    }

    public static void showUpgradeDialog(ApkVersion version) {
        AppUpdateHelper.show(version);
    }
}
