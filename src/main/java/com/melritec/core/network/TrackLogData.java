package com.melritec.core.network;

/** Where a piece of list work came from and when it began, for the timing log. */
public class TrackLogData {
    public final String source;
    public final long startMillis;

    public TrackLogData(String source) {
        this.source = source;
        this.startMillis = System.currentTimeMillis();
    }
}
