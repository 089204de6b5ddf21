/*
 * Gives every JS API object one shared way to answer the page. The handler methods wrap data or a
 * failure in the status JSON and complete the DSBridge handler, and toJsonValue first turns each
 * kind of value into JSON. Long calls can push intermediate states to a named page function and
 * show or hide a blocking progress dialog on the UI thread. isDangerousEnvironment checks the
 * page's host, reading the URL on the main thread.
 */
package com.melritec.common.webview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import wendu.dsbridge.CompletionHandler;

/**
 * Base of every JS API object registered on an {@link LBWebView}. The page gets each answer as a
 * JSON string: {"status":true,"data":...} on success, {"status":false,"code":...,"message":...}
 * on failure.
 */
public class JsBridgeBase {
    /** Code sent with a failure when the caller gives none. */
    public static final int CODE_FAIL = -1;

    protected final LBWebView mWebView;
    protected final Activity mActivity;
    protected final Lifecycle mLifecycle;
    /**
     * Created on the first showLoading and reused after that; it is only touched inside
     * runOnUiThread runnables.
     */
    private ProgressDialog loadingDialog;

    public JsBridgeBase(LBWebView webView, Activity activity, Lifecycle lifecycle) {
        this.mWebView = webView;
        this.mActivity = activity;
        this.mLifecycle = lifecycle;
    }

    public JsBridgeBase(LBWebView webView, Activity activity) {
        this(webView, activity, null);
    }

    /**
     * A bridge call coming from a page outside the app's own hosts: such pages may not use the
     * calls that read or act on the account.
     */
    public boolean isDangerousEnvironment() {
        // Without a WebView the result is false.
        return mWebView != null && !WebUrlConfig.isInternalUrl(currentPageUrl());
    }

    /**
     * The page's address. Bridge calls arrive on the WebView's bridge thread, and a WebView may
     * only be asked on the main thread, so from elsewhere the question is posted there.
     */
    private String currentPageUrl() {
        // On the main thread the URL is read directly; posting and waiting here would block the
        // very thread that has to run the task.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return mWebView.getUrl();
        }
        FutureTask<String> task = new FutureTask<>(mWebView::getUrl);
        mWebView.post(task);
        try {
            // Waits at most two seconds for the main thread; on timeout, interruption or failure
            // the URL is null.
            return task.get(2, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> T jsObjectToObject(Object object, Class<T> cls) {
        if (object == null) {
            return null;
        }
        try {
            // The object's text is parsed as JSON into cls; a null input, or text Gson cannot map,
            // gives null instead of an exception.
            return new Gson().fromJson(object.toString(), cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getHandlerSuccessJson(Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", true);
            // toJsonValue turns null into JSONObject.NULL, so the answer keeps a "data":null
            // member instead of dropping the key, as put with a plain null would.
            result.put("data", toJsonValue(data));
        } catch (JSONException ignored) {
        }
        return result.toString();
    }

    public String getHandlerFailJson(String message) {
        return getHandlerFailJson(message, CODE_FAIL);
    }

    public String getHandlerFailJson(String message, int code) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", false);
            result.put("code", code);
            // A null message is sent as an empty string, e.g.
            // {"status":false,"code":-1,"message":""}.
            result.put("message", message == null ? "" : message);
        } catch (JSONException ignored) {
        }
        return result.toString();
    }

    /** data is sent as JSON when it parses as JSON, otherwise as text. */
    public void handlerSuccess(CompletionHandler handler, String data) {
        if (handler != null) {
            handler.complete(getHandlerSuccessJson(data));
        }
    }

    public void handlerObjectSuccess(CompletionHandler handler, Object data) {
        if (handler != null) {
            handler.complete(getHandlerSuccessJson(data));
        }
    }

    public void handlerFail(CompletionHandler handler, String message) {
        handlerFail(handler, message, CODE_FAIL);
    }

    public void handlerFail(CompletionHandler handler, String message, int code) {
        if (handler != null) {
            handler.complete(getHandlerFailJson(message, code));
        }
    }

    public void handlerFail(CompletionHandler handler, @StringRes int message) {
        handlerFail(handler, message, CODE_FAIL);
    }

    public void handlerFail(CompletionHandler handler, @StringRes int message, int code) {
        // Without an activity the string resource cannot be resolved, so the message is empty.
        handlerFail(handler, mActivity == null ? "" : mActivity.getString(message), code);
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String message) {
        // The check runs on the caller's thread before posting, so a finishing activity gets no
        // dialog.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(mActivity);
                // The user cannot cancel it with back; only hideLoading closes it.
                loadingDialog.setCancelable(false);
            }
            loadingDialog.setMessage(message);
            // A second showLoading while the dialog is up only changes its message.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    private static Object toJsonValue(Object data) {
        if (data == null) {
            return JSONObject.NULL;
        }
        if (data instanceof String) {
            String text = (String) data;
            // An empty string stays text; the tokenizer would fail on it.
            if (TextUtils.isEmpty(text)) {
                return text;
            }
            try {
                Object value = new JSONTokener(text).nextValue();
                // Only objects and arrays are unwrapped: "[1,2]" becomes an array, while "42" or
                // "true" stay the strings they were.
                return value instanceof JSONObject || value instanceof JSONArray ? value : text;
            } catch (JSONException e) {
                return text;
            }
        }
        if (data instanceof JSONObject || data instanceof JSONArray || data instanceof Number
                || data instanceof Boolean) {
            return data;
        }
        if (data instanceof Map) {
            return new JSONObject((Map<?, ?>) data);
        }
        if (data instanceof Collection) {
            return new JSONArray((Collection<?>) data);
        }
        try {
            // Any other object goes through Gson and back into org.json values; if that text
            // cannot be tokenized, its toString is sent instead.
            return new JSONTokener(new Gson().toJson(data)).nextValue();
        } catch (JSONException e) {
            return data.toString();
        }
    }

    /**
     * An intermediate state of a long call (compressing, uploading…): the page's function named
     * callbackId gets {"status":false,"code":code,"message":message,"data":data}; the call's own
     * answer comes later through its handler.
     */
    public void handlerStateProgress(LBWebView webView, String callbackId, String message, int code, Object data) {
        // With no WebView or no function name the state is dropped silently.
        if (webView == null || TextUtils.isEmpty(callbackId)) {
            return;
        }
        JSONObject state = new JSONObject();
        try {
            // Status stays false for every state; the final answer comes only through the call's
            // handler.
            state.put("status", false);
            state.put("code", code);
            state.put("message", message == null ? "" : message);
            state.put("data", toJsonValue(data));
        } catch (JSONException ignored) {
        }
        // callHandler is posted to the view so it runs on the UI thread, whatever thread reported
        // progress, and no reply is awaited.
        webView.post(() -> webView.callHandler(callbackId, new Object[]{state}, null));
    }

    public void handlerStateProgress(LBWebView webView, String callbackId, @StringRes int message, int code, Object data) {
        handlerStateProgress(webView, callbackId, mActivity == null ? "" : mActivity.getString(message), code, data);
    }
}
