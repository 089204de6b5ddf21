package com.melritec.core.network;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import callback.ApiCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One prepared request of an API interface (see NetworkManager.create). Nothing is sent until
 * enqueue. The server answers {"code":0,"message":"","data":...}: code 0 delivers data (as the
 * declared type) to onReqSuccess, any other code goes to onReqError(code, message, detail).
 * Answers arrive on the main thread, and are dropped once a bound lifecycle is destroyed.
 */
public class ApiCall<T> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final NetworkManager manager;
    private final String method;
    private final String path;
    private final Map<String, Object> params;
    private final Map<String, String> headers;
    private final Type dataType;
    private LifecycleOwner owner;

    ApiCall(NetworkManager manager, String method, String path, Map<String, Object> params,
            Map<String, String> headers, Type dataType) {
        this.manager = manager;
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.dataType = dataType;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /** Drops the answer if owner is destroyed before it arrives. */
    public ApiCall<T> bindLifecycle(LifecycleOwner owner) {
        this.owner = owner;
        return this;
    }

    public void enqueue(final ApiCallback<T> callback) {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            deliverError(callback, -1, String.valueOf(e.getMessage()), null);
            return;
        }
        manager.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, -1, String.valueOf(e.getMessage()), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    handleAnswer(callback, response.code(), text);
                } catch (IOException | RuntimeException e) {
                    deliverError(callback, -1, String.valueOf(e.getMessage()), null);
                }
            }
        });
    }

    private Request buildRequest() {
        String fullPath = path.startsWith("/") || path.startsWith("http") ? path : "/" + path;
        String base = manager.getBaseUrl();
        HttpUrl url = HttpUrl.get(fullPath.startsWith("http") ? fullPath : trimSlash(base) + fullPath);
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(method) || "DELETE".equals(method)) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.url(urlBuilder.build()).method(method, null);
        } else {
            builder.url(url).method(method, RequestBody.create(new Gson().toJson(params), JSON));
        }
        for (Map.Entry<String, String> e : manager.getCommonHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private static String trimSlash(String base) {
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private void handleAnswer(ApiCallback<T> callback, int httpCode, String text) {
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            root = null;
        }
        if (root == null || !root.isJsonObject()) {
            deliverError(callback, httpCode, "HTTP " + httpCode, text);
            return;
        }
        JsonObject obj = root.getAsJsonObject();
        int code = obj.has("code") && !obj.get("code").isJsonNull() ? obj.get("code").getAsInt() : httpCode == 200 ? 0 : httpCode;
        String message = obj.has("message") && !obj.get("message").isJsonNull() ? obj.get("message").getAsString() : "";
        if (code != 0) {
            String detail = obj.has("detail") && !obj.get("detail").isJsonNull() ? obj.get("detail").toString() : null;
            deliverError(callback, code, message, detail);
            return;
        }
        JsonElement data = obj.get("data");
        final T value = data == null || data.isJsonNull() ? null : new Gson().<T>fromJson(data, dataType);
        MAIN.post(() -> {
            if (alive()) {
                callback.onReqSuccess(value);
            }
        });
    }

    private void deliverError(ApiCallback<T> callback, int code, String message, String detail) {
        MAIN.post(() -> {
            if (alive()) {
                callback.onReqError(code, message, detail);
            }
        });
    }

    private boolean alive() {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    static Map<String, Object> newParams() {
        return new LinkedHashMap<>();
    }
}
