/*
 * Sends one HttpRequest synchronously on the client NetworkManager holds and turns the reply into
 * an HttpResponse through build, which subclasses override to read the body differently. Any
 * exception while sending or reading yields code -1 with null headers and body.
 */
package com.melritec.core.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/** Runs a run-time request on the app's OkHttp client, synchronously. A failure gives code -1. */
public class OKHttpCall<T> {
    protected final HttpRequest request;

    public OKHttpCall(HttpRequest request) {
        this.request = request;
    }

    public HttpResponse execute() {
        OkHttpClient client = NetworkManager.getInstance().getClient();
        if (request.getTimeout() > 0) {
            // newBuilder derives a separate client, so this per-call limit never changes the
            // shared one.
            client = client.newBuilder().callTimeout(request.getTimeout(), TimeUnit.SECONDS).build();
        }
        if (!request.isRetry()) {
            client = client.newBuilder().retryOnConnectionFailure(false).build();
        }
        // try-with-resources closes the response, so headers and body must be read inside it.
        try (Response response = client.newCall(request.toOkHttpRequest()).execute()) {
            Map<String, String> headers = new LinkedHashMap<>();
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            String body = response.body() == null ? null : response.body().string();
            return build(response.code(), headers, body);
        } catch (Exception e) {
            return new HttpResponse(-1, null, null, null);
        }
    }

    protected HttpResponse build(int code, Map<String, String> headers, String body) {
        return new HttpResponse(code, headers, body == null || body.isEmpty() ? null : body, null);
    }
}
