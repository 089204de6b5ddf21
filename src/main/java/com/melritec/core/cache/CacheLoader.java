package com.melritec.core.cache;

import com.melritec.core.network.ApiCall;
import com.melritec.core.network.TrackLogData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callback.ApiCallback;
import netcallback.CacheCallback;

/**
 * Loads a call cache-then-network: the answer kept from the last same request is given first
 * (isCache true), then the call is sent and its answer given (isCache false) and kept.
 */
public final class CacheLoader {
    private static final Map<String, Object> ANSWERS = new ConcurrentHashMap<>();

    private CacheLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void load(ApiCall<T> call, CacheCallback<T> callback) {
        String key = call.getMethod() + " " + call.getPath() + " " + call.getParams();
        T cached = (T) ANSWERS.get(key);
        if (cached != null) {
            callback.onReqSuccess(true, cached);
        }
        call.enqueue(new ApiCallback<T>() {
            @Override
            public void onReqSuccess(T data) {
                if (data != null) {
                    ANSWERS.put(key, data);
                }
                callback.onReqSuccess(false, data);
            }

            @Override
            public void onReqFailed(int code, String message) {
                callback.onReqFailed(code, message);
            }

            @Override
            public void onTrackLog(TrackLogData trackLogData, Object result) {
                callback.onTrackLog(trackLogData, (T) result);
            }
        });
    }

    public static void clear() {
        ANSWERS.clear();
    }
}
