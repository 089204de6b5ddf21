package com.melritec.common.utils;

/** The home screen's current tab key, and whether the home screen is in front (active). */
public final class CurrentTabTracker {
    public static volatile String currentTab = "";
    private static volatile boolean active;

    private CurrentTabTracker() {
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    /** The tab is on screen: its key is current and the home screen is active. */
    public static boolean isShowing(String tabKey) {
        return active && tabKey != null && tabKey.equals(currentTab);
    }
}
