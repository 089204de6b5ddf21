/*
 * Turns a run-time request description into an OkHttp request. getUrl joins the base address and
 * path, and toOkHttpRequest adds headers and parameters to it. Each parameter value sits at the
 * same index as its RequestParam in infos, so setParams must keep that order. Timeout, cache and
 * retry are only stored here for whoever sends the request.
 */
package com.melritec.core.network;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request built at run time: base address (empty = the app's server), path, verb, headers and
 * parameters described by {@link RequestParam}s with their values in the same order. GET and DELETE
 * send the parameters in the query; POST and PUT send them as a JSON object body.
 */
public class HttpRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected final String baseUrl;
    protected final List<RequestParam> infos;
    protected final String method;
    protected final boolean login;
    protected final MediaType mediaType;
    protected final Headers headers;
    protected final String path;
    protected Object[] params = new Object[0];
    protected int timeout;
    protected boolean useCache;
    protected boolean retry = true;

    public HttpRequest(String baseUrl, List<RequestParam> infos, String method, boolean login,
                       MediaType mediaType, Headers headers, String path) {
        this.baseUrl = baseUrl;
        this.infos = infos;
        // Upper-casing means a verb given as "post" still matches the body check in
        // toOkHttpRequest.
        this.method = method == null ? "GET" : method.toUpperCase();
        this.login = login;
        this.mediaType = mediaType;
        this.headers = headers == null ? new Headers.Builder().build() : headers;
        // An empty path makes getUrl return the base address unchanged.
        this.path = path == null ? "" : path;
    }

    public void setParams(Object[] params) {
        // A null array becomes empty, so the parameter loops add nothing.
        this.params = params == null ? new Object[0] : params;
    }

    /** Seconds; 0 keeps the client's own timeouts. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public boolean isRetry() {
        return retry;
    }

    public boolean isLogin() {
        return login;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        String base = TextUtils.isEmpty(baseUrl) ? NetworkManager.getInstance().getBaseUrl() : baseUrl;
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/") && !path.isEmpty()) {
            return base + "/" + path;
        }
        return base + path;
    }

    /** The OkHttp request: the app's common headers, then this request's own. */
    public okhttp3.Request toOkHttpRequest() throws JSONException {
        // HttpUrl.get throws IllegalArgumentException when the joined address is not a valid http
        // or https URL.
        HttpUrl url = HttpUrl.get(getUrl());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        Headers.Builder all = new Headers.Builder();
        // The common headers go in first, so this request's own headers, set afterwards, replace
        // any with the same name.
        for (Map.Entry<String, String> header : NetworkManager.getInstance().getCommonHeaders().entrySet()) {
            all.set(header.getKey(), header.getValue());
        }
        for (int i = 0; i < headers.size(); i++) {
            all.set(headers.name(i), headers.value(i));
        }
        builder.headers(all.build());
        boolean body = "POST".equals(method) || "PUT".equals(method);
        if (body) {
            JSONObject json = new JSONObject();
            // Pairs stop at the shorter of infos and params, so extra values or descriptions are
            // ignored. org.json leaves a key out when its value is null.
            for (int i = 0; i < infos.size() && i < params.length; i++) {
                json.put(infos.get(i).name, jsonValue(params[i]));
            }
            // Without a media type, the body is sent as UTF-8 JSON.
            builder.method(method, RequestBody.create(json.toString(), mediaType == null ? JSON : mediaType));
        } else {
            HttpUrl.Builder query = url.newBuilder();
            for (int i = 0; i < infos.size() && i < params.length; i++) {
                // Null values are left out of the query instead of being sent as "null".
                if (params[i] == null) {
                    continue;
                }
                // A Map or Collection goes into the query as its JSON text, through the wrapper
                // that jsonValue returns.
                query.addQueryParameter(infos.get(i).name, String.valueOf(jsonValue(params[i])));
            }
            url = query.build();
            builder.method(method, null);
        }
        return builder.url(url).build();
    }

    /**
     * Wraps maps and collections so that nested values come out as JSON objects and arrays. Other
     * values pass through unchanged.
     */
    private static Object jsonValue(Object value) {
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            return new JSONArray((Collection<?>) value);
        }
        return value;
    }
}
