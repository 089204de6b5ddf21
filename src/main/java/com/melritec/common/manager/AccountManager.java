package com.melritec.common.manager;

import storage.FileDirProvider;

/**
 * The signed-in account's settings kept on the device.
 */
public class AccountManager {

    private static final String KEY_MIN_WATCH_LIST_COUNT = "account_min_watch_list_count";
    /** Below this many followed stocks the follow list also shows suggestions. */
    private static final long DEFAULT_MIN_WATCH_LIST_COUNT = 5;

    private static volatile AccountManager instance;

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public long getMinWatchListCount() {
        return FileDirProvider.preferences().getLong(KEY_MIN_WATCH_LIST_COUNT, DEFAULT_MIN_WATCH_LIST_COUNT);
    }

    public void setMinWatchListCount(long count) {
        FileDirProvider.preferences().edit().putLong(KEY_MIN_WATCH_LIST_COUNT, count).apply();
    }

    private static final String KEY_FUNC_PERMISSIONS = "account_func_permissions";

    /** Whether the member has the named function permission (e.g. "stock_investment_plan"), as the server last granted. */
    public boolean hasFuncPermission(String permission) {
        return permission != null && FileDirProvider.preferences()
                .getStringSet(KEY_FUNC_PERMISSIONS, java.util.Collections.emptySet()).contains(permission);
    }

    /** Keeps the member's function permissions the server returned. */
    public void setFuncPermissions(java.util.Set<String> permissions) {
        FileDirProvider.preferences().edit().putStringSet(KEY_FUNC_PERMISSIONS,
                permissions == null ? java.util.Collections.emptySet() : new java.util.HashSet<>(permissions)).apply();
    }

    /** A feature switch of remote config is on for this member. */
    public boolean isSwitchOn(String key) {
        return RemoteConfigManager.getInstance().isSwitchOn(key);
    }

    /** A feature switch of remote config is enabled. */
    public boolean isEnabled(String key) {
        return RemoteConfigManager.getInstance().isEnabled(key);
    }
}
