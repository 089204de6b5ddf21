package com.melritec.watchlist.api;

/** Whether following stocks is enabled for this account. */
public class WatchListSwitch {
    public boolean follow_enabled;
}
