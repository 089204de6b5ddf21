package com.melritec.core.network;

import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;

/**
 * A run-time request whose answer is read as responseType. isTrade marks a trade-server call;
 * cacheMillis is how long an answer may be reused (0: not at all).
 */
public class Request<T> extends HttpRequest {
    private final boolean isTrade;
    private final long cacheMillis;
    private final Class<T> responseType;

    public Request(String baseUrl, List<RequestParam> infos, String method, boolean login, boolean isTrade,
                   long cacheMillis, Class<T> responseType, MediaType mediaType, Headers headers, String path) {
        super(baseUrl, infos, method, login, mediaType, headers, path);
        this.isTrade = isTrade;
        this.cacheMillis = cacheMillis;
        this.responseType = responseType;
    }

    public boolean isTrade() {
        return isTrade;
    }

    public long getCacheMillis() {
        return cacheMillis;
    }

    public Class<T> getResponseType() {
        return responseType;
    }
}
