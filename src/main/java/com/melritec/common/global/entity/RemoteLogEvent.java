package com.melritec.common.global.entity;

/** A log entry for the remote (debug) log: when, and the text. Posted on the EventBus. */
public class RemoteLogEvent {
    private String time_stamp;
    private String content;

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
