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

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's HTTP client. create(Api.class) turns an interface of annotated methods (@GET/@POST …
 * with @Param/@Path parameters, returning ApiCall<T>) into calls to the server at the base address,
 * which is a setting (tests point it at the local stand-in server).
 */
public class NetworkManager {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final NetworkManager INSTANCE = new NetworkManager();

    private volatile String baseUrl = "";
    private volatile OkHttpClient client;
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

    public Executor getCallExecutor() {
        return callExecutor;
    }

    /** Where enqueued calls run (AppExecutors.IO unless set). */
    public void setCallExecutor(Executor executor) {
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
}
