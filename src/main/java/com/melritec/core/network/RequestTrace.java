package com.melritec.core.network;

/** Timing of one API call. */
public class RequestTrace {
    public final String path;
    public final long startMillis;
    public long endMillis;
    public int code;

    public RequestTrace(String path, long startMillis) {
        this.path = path;
        this.startMillis = startMillis;
    }

    public long getCostMillis() {
        return endMillis - startMillis;
    }
}
