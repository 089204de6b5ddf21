package com.melritec.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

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

    /** Offers the update on the top page (or, when that page is closing, the next one shown); "update" opens the download address. */
    public static void show(ApkVersion version) {
        Activity activity = AppContext.getTopActivity();
        if (activity == null || version == null) {
            return;
        }
        if (activity.isFinishing()) {   // the welcome page handing over to phone login: the next page shown gets it
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityResumed(Activity page) {
                    page.getApplication().unregisterActivityLifecycleCallbacks(this);
                    show(version);
                }
                @Override public void onActivityCreated(Activity page, Bundle state) { }
                @Override public void onActivityStarted(Activity page) { }
                @Override public void onActivityPaused(Activity page) { }
                @Override public void onActivityStopped(Activity page) { }
                @Override public void onActivitySaveInstanceState(Activity page, Bundle state) { }
                @Override public void onActivityDestroyed(Activity page) { }
            });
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
