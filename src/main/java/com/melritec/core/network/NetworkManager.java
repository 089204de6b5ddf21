package com.melritec.core.network;

import com.google.gson.Gson;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.annotation.DELETE;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.PUT;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.ParamArray;
import com.melritec.core.network.annotation.ParamMap;
import com.melritec.core.network.annotation.Path;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.RequestCallback;

/**
 * The app's HTTP client. create(Api.class) turns an interface of annotated methods (@GET/@POST …
 * with @Param/@Path parameters, returning ApiCall<T>) into calls to the server at the base address,
 * which is a setting (tests point it at the local stand-in server).
 */
public class NetworkManager {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final NetworkManager INSTANCE = new NetworkManager();

    private volatile String baseUrl = "https://openapi.example.com";
    private volatile OkHttpClient client = new OkHttpClient();
    private volatile Executor callExecutor = AppExecutors.IO;
    private final Gson gson = new Gson();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    public synchronized void initClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().build();
        }
    }

    public OkHttpClient getClient() {
        initClient();
        return client;
    }

    public Gson getGson() {
        return gson;
    }

    public Executor getIoExecutor() {
        return callExecutor;
    }

    /** Where enqueued calls run (AppExecutors.IO unless set). */
    public void setIoExecutor(Executor executor) {
        this.callExecutor = executor == null ? AppExecutors.IO : executor;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return buildCall(method, args == null ? new Object[0] : args);
        });
    }

    private ApiCall<?> buildCall(Method method, Object[] args) {
        String httpMethod;
        String path;
        if (method.isAnnotationPresent(GET.class)) {
            httpMethod = "GET";
            path = method.getAnnotation(GET.class).value();
        } else if (method.isAnnotationPresent(POST.class)) {
            httpMethod = "POST";
            path = method.getAnnotation(POST.class).value();
        } else if (method.isAnnotationPresent(PUT.class)) {
            httpMethod = "PUT";
            path = method.getAnnotation(PUT.class).value();
        } else if (method.isAnnotationPresent(DELETE.class)) {
            httpMethod = "DELETE";
            path = method.getAnnotation(DELETE.class).value();
        } else {
            throw new IllegalArgumentException("No HTTP method on " + method.getName());
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof Path) {
                    path = path.replace("{" + ((Path) a).value() + "}", String.valueOf(args[i]));
                } else if (a instanceof Param) {
                    if (args[i] != null) fields.put(((Param) a).value(), args[i]);
                } else if (a instanceof ParamArray) {
                    if (args[i] != null) fields.put(((ParamArray) a).value(), args[i]);
                } else if (a instanceof ParamMap && args[i] instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) args[i]).entrySet()) {
                        if (e.getValue() != null) fields.put(String.valueOf(e.getKey()), e.getValue());
                    }
                }
            }
        }
        HttpUrl base = HttpUrl.get(baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) + path : baseUrl + path);
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(httpMethod) || "DELETE".equals(httpMethod)) {
            HttpUrl.Builder url = base.newBuilder();
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (e.getValue() instanceof Collection) {
                    for (Object v : (Collection<?>) e.getValue()) url.addQueryParameter(e.getKey(), String.valueOf(v));
                } else {
                    url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.url(url.build()).method(httpMethod, null);
        } else {
            builder.url(base).method(httpMethod, RequestBody.create(gson.toJson(fields), JSON));
        }
        Type returnType = method.getGenericReturnType();
        Type resultType = returnType instanceof ParameterizedType
                ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
        return new ApiCall<>(this, builder.build(), resultType);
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
}
