/*
 * Wraps each call in the OkHttp chain with two debug lines, one before sending and one after the
 * answer or the failure.
 */
package com.melritec.common.interceptor;

import androidx.annotation.NonNull;

import com.melritec.core.uitls.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request (verb and url) and its answer (status and time taken) or failure. */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.debug(TAG, "--> " + request.method() + " " + request.url());
        // nanoTime is monotonic, and dividing by 1_000_000 gives whole milliseconds, so 2,500,000
        // ns logs as 2ms.
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            LogUtils.debug(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1_000_000 + "ms)");
            return response;
        } catch (IOException e) {
            LogUtils.debug(TAG, "<-- HTTP FAILED " + request.url() + ": " + e.getMessage());
            // Rethrown after logging, so earlier interceptors and callers still see the failure.
            throw e;
        }
    }
}
