package com.melritec.common.manager;

import com.melritec.account.geetest.GeetestHelper;

/**
 * Whether one-click (carrier) login is switched on: the remote config switch
 * "one_login_enabled" (on unless the config says otherwise) and the captcha SDK set up. Callers
 * get the answer through checkEnabled's callback.
 */
public final class LoginSwitchManager {
    public static final String KEY_ONE_LOGIN = "one_login_enabled";
    private static final LoginSwitchManager INSTANCE = new LoginSwitchManager();

    public interface Callback {
        void onResult(boolean enabled);
    }

    private LoginSwitchManager() {
    }

    public static LoginSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return GeetestHelper.isInitialized()
                && RemoteConfigManager.getInstance().getBoolean(KEY_ONE_LOGIN, true);
    }

    public void checkEnabled(Callback callback) {
        callback.onResult(isEnabled());
    }
}
