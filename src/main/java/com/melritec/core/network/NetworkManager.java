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
import android.os.Handler;
import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.PUT;
import com.melritec.core.network.annotation.DELETE;
import com.melritec.core.network.annotation.ParamMap;
import com.melritec.core.network.annotation.ParamEncrypt;
import com.melritec.core.network.annotation.Path;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.ParamArray;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import okhttp3.MediaType;
import okhttp3.RequestBody;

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

    public void setClient(OkHttpClient client) {
        this.client = client;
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

    // API interfaces built from @GET/@POST methods returning ApiCall (mhome)

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    volatile Executor ioExecutor = Executors.newCachedThreadPool();

    /** Where requests run; a direct executor makes every call synchronous. */
    public void setIoExecutor(Executor executor) {
        this.ioExecutor = executor;
    }

    void postToMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    @SuppressWarnings("unchecked")
    public <S> S create(Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return buildCall(method, args);
        });
    }

    private ApiCall<?> buildCall(Method method, Object[] args) {
        String httpMethod;
        String path;
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        PUT put = method.getAnnotation(PUT.class);
        DELETE delete = method.getAnnotation(DELETE.class);
        if (get != null) {
            httpMethod = "GET";
            path = get.value();
        } else if (post != null) {
            httpMethod = "POST";
            path = post.value();
        } else if (put != null) {
            httpMethod = "PUT";
            path = put.value();
        } else if (delete != null) {
            httpMethod = "DELETE";
            path = delete.value();
        } else {
            throw new IllegalArgumentException(method.getName() + " has no @GET or @POST");
        }
        Map<String, Object> params = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Param) {
                    params.put(((Param) annotation).value(), args[i]);
                } else if (annotation instanceof ParamArray) {
                    params.put(((ParamArray) annotation).value(), args[i]);
                } else if (annotation instanceof ParamMap) {
                    params.put(((ParamMap) annotation).value(), args[i]);
                } else if (annotation instanceof ParamEncrypt) {
                    params.put(((ParamEncrypt) annotation).value(), args[i]);
                } else if (annotation instanceof Path) {
                    path = path.replace("{" + ((Path) annotation).value() + "}", String.valueOf(args[i]));
                }
            }
        }
        Type returnType = method.getGenericReturnType();
        Type dataType = returnType instanceof ParameterizedType
                ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
        return new ApiCall<>(this, httpMethod, path, params, dataType);
    }

    <T> ApiResponse<T> perform(ApiCall<T> call, Type dataType) {
        try {
            HttpUrl base = HttpUrl.get(baseUrl);
            HttpUrl.Builder url = base.newBuilder();
            String path = call.getPath().startsWith("/") ? call.getPath().substring(1) : call.getPath();
            url.addPathSegments(path);
            Request.Builder request = new Request.Builder();
            for (Map.Entry<String, String> header : commonHeaders.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            if ("GET".equals(call.getMethod()) || "DELETE".equals(call.getMethod())) {
                for (Map.Entry<String, Object> entry : call.getParams().entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Collection) {
                        for (Object item : (Collection<?>) value) {
                            url.addQueryParameter(entry.getKey(), String.valueOf(item));
                        }
                    } else if (value != null) {
                        url.addQueryParameter(entry.getKey(), String.valueOf(value));
                    }
                }
                request.method(call.getMethod(), null);
            } else {
                JSONObject body = new JSONObject();
                for (Map.Entry<String, Object> entry : call.getParams().entrySet()) {
                    if (entry.getValue() != null) {
                        body.put(entry.getKey(), entry.getValue());
                    }
                }
                request.method(call.getMethod(), RequestBody.create(body.toJSONString(), JSON_TYPE));
            }
            request.url(url.build());
            try (Response response = client.newCall(request.build()).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    return new ApiResponse<>(response.code(), response.message(), null);
                }
                JSONObject root = JSON.parseObject(text);
                if (root == null) {
                    return new ApiResponse<>(ApiResponse.CODE_NETWORK_ERROR, "empty answer", null);
                }
                Object data = root.get("data");
                T value = data == null ? null : TypeUtils.cast(data, dataType, com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance());
                return new ApiResponse<>(root.getIntValue("code"), root.getString("message"), value);
            }
        } catch (Exception e) {
            return new ApiResponse<>(ApiResponse.CODE_NETWORK_ERROR, String.valueOf(e.getMessage()), null);
        }
    }

    private final Map<String, String> commonHeaders = new java.util.concurrent.ConcurrentHashMap<>();

    /** A header sent with every API call (e.g. the login token); a null value removes it. */
    public void setCommonHeader(String name, String value) {
        if (value == null) {
            commonHeaders.remove(name);
        } else {
            commonHeaders.put(name, value);
        }
    }
}
