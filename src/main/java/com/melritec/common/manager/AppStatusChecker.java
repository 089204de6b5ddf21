/*
 * Downloads a JSON status file and, when it describes a maintenance window for this app, shows its
 * message in a dialog. checkAppStatus passes policy, bundle-id, throttle and in-progress guards,
 * builds an ordered list of status URLs, and hands the first URL to downloadStatusFile with a
 * callback that moves to the next URL after each failure. downloadStatusFile fetches into the
 * cache directory and, on success, passes the file to showMaintenanceIfNeeded. That method feeds
 * the parsed JSON to ChangeDomainHelper, then filters on status, bundle id, language and time
 * range. The static retryCount and isChecking hold the progress of one check at a time, and
 * checkAppStatus resets both when a check starts.
 */
package com.melritec.common.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melritec.common.R;
import com.melritec.common.global.constant.EnvConstants;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.uiLib.dialog.CommonDialog2;
import com.melritec.common.utils.AppConstants;
import com.melritec.common.utils.IntervalThrottle;
import com.melritec.common.utils.upgrade.downloader.FileDownloader;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.FileUtils;
import com.melritec.core.uitls.LogUtils;

import app.AppContext;
import callback.ProgressCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppStatusChecker {
    private static final String TAG = "AppStatusChecker";

    private static final String STATUS_URL_TEST = "https://api-status-test.example/app-status.json";
    private static final String STATUS_URL = "https://api-status.example/app-status.json";

    private static LinkedHashSet<String> failedUrls = new LinkedHashSet<>();
    /**
     * Index into the current URL list of the attempt in progress; checkAppStatus resets it to 0
     * and the failure callback advances it.
     */
    private static int retryCount = 0;

    /**
     * True from the start of a check until a download succeeds or the last URL fails; while it is
     * true, checkAppStatus returns at once, so checks never overlap.
     */
    private static boolean isChecking = false;
    /**
     * Built with 1000 * 60 = 60000; checkAppStatus starts a check only when isIntervalPassed()
     * reports true.
     */
    private static IntervalThrottle rateLimiter = new IntervalThrottle(1000 * 60);

    static int getRetryCount() {
        return retryCount;
    }

    static void setRetryCount(int retryCount) {
        AppStatusChecker.retryCount = retryCount;
    }

    static void setChecking(boolean checking) {
        AppStatusChecker.isChecking = checking;
    }

    /**
     * These package-level wrappers let the anonymous callbacks reach the private download and
     * parse steps.
     */
    static void retryDownload(String url, ProgressCallback callback) {
        downloadStatusFile(url, callback);
    }

    static void handleDownloadedFile(File destFile) {
        showMaintenanceIfNeeded(destFile);
    }


    /**
     * Passes checkAll = false, so nothing happens until the user has agreed to a policy.
     */
    public static void check() {
        checkAppStatus(false);
    }

    public static void checkAppStatus(boolean checkAll) {
        AccountService accountService = (AccountService) RouteTable.INSTANCE
                .accountService()
                .build()
                .navigation();
        LogUtils.log(TAG, "checkAppStatus isAgreePolicy=" + accountService.isAgreePolicy());
        // Agreeing to either the full or the basic policy is enough; checkAll = true skips this
        // test altogether.
        if (!checkAll && !accountService.isAgreePolicy() && !accountService.isAgreeBasicPolicy()) {
            return;
        }

        // An empty bundle id could never pass matchesAny later, so the check is skipped; the
        // throttle and isChecking stop repeated or overlapping checks.
        if (TextUtils.isEmpty(AppConstants.BUNDLE_ID) || !rateLimiter.isIntervalPassed() || isChecking) {
            return;
        }

        retryCount = 0;
        isChecking = true;

        List<String> urls = new ArrayList<>();
        if (EnvConstants.isTestEnv()) {
            urls.add(STATUS_URL_TEST);
        } else {
            // Production order puts STATUS_URL first unless the helper already lists it, then the
            // helper's URLs; e.g. helper [A, B] gives [STATUS_URL, A, B], helper [A, STATUS_URL]
            // gives [A, STATUS_URL], so the list is never empty.
            List<String> mcdnUrls = ChangeDomainHelper.INSTANCE.getStatusUrls();
            if (!mcdnUrls.contains(STATUS_URL)) {
                urls.add(STATUS_URL);
            }
            urls.addAll(mcdnUrls);
        }
        // tries the next URL after each failure until all have been tried
        ProgressCallback callback = new ProgressCallback<File>() {
            @Override
            public void onProgress(long completeBytes, long totalBytes, boolean hasFinished) {
            }

            @Override
            public void onReqSuccess(File file) {
                // Clears the flag before the file is parsed, because downloadStatusFile forwards
                // success first and parses afterwards.
                setChecking(false);
            }

            @Override
            public void onReqFailed(int code, String message) {
                // With three URLs: the first failure sets retryCount to 1 and tries urls[1], the
                // second tries urls[2], and the third makes it 3, which is not below 3, so the
                // check ends.
                setRetryCount(getRetryCount() + 1);
                if (getRetryCount() < urls.size()) {
                    retryDownload(urls.get(getRetryCount()), this);
                } else {
                    setChecking(false);
                }
            }
        };
        downloadStatusFile(urls.get(0), callback);
    }

    /**
     * A "*" item matches any non-empty value; items are trimmed but value is not, and a null or
     * empty array or value gives false. E.g. [" en "] matches en, and ["*"] matches zh-CN.
     */
    private static boolean matchesAny(JSONArray arr, String value) {
        if (arr == null || arr.length() == 0 || TextUtils.isEmpty(value)) {
            return false;
        }
        for (int i = 0; i < arr.length(); i++) {
            String item = arr.optString(i, "").trim();
            if ("*".equals(item) || value.equals(item)) {
                return true;
            }
        }
        return false;
    }

    private static void downloadStatusFile(String url, @Nullable ProgressCallback<File> callback) {
        // Both files sit in the app cache directory and are deleted before each download, so a
        // status file left by an earlier run is never parsed.
        File destDir = AppContext.getContext().getCacheDir();
        if (!destDir.exists()) destDir.mkdirs();
        String destPath = destDir.getPath();
        String prefix = "app_status";
        File tempFile = new File(destPath, prefix + "_checker_cache.tmp");
        File destFile = new File(destPath, prefix + ".json");
        FileUtils.delete(tempFile);
        FileUtils.delete(destFile);
        FileDownloader downloader = new FileDownloader();

        LogUtils.log(TAG, "start download " + url);

        downloader.prepare(url, tempFile.getPath(), destFile.getPath());
        downloader.start(
                new ProgressCallback<File>() {
                    @Override
                    public void onProgress(long completeBytes, long totalBytes, boolean hasFinished) {
                        LogUtils.log(TAG, totalBytes + " - " + completeBytes);
                        if (callback != null) {
                            callback.onProgress(completeBytes, totalBytes, hasFinished);
                        }
                    }

                    @Override
                    public void onReqSuccess(File file) {
                        // The outer callback hears of success before the file is parsed.
                        if (callback != null) {
                            callback.onReqSuccess(file);
                        }
                        handleDownloadedFile(file);
                    }

                    @Override
                    public void onReqFailed(int code, String msg) {
                        if (callback != null) {
                            callback.onReqFailed(code, msg);
                        }
                        LogUtils.log(TAG, "onReqFailed:" + code + " - " + msg);
                    }
                });
    }

    private static void showMaintenanceIfNeeded(File file) {
        if (file == null || !file.exists() || !file.isFile()) return;
        // Files under 10 bytes are dropped before any parsing.
        if (file.length() < 10L) return;

        String data = FileUtils.readText(file.getPath());
        JSONObject json = JsonUtils2.toJSONObject(data);
        // Domain config is updated from every parsed file, before any of the maintenance tests
        // below and whether or not they pass.
        ChangeDomainHelper.INSTANCE.updateConfig(json);
        json.toString();

        String status = json.optString("status", "").trim();
        // Only the exact status text maintance, in any letter case, goes on; any other value ends
        // here.
        if (!"maintance".equalsIgnoreCase(status)) return;

        JSONArray bundleIds = json.optJSONArray("match_bundle_id");
        if (!matchesAny(bundleIds, AppConstants.BUNDLE_ID)) return;

        String lang = LanguageUtils.getLanguage(); // e.g., zh-CN, en
        if (!matchesAny(json.optJSONArray("match_lang"), lang)) return;

        long now = System.currentTimeMillis() / 1000;
        long start = json.optLong("timerange_start", 0);
        long end = json.optLong("timerange_end", 0);
        // Times are Unix seconds and both ends of the window are excluded: with start 100 and end
        // 200, now 150 shows, but 100 and 200 do not. Missing fields default to 0, so a file
        // without an end never shows.
        if (now <= start || now >= end) return;

        JSONObject messageObj = json.optJSONObject("message");
        if (messageObj == null) return;

        // The message is picked with the same language string that passed match_lang, so a
        // language listed there but absent from message shows nothing.
        String msg = messageObj.optString(lang, "").trim();
        if (TextUtils.isEmpty(msg)) return;

        final String finalMsg = msg;
        // After a delay of 2000L, shows the dialog on the top activity only if it is neither
        // finishing nor destroyed; the confirm button only dismisses it.
        AppExecutors.postDelayed(() -> {
            Activity activity = AppContext.getTopActivity();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                CommonDialog2 dlg = new CommonDialog2(activity);
                dlg.setMessage(finalMsg);
                dlg.setConfirmButton(activity.getString(R.string.comm_confirm), v -> dlg.dismiss());
                dlg.show();
            }
        },2000L);
    }
}
