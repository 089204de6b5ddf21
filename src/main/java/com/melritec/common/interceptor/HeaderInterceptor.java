package com.melritec.common.interceptor;

import android.os.Build;

import androidx.annotation.NonNull;

import com.melritec.core.uitls.AppConfig2;
import com.melritec.core.uitls.DeviceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.AppContext;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Puts the app's base headers (user agent, platform, app version, device id) on every request that lacks them. */
public class HeaderInterceptor implements Interceptor {

    /** A new map of the base headers each time (callers may add to it). */
    public static HashMap<String, String> getBaseHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String version = AppConfig2.getVersionName(AppContext.getContext());
        headers.put("User-Agent", "App/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")");
        headers.put("x-platform", "Android");
        headers.put("x-app-version", version);
        headers.put("x-device-id", DeviceUtils.getDeviceId());
        return headers;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> e : getBaseHeaders().entrySet()) {
            if (request.header(e.getKey()) == null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
