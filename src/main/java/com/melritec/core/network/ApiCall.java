package com.melritec.core.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melritec.core.concurrent.AppExecutors;

import java.io.IOException;
import java.lang.reflect.Type;

import callback.ApiCallback;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One prepared API request. The server answers {"code":0,"message":"","data":…}; code 0 is success
 * and data is read as the call's result type, any other code is a failure with its message.
 */
public class ApiCall<T> {
    /** Code reported when the server could not be reached or its answer could not be read. */
    public static final int CODE_NETWORK = -1;

    private final NetworkManager manager;
    private final Request request;
    private final Type resultType;
    private volatile Call call;
    private volatile boolean canceled;

    ApiCall(NetworkManager manager, Request request, Type resultType) {
        this.manager = manager;
        this.request = request;
        this.resultType = resultType;
    }

    public Request request() {
        return request;
    }

    /** Runs the call on the network executor; the callback runs on the main thread. */
    public void enqueue(ApiCallback<T> callback) {
        manager.getIoExecutor().execute(() -> {
            RequestTrace trace = new RequestTrace(request.url().encodedPath(), System.currentTimeMillis());
            try {
                T result = execute();
                trace.endMillis = System.currentTimeMillis();
                if (callback != null && !canceled) {
                    AppExecutors.post(() -> {
                        callback.onReqTrace(trace, result);
                        callback.onReqSuccess(result);
                    });
                }
            } catch (ApiException e) {
                trace.endMillis = System.currentTimeMillis();
                trace.code = e.code;
                if (callback != null && !canceled) {
                    AppExecutors.post(() -> callback.onReqFailed(e.code, e.getMessage()));
                }
            }
        });
    }

    /** Runs the call on this thread. */
    public T execute() throws ApiException {
        if (canceled) throw new ApiException(CODE_NETWORK, "Canceled");
        call = manager.getClient().newCall(request);
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), response.message());
            }
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            int code = root.has("code") && !root.get("code").isJsonNull() ? root.get("code").getAsInt() : 0;
            String message = root.has("message") && !root.get("message").isJsonNull() ? root.get("message").getAsString() : "";
            if (code != 0) {
                throw new ApiException(code, message);
            }
            JsonElement data = root.get("data");
            if (data == null || data.isJsonNull()) {
                return null;
            }
            return manager.getGson().fromJson(data, resultType);
        } catch (IOException | RuntimeException e) {
            throw new ApiException(CODE_NETWORK, String.valueOf(e.getMessage()));
        }
    }

    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** A failed call: the server's code and message, or CODE_NETWORK. */
    public static class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
