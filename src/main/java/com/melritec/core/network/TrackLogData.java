package com.melritec.core.network;

/** The log record of one API call handed to ApiCallback.onTrackLog: where it went, the business code and the time taken. */
public class TrackLogData {
    public final String url;
    public final int code;
    public final String requestId;
    public final long costMillis;

    public TrackLogData(String url, int code, String requestId, long costMillis) {
        this.url = url;
        this.code = code;
        this.requestId = requestId;
        this.costMillis = costMillis;
    }
}
