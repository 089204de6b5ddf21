package com.melritec.core.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.melritec.core.network.annotation.CacheKeySuffix;
import com.melritec.core.network.annotation.Cacheable;
import com.melritec.core.network.annotation.DELETE;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.Headers;
import com.melritec.core.network.annotation.IsTrade;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.PUT;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.ParamArray;
import com.melritec.core.network.annotation.ParamEncrypt;
import com.melritec.core.network.annotation.ParamMap;
import com.melritec.core.network.annotation.Path;
import com.melritec.core.network.annotation.SpecialParam;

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
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.RequestCallback;

/**
 * The app's HTTP client and API layer. create(Api.class) turns an API interface (methods annotated
 * with @GET/@POST/@PUT/@DELETE and a path, parameters with @Param/@ParamMap/@ParamArray/@Path…,
 * returning ApiCall&lt;T&gt;) into a proxy whose calls become OkHttp requests to the base URL. Bodies
 * go out as JSON; answers are the envelope {"code":0,"message":"","data":...} whose data is read
 * into T with fastjson. Every request carries the common headers (language, device, token…) through
 * the header interceptor, and a 401 that no token renewal cures is reported to the auth-failure listener.
 *
 * The base URL is a setting: the system property "app.api.base" when set, else setBaseUrl(...)
 * (tests and the README start command point it at the local backend stand-in).
 */
public class NetworkManager {
    public static final String BASE_URL_PROPERTY = "app.api.base";
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final NetworkManager INSTANCE = new NetworkManager();

    /** Told when the server answers 401 (the login token is no longer valid). */
    public interface AuthFailureListener {
        void onAuthFailure(String path, int httpCode);
    }

    /**
     * Renews the login token after the server answered 401 (AccountService.refreshToken): returns
     * the new access token, or "" when the session can't be renewed. Runs on the calling thread.
     */
    public interface TokenRefresher {
        String refreshToken();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> commonHeaders = new ConcurrentHashMap<>();
    private final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();
    private volatile OkHttpClient client;
    private volatile String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8765");
    volatile Executor ioExecutor = Executors.newCachedThreadPool();
    private volatile NetworkEventListener eventListener;
    private volatile AuthFailureListener authFailureListener;
    private volatile TokenRefresher tokenRefresher;
    /** Set while this thread renews the token, so the renewal's own 401 is not renewed again. */
    private final ThreadLocal<Boolean> refreshing = new ThreadLocal<>();

    private static final class CacheEntry {
        final String text;
        final long expiresAt;

        CacheEntry(String text, long expiresAt) {
            this.text = text;
            this.expiresAt = expiresAt;
        }
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public NetworkManager() {
        initClient();
    }

    /** (Re)builds the OkHttp client with the header and auth interceptors. */
    public void initClient() {
        client = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor())
                .addInterceptor(authInterceptor())
                .build();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        cache.clear();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    /** Where calls run; a direct executor (Runnable::run) makes enqueue synchronous up to the main-thread answer. */
    public void setIoExecutor(Executor executor) {
        this.ioExecutor = executor;
    }

    public void setEventListener(NetworkEventListener listener) {
        this.eventListener = listener;
    }

    public void setAuthFailureListener(AuthFailureListener listener) {
        this.authFailureListener = listener;
    }

    public void setTokenRefresher(TokenRefresher refresher) {
        this.tokenRefresher = refresher;
    }

    /** Headers sent with every API call (e.g. the login token); a null value removes one. */
    public void setCommonHeader(String name, String value) {
        if (value == null) {
            commonHeaders.remove(name);
        } else {
            commonHeaders.put(name, value);
        }
    }

    public Map<String, String> getCommonHeaders() {
        return commonHeaders;
    }

    public void clearCache() {
        cache.clear();
    }

    /** Runs on the main thread: at once when already there, else posted. */
    void postToMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private Interceptor headerInterceptor() {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder();
            for (Map.Entry<String, String> e : commonHeaders.entrySet()) {
                if (chain.request().header(e.getKey()) == null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
            return chain.proceed(builder.build());
        };
    }

    private Interceptor authInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());
            AuthFailureListener listener = authFailureListener;
            // API calls (tagged with RequestMeta) are reported by perform, after any token renewal.
            if (response.code() == 401 && listener != null && chain.request().tag(RequestMeta.class) == null) {
                String path = chain.request().url().encodedPath();
                mainHandler.post(() -> listener.onAuthFailure(path, 401));
            }
            return response;
        };
    }

    /**
     * An implementation of an API interface: each method, annotated with its HTTP verb and path,
     * returns an ApiCall built from its annotated parameters (see core.network.annotation).
     */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    if (method.isDefault()) {
                        return java.lang.invoke.MethodHandles.privateLookupIn(api, java.lang.invoke.MethodHandles.lookup())
                                .unreflectSpecial(method, api).bindTo(proxy).invokeWithArguments(args);
                    }
                    return buildCall(method, args == null ? new Object[0] : args);
                });
    }

    private ApiCall<?> buildCall(Method method, Object[] args) {
        RequestConfig config = new RequestConfig();
        if (method.isAnnotationPresent(GET.class)) {
            config.method = "GET";
            config.path = method.getAnnotation(GET.class).value();
        } else if (method.isAnnotationPresent(POST.class)) {
            config.method = "POST";
            config.path = method.getAnnotation(POST.class).value();
        } else if (method.isAnnotationPresent(PUT.class)) {
            config.method = "PUT";
            config.path = method.getAnnotation(PUT.class).value();
        } else if (method.isAnnotationPresent(DELETE.class)) {
            config.method = "DELETE";
            config.path = method.getAnnotation(DELETE.class).value();
        } else {
            throw new IllegalStateException("no HTTP verb on " + method);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        Headers h = method.getAnnotation(Headers.class);
        if (h != null) {
            for (String line : h.value()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        IsTrade isTrade = method.getAnnotation(IsTrade.class);
        config.isTrade = isTrade != null && isTrade.value();
        if (config.isTrade) {
            headers.put("x-is-trade", "true");
        }
        Cacheable cacheable = method.getAnnotation(Cacheable.class);
        config.cacheValidity = cacheable != null && cacheable.value() ? cacheable.cacheValidity() : 0;
        String suffix = null;
        CacheKeySuffix methodSuffix = method.getAnnotation(CacheKeySuffix.class);
        if (methodSuffix != null) {
            suffix = methodSuffix.value();
        }
        String path = config.path;
        Map<String, Object> params = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            Object value = args[i];
            for (Annotation a : annotations[i]) {
                if (a instanceof Param) {
                    params.put(((Param) a).value(), value);
                } else if (a instanceof ParamEncrypt) {
                    params.put(((ParamEncrypt) a).value(), value);
                } else if (a instanceof ParamMap) {
                    params.put(((ParamMap) a).value(), value);
                } else if (a instanceof ParamArray) {
                    params.put(((ParamArray) a).value(), value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
                } else if (a instanceof Path) {
                    String name = ((Path) a).value();
                    config.pathVariables.add(new PathVariable(name, String.valueOf(value)));
                    path = path.replace("{" + name + "}", String.valueOf(value));
                } else if (a instanceof SpecialParam) {
                    if ("isHalfLogin".equals(((SpecialParam) a).value())) {
                        config.halfLogin = Boolean.TRUE.equals(value);
                    }
                } else if (a instanceof CacheKeySuffix) {
                    suffix = value == null ? null : String.valueOf(value);
                }
            }
        }
        Type returnType = method.getGenericReturnType();
        Type dataType = returnType instanceof ParameterizedType
                ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
        return new ApiCall<>(this, config, path, params, headers, dataType, suffix);
    }

    String urlOf(ApiCall<?> call) {
        return buildUrl(call).toString();
    }

    private HttpUrl buildUrl(ApiCall<?> call) {
        String path = call.getPath();
        HttpUrl url;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            url = HttpUrl.get(path);
        } else {
            String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
            url = HttpUrl.get(base + (path.startsWith("/") ? path : "/" + path));
        }
        String verb = call.getMethod();
        if (!"GET".equals(verb) && !"DELETE".equals(verb)) {
            return url;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, Object> e : call.getParams().entrySet()) {
            Object value = e.getValue();
            if (value == null) continue;
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    builder.addQueryParameter(e.getKey(), String.valueOf(item));
                }
            } else if (value instanceof Map) {
                builder.addQueryParameter(e.getKey(), JSON.toJSONString(value));
            } else {
                builder.addQueryParameter(e.getKey(), String.valueOf(value));
            }
        }
        return builder.build();
    }

    /** Sends the call and decodes its answer; never throws: failures come back as an ApiResponse with its ApiError. */
    <T> ApiResponse<T> perform(ApiCall<T> call) {
        Request request = null;
        NetworkEventListener listener = eventListener == null ? null : eventListener.clone();
        try {
            HttpUrl url = buildUrl(call);
            RequestConfig config = call.getConfig();
            // A body call's parameters are not in its URL: they are part of its cache key (another page is another answer).
            String cacheKey = config.cacheValidity > 0 ? url + "#" + call.getCacheKeySuffix()
                    + ("GET".equals(call.getMethod()) || "DELETE".equals(call.getMethod()) ? "" : "#" + JSON.toJSONString(call.getParams())) : null;
            if (cacheKey != null && config.fromCache) {
                CacheEntry entry = cache.get(cacheKey);
                if (entry != null && entry.expiresAt > System.currentTimeMillis()) {
                    return decode(entry.text, call, null, 200);
                }
            }
            Request.Builder builder = new Request.Builder().url(url).tag(RequestMeta.class, new RequestMeta(config));
            String verb = call.getMethod();
            if ("GET".equals(verb) || "DELETE".equals(verb)) {
                builder.method(verb, null);
            } else {
                Map<String, Object> body = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : call.getParams().entrySet()) {
                    if (e.getValue() != null) body.put(e.getKey(), e.getValue());
                }
                builder.method(verb, RequestBody.create(JSON.toJSONString(body), JSON_TYPE));
            }
            for (Map.Entry<String, String> e : call.getHeaders().entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            request = builder.build();
            if (listener != null) listener.onStart();
            long started = System.nanoTime();
            Response sent = client.newCall(request).execute();
            String retryToken = sent.code() == 401 ? renewToken(sent.request().header("authorization")) : null;
            if (retryToken != null) {
                // The session was renewed: the call goes once more with the new token.
                sent.close();
                request = request.newBuilder().header("authorization", retryToken).build();
                sent = client.newCall(request).execute();
            }
            AuthFailureListener authListener = authFailureListener;
            if (sent.code() == 401 && authListener != null) {
                String authPath = request.url().encodedPath();
                mainHandler.post(() -> authListener.onAuthFailure(authPath, 401));
            }
            try (Response response = sent) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                ApiResponse<T> result = response.isSuccessful() || looksLikeEnvelope(text)
                        ? decode(text, call, response.header("x-request-id"), response.code())
                        : failure(response.code(), response.code(), response.message(), text);
                if (listener != null) {
                    listener.onResponse(request, response, result, System.nanoTime() - started, text.length());
                }
                if (cacheKey != null && result.isSuccess()) {
                    cache.put(cacheKey, new CacheEntry(text, System.currentTimeMillis() + config.cacheValidity));
                }
                return result;
            }
        } catch (IOException | RuntimeException e) {
            if (listener != null && request != null) listener.onFailure(request, e);
            return failure(ApiError.CODE_NETWORK, ApiError.CODE_NETWORK, String.valueOf(e.getMessage()), null);
        }
    }

    /**
     * After a 401: asks the token refresher for a new token and starts sending it. Returns it, or
     * null when there is no refresher, this thread is the renewal itself, or no token came back.
     * One renewal at a time: a call refused with a token another call has renewed meanwhile takes the new one.
     */
    private synchronized String renewToken(String refused) {
        TokenRefresher refresher = tokenRefresher;
        if (refresher == null || Boolean.TRUE.equals(refreshing.get())) {
            return null;
        }
        String current = commonHeaders.get("authorization");
        if (current != null && !current.equals(refused)) {
            return current;
        }
        String token;
        refreshing.set(true);
        try {
            token = refresher.refreshToken();
        } finally {
            refreshing.remove();
        }
        if (token == null || token.isEmpty()) {
            return null;
        }
        setCommonHeader("authorization", token);
        return token;
    }

    private static boolean looksLikeEnvelope(String text) {
        return text != null && text.trim().startsWith("{") && text.contains("\"code\"");
    }

    /** httpCode: the answer's HTTP status (CODE_NETWORK without one); code: the business code of the refusal. */
    private static <T> ApiResponse<T> failure(int httpCode, int code, String message, String detail) {
        ApiResponse<T> result = new ApiResponse<>(httpCode, message, null);
        result.error = new ApiError(code, message, detail);
        result.body = detail;
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> ApiResponse<T> decode(String text, ApiCall<T> call, String requestId, int httpCode) {
        JSONObject root;
        try {
            root = JSON.parseObject(text, Feature.OrderedField);
        } catch (RuntimeException e) {
            return failure(httpCode, ApiError.CODE_NETWORK, "unreadable answer", text);
        }
        if (root == null) {
            return failure(httpCode, ApiError.CODE_NETWORK, "empty answer", text);
        }
        int code = root.getIntValue("code");
        String message = root.getString("message");
        ApiResponse<T> result;
        if (code != ApiResponse.CODE_SUCCESS) {
            Object detail = root.containsKey("detail") ? root.get("detail") : root.get("data");
            result = failure(httpCode, code, message, detail == null ? null : (detail instanceof String ? (String) detail : JSON.toJSONString(detail)));
        } else {
            Object data = root.get("data");
            Type type = call.getDataType();
            T value;
            if (data == null) {
                value = null;
            } else if (type == String.class) {
                value = (T) (data instanceof String ? data : JSON.toJSONString(data));
            } else if (type == Object.class) {
                value = (T) data;
            } else if (type instanceof Class && com.google.protobuf.Message.class.isAssignableFrom((Class<?>) type)) {
                value = (T) parseProtoData(JSON.toJSONString(data), (Class<?>) type);
                if (value == null) {
                    return failure(httpCode, ApiError.CODE_NETWORK, "unreadable answer", text);
                }
            } else {
                value = JSON.parseObject(JSON.toJSONString(data), type);
            }
            result = new ApiResponse<>(httpCode, message, value);
        }
        result.body = text;
        result.requestId = requestId;
        return result;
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

    /**
     * Reads the data of an answer typed as a protobuf message (the quote gateway's messages): the
     * JSON form of the message, field names as in the .proto or in lowerCamelCase; unknown fields are
     * skipped. Null when the JSON does not fit the message.
     */
    private static com.google.protobuf.Message parseProtoData(String json, Class<?> type) {
        try {
            com.google.protobuf.Message.Builder builder =
                    (com.google.protobuf.Message.Builder) type.getMethod("newBuilder").invoke(null);
            com.google.protobuf.util.JsonFormat.parser().ignoringUnknownFields().merge(json, builder);
            return builder.build();
        } catch (ReflectiveOperationException | com.google.protobuf.InvalidProtocolBufferException e) {
            return null;
        }
    }
}
