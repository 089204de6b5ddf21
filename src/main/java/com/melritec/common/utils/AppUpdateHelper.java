package com.melritec.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.melritec.common.global.entity.ApkVersion;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.uitls.DeviceUtils;

import app.AppContext;
import okhttp3.Response;

/**
 * Asks the server for the newest app version (GET /v1/app/version) and compares it with this
 * one. A newer version goes to onUpdate, otherwise onNoUpdate; the raw answer goes to onResponse.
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
        AppExecutors.IO.execute(() -> {
            String body = null;
            try (Response response = NetworkManager.getInstance().getClient().newCall(new okhttp3.Request.Builder()
                    .url(NetworkManager.getInstance().getBaseUrl() + "/v1/app/version?platform=android").build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    body = response.body().string();
                }
            } catch (Exception ignored) {
            }
            final String answer = body;
            AppExecutors.post(() -> deliver(answer, callback));
        });
    }

    private static void deliver(String body, Callback callback) {
        ApkVersion version = null;
        String data = null;
        if (body != null) {
            try {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(body);
                com.alibaba.fastjson.JSONObject payload = json.getJSONObject("data");
                data = payload == null ? body : payload.toJSONString();
                version = payload == null ? null : payload.getObject("target_version", ApkVersion.class);
            } catch (RuntimeException ignored) {
            }
            callback.onResponse(data);
        }
        if (version != null && isNewer(version.getVersion(), DeviceUtils.getAppVersionName())) {
            callback.onUpdate(version);
        } else {
            callback.onNoUpdate();
        }
    }

    /** Dotted versions compared number by number: 1.10.0 is newer than 1.9.3. */
    static boolean isNewer(String remote, String local) {
        if (remote == null || remote.isEmpty()) {
            return false;
        }
        String[] r = remote.split("\\.");
        String[] l = (local == null ? "" : local).split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? parse(r[i]) : 0;
            int b = i < l.length ? parse(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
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
