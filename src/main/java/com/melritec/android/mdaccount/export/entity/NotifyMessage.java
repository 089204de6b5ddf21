package com.melritec.android.mdaccount.export.entity;

/** One inbox message. */
public class NotifyMessage {
    public String id;
    public String title;
    public String content;
    public boolean read;
    /** Seconds since the epoch. */
    public long created_at;
}
