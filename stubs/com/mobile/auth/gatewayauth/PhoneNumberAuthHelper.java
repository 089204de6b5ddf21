// Stand-in for Aliyun's phone-number auth SDK (one-click carrier login, com.mobile.auth.gatewayauth;
// vendor AAR, not served) and the carrier behind it: getLoginToken opens the auth page
// (LoginAuthActivity) for the line number the SIM reports, or fails (600007) without one; its login
// button asks the carrier for a token naming that number. getMobile stands for the number-auth
// server's side (Dypnsapi GetMobile), which the app's server asks for the number of a token (once).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    /** Tokens the carrier handed out, and the line number each names. */
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();

    private Context context;
    TokenResultListener listener;
    AuthUIControlClickListener uiClickListener;
    AuthRegisterXmlConfig xmlConfig;
    LoginAuthActivity page;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        this.xmlConfig = null;
    }

    /** Opens the auth page for the SIM's line number; without one the listener hears 600007. */
    public void getLoginToken(Context context, int timeoutMillis) {
        if (lineNumber() == null) {
            listener.onTokenFailed(TokenRet.toJson("600007", "no SIM card with a line number", null));
            return;
        }
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
        page = null;
    }

    /** The line number the SIM reports (null: no ready SIM, no number, or no permission). */
    String lineNumber() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return null;
        }
        try {
            String number = telephony.getLine1Number();
            return number == null || number.isEmpty() ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The carrier's answer to a login on the auth page: a fresh token naming the SIM's number. */
    String issueToken() {
        String token = UUID.randomUUID().toString();
        ISSUED.put(token, lineNumber());
        return token;
    }

    /** The number-auth server: the line number a login token names (each token answers once; unknown: null). */
    public static String getMobile(String token) {
        return token == null ? null : ISSUED.remove(token);
    }
}
