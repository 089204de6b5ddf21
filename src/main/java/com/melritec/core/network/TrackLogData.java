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

    /** A short form of the answer, added by the caller for the trace; null when none. */
    private String responseLog;

    public void setResponseLog(String responseLog) {
        this.responseLog = responseLog;
    }

    public String getResponseLog() {
        return responseLog;
    }
}
