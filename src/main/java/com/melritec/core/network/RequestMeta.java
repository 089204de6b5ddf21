package com.melritec.core.network;

/** Tag on every OkHttp request NetworkManager sends (request.tag(RequestMeta.class)). */
public class RequestMeta {
    public final RequestConfig config;

    public RequestMeta(RequestConfig config) {
        this.config = config;
    }
}
