package com.melritec.core.cache;

import com.melritec.core.network.ApiCall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callback.ApiCallback;

/**
 * Answers API calls from the last answer kept for the same request, the network, or both. The
 * strategy: NETWORK_ONLY (0), CACHE_ONLY (1), CACHE_ELSE_NETWORK (2), CACHE_THEN_NETWORK (3: the
 * kept answer first, then the fresh one). Each answer says whether it came from the cache.
 */
public final class CacheManager {
    public static final int NETWORK_ONLY = 0;
    public static final int CACHE_ONLY = 1;
    public static final int CACHE_ELSE_NETWORK = 2;
    public static final int CACHE_THEN_NETWORK = 3;

    /** An answer that may come from the cache (isFromCache) or the network. */
    public interface HttpCallback<T> {
        void onReqSuccess(boolean isFromCache, T data);

        void onReqFailed(int errorCode, String errorMessage);
    }

    private static final Map<String, Object> ANSWERS = new ConcurrentHashMap<>();

    private CacheManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void load(int strategy, ApiCall<T> call, HttpCallback<T> callback) {
        String key = call.getMethod() + " " + call.getPath() + " " + call.getParams();
        T cached = (T) ANSWERS.get(key);
        call.getConfig().fromCache = strategy != NETWORK_ONLY && strategy != CACHE_THEN_NETWORK;
        if (strategy != NETWORK_ONLY && cached != null) {
            callback.onReqSuccess(true, cached);
            if (strategy != CACHE_THEN_NETWORK) {
                return;
            }
        } else if (strategy == CACHE_ONLY) {
            callback.onReqFailed(-1, "not cached");
            return;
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
        });
    }

    public static void clear() {
        ANSWERS.clear();
    }
}
