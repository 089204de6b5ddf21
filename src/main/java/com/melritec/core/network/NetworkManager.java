package com.melritec.core.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.RequestCallback;

/** The app's HTTP client and the API server's base address (a setting tests point elsewhere). */
public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private OkHttpClient client = new OkHttpClient();
    private String baseUrl = "https://openapi.example.com";

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Downloads url into the file at path. With saveOriginName the file keeps the name the URL
     * ends with, in path's folder. The callback runs on the client's thread.
     */
    public void download(String url, String path, boolean saveOriginName, RequestCallback<File> callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callback.onReqFailed(-1, "bad url: " + url);
            return;
        }
        File target = new File(path);
        if (saveOriginName && !httpUrl.pathSegments().isEmpty()) {
            target = new File(target.getParentFile(), httpUrl.pathSegments().get(httpUrl.pathSegments().size() - 1));
        }
        final File file = target;
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onReqFailed(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onReqFailed(response.code(), response.message());
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            callback.onProgress(done, total, false);
                        }
                    }
                    callback.onProgress(done, total, true);
                    callback.onReqSuccess(file);
                } catch (IOException e) {
                    file.delete();
                    callback.onReqFailed(-1, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private final java.util.Map<String, String> commonHeaders = new java.util.concurrent.ConcurrentHashMap<>();

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    /** Headers sent with every API call (e.g. the login token); a null value removes one. */
    public void setCommonHeader(String name, String value) {
        if (value == null) {
            commonHeaders.remove(name);
        } else {
            commonHeaders.put(name, value);
        }
    }

    public java.util.Map<String, String> getCommonHeaders() {
        return commonHeaders;
    }

    /**
     * An implementation of an API interface: each method, annotated with its HTTP verb and path,
     * returns an ApiCall built from its annotated parameters (see core.network.annotation).
     */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> api) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return ApiCallFactory.build(this, method, args);
                });
    }
}
