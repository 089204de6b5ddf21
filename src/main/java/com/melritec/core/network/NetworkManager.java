package com.melritec.core.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.POST;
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

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds the API interfaces (methods annotated @GET/@POST returning ApiCall) and runs their requests
 * against the server base address, a setting (tests point it at the local server).
 */
public class NetworkManager {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static volatile NetworkManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OkHttpClient client = new OkHttpClient();
    private volatile String baseUrl = "";
    volatile Executor ioExecutor = Executors.newCachedThreadPool();

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** Where requests run; a direct executor makes every call synchronous. */
    public void setIoExecutor(Executor executor) {
        this.ioExecutor = executor;
    }

    void postToMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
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
        if (get != null) {
            httpMethod = "GET";
            path = get.value();
        } else if (post != null) {
            httpMethod = "POST";
            path = post.value();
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
            if ("GET".equals(call.getMethod())) {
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
                request.get();
            } else {
                JSONObject body = new JSONObject();
                for (Map.Entry<String, Object> entry : call.getParams().entrySet()) {
                    if (entry.getValue() != null) {
                        body.put(entry.getKey(), entry.getValue());
                    }
                }
                request.post(RequestBody.create(body.toJSONString(), JSON_TYPE));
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
}
