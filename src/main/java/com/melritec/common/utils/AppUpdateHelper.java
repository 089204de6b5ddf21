package com.melritec.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.melritec.common.global.entity.ApkVersion;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.core.concurrent.AppExecutors;

import app.AppContext;

/**
 * The newest app version is the remote config's (UpgradeChecker), delivered on the main thread:
 * a newer one goes to onResponse (as target_version) and onUpdate, otherwise onNoUpdate.
 */
public final class AppUpdateHelper {
    public interface Callback {
        void onUpdate(ApkVersion version);

        void onNoUpdate();

        default void onResponse(String response) {
        }
    }

    private AppUpdateHelper() {
    }

    public static void check(Callback callback) {
        AppExecutors.post(() -> UpgradeChecker.check(new UpgradeChecker.UpgradeListener() {
            @Override
            public void onNewVersion(ApkVersion version) {
                JSONObject answer = new JSONObject();
                answer.put("target_version", RemoteConfigManager.getInstance().getString(UpgradeChecker.KEY_APK_VERSION));
                callback.onResponse(answer.toJSONString());
                callback.onUpdate(version);
            }

            @Override
            public void onNoUpdate() {
                callback.onNoUpdate();
            }
        }));
    }

    /** Offers the update on the top page; "update" opens the download address. */
    public static void show(ApkVersion version) {
        Activity activity = AppContext.getTopActivity();
        if (activity == null || version == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(version.getVersion())
                .setMessage(version.getDesc())
                .setCancelable(!version.isForce())
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl()))));
        if (!version.isForce()) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }
}
