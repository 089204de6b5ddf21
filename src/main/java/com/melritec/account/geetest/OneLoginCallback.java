package com.melritec.account.geetest;

import android.app.Activity;

/** Events of the one-click (carrier) login page, as GeetestHelper.startOneLogin reports them. */
public interface OneLoginCallback {
    /** The auth page is on screen; activity is the page. */
    void onAuthPageShown(Activity activity);

    /** One-click login can't go on (no number, no carrier gateway …): code and message say why. */
    void onFailed(String code, String msg);

    void onUserCancel();

    /** The login button of the auth page was pressed. */
    void onLoginClick();

    /** The auth page's protocol box was ticked or unticked. */
    void onProtocolToggled();

    /** The carrier answered with a one-click token for the server. */
    void onSuccess(String token);
}
