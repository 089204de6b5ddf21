package com.melritec.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melritec.common.global.entity.ApkVersion;
import com.melritec.common.manager.RemoteConfigManager;

import app.AppContext;

/**
 * Whether a newer app version is out: the latest version is published in remote config
 * ("android_apk_version", an ApkVersion object) and compared with the installed version name,
 * number by number (1.10.0 is newer than 1.9.3).
 */
public final class UpgradeChecker {
    public static final String KEY_APK_VERSION = "android_apk_version";

    public interface UpgradeListener {
        void onNewVersion(ApkVersion apkVersion);

        void onNoUpdate();
    }

    private UpgradeChecker() {
    }

    public static void check(UpgradeListener listener) {
        String json = RemoteConfigManager.getInstance().getString(KEY_APK_VERSION);
        ApkVersion latest = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                latest = JSON.parseObject(json, ApkVersion.class);
            } catch (RuntimeException ignored) {
                // not a version object: treated as no update
            }
        }
        if (latest != null && compare(latest.getVersion(), installedVersion()) > 0) {
            listener.onNewVersion(latest);
        } else {
            listener.onNoUpdate();
        }
    }

    static String installedVersion() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** Positive when a is newer than b; missing parts count as 0, non-numbers as 0. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) return 0;
        try {
            return Integer.parseInt(parts[i].replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
