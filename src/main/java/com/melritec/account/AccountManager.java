package com.melritec.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.core.network.NetworkManager;

import app.AppContext;

/**
 * The logged-in session: the token and member id of the last login, kept in preferences and sent
 * with every API call as the authorization header.
 */
public class AccountManager {
    private static final String PREFS = "account_session";
    private static final AccountManager INSTANCE = new AccountManager();

    private Login login;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the session of a login answer and starts sending its token. */
    public void setLogin(Login login) {
        this.login = login;
        prefs().edit()
                .putString("token", login.token)
                .putString("member_id", login.member_id)
                .apply();
        NetworkManager.getInstance().setCommonHeader("authorization", login.token);
    }

    public String getToken() {
        if (login != null) {
            return login.token;
        }
        return prefs().getString("token", null);
    }

    public String getMemberId() {
        if (login != null) {
            return login.member_id;
        }
        return prefs().getString("member_id", null);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /** Forgets the session: no token is sent any more. */
    public void clearLogin() {
        login = null;
        prefs().edit().clear().apply();
        NetworkManager.getInstance().setCommonHeader("authorization", null);
    }

    /** Whether the app shows its night (dark) skin: the system's night mode, which the skin follows. */
    public boolean isNightMode() {
        int mode = AppContext.getContext().getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** Forgets the session read into memory, so the next read takes it from the (restored) preferences. */
    public void reload() {
        login = null;
    }
}
