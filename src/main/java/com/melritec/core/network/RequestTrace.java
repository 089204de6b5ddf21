package com.melritec.core.network;

/** Identifies one finished API call: its request id header, verb, path template and URL, and how long it took. */
public class RequestTrace {
    public final String requestId;
    public final String method;
    public final String path;
    public final String url;
    public final long costMillis;

    public RequestTrace(String requestId, String method, String path, String url, long costMillis) {
        this.requestId = requestId;
        this.method = method;
        this.path = path;
        this.url = url;
        this.costMillis = costMillis;
    }

    public String getRequestId() {
        return requestId;
    }
}
