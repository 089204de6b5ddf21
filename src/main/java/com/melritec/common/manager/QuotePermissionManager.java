package com.melritec.common.manager;

import java.util.List;

/**
 * The member's quote permissions (e.g. "option_chain"): the features of the quote service that are
 * open to the member, as the remote configuration lists them under "quote_permissions".
 */
public class QuotePermissionManager {
    private static final QuotePermissionManager INSTANCE = new QuotePermissionManager();

    public static QuotePermissionManager getInstance() {
        return INSTANCE;
    }

    private QuotePermissionManager() {
    }

    public boolean hasPermission(String permission) {
        if (permission == null) {
            return false;
        }
        List<String> granted = RemoteConfigManager.getInstance().getStringList("quote_permissions");
        return granted != null && granted.contains(permission);
    }
}
