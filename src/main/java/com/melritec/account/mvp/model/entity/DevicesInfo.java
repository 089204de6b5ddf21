package com.melritec.account.mvp.model.entity;

/** One device the member is (or was) logged in on (AccountApi.getDevices). */
public class DevicesInfo {
    public String id;
    public String name;
    public String os;
    /** Seconds since the epoch; the list is ordered by it, newest first, and pages by it. */
    public long last_login_at;
    /** The device this app runs on. */
    public boolean current;
}
