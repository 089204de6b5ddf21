package com.melritec.common.manager;

/** App-wide state flags: needRefresh asks the main screen to reload its data when it next shows. */
public final class AppStateManager {
    public static final AppStateManager instance = new AppStateManager();

    private volatile boolean needRefresh;

    private AppStateManager() {
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    /** Reads and clears the flag. */
    public boolean consumeNeedRefresh() {
        boolean value = needRefresh;
        needRefresh = false;
        return value;
    }
}
