package com.melritec.core.network;

import java.util.Map;

/**
 * What a run-time request got back: status code, headers, and either the raw body (OkHttp) or the
 * decoded envelope (the Rust client, whose body may be empty).
 */
public class HttpResponse {
    private final int code;
    private final Map<String, String> headers;
    private final String body;
    private final RustResponse rustResponse;

    public HttpResponse(int code, Map<String, String> headers, String body, RustResponse rustResponse) {
        this.code = code;
        this.headers = headers;
        this.body = body;
        this.rustResponse = rustResponse;
    }

    public int getCode() {
        return code;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public RustResponse getRustResponse() {
        return rustResponse;
    }

    /** The server's envelope: business code, message and the data as JSON text. */
    public static class RustResponse {
        private final int code;
        private final String message;
        private final String data;

        public RustResponse(int code, String message, String data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getData() {
            return data;
        }
    }
}
