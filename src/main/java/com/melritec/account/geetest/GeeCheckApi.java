package com.melritec.account.geetest;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.geetest.captcha.GTCaptcha4Client;

import app.AppContext;
import captcha.SmsSendCallback;

/**
 * Runs the Geetest captcha for one scene ("login", "sms" …) before a guarded request. The
 * validation the captcha returns goes to the callback, which sends it with the request.
 */
public class GeeCheckApi {
    /** The app's captcha id at Geetest. */
    static final String CAPTCHA_ID = "android_geetest_captcha_id";

    private Context context;
    private GTCaptcha4Client client;

    /** Remembers where the check is shown; indicator is the view it belongs to. */
    public void startCheck(Activity context, View indicator, String bizType) {
        this.context = context;
    }

    /** Stops any running check when owner is destroyed. */
    public void bindLifecycle(LifecycleOwner owner) {
        if (owner == null) {
            return;
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                if (client != null) {
                    client.destroy();
                    client = null;
                }
            }
        });
    }

    /** Checks the captcha for scene; type names the kind of check ("common", "sms" …). */
    public void check(String scene, SmsSendCallback callback, String type) {
        Context ctx = context != null ? context : AppContext.getContext();
        if (client != null) {
            client.destroy();
        }
        client = GTCaptcha4Client.getClient(ctx)
                .init(CAPTCHA_ID)
                .addOnSuccessListener((status, response) -> {
                    if (status) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFailed(scene, response, false);
                    }
                })
                .addOnFailureListener(error -> callback.onFailed(scene, error, true))
                .verifyWithCaptcha();
    }

    /** The same check, named for the flows that send a code or log in afterwards. */
    public void sendCaptcha(String scene, SmsSendCallback callback, boolean showLoading, String type) {
        check(scene, callback, type);
    }

    /** The check before a verification code is sent (the code's page sends it with the check's validation). */
    public void sendVerifyCode(String scene, SmsSendCallback callback, String type) {
        check(scene, callback, type);
    }

    /** The check before an SMS code is sent. */
    public void sendSmsCode(String scene, SmsSendCallback callback, String type) {
        check(scene, callback, type);
    }

    /** The captcha service refused this device (HTTP 403): the member is told to try again later. */
    public static void handleForbidden() {
        com.melritec.common.utils.ToastUtils.showToast(com.melritec.account.R.string.account_captcha_forbidden);
    }

    /** The captcha service refused this device (HTTP 403): the member is told, and the next check starts afresh. */
    public static void reset() {
        handleForbidden();
    }

    /** The check before a code is sent (the email flows' name for sendSmsCode). */
    public void sendCode(String scene, SmsSendCallback callback, String type) {
        check(scene, callback, type);
    }

    /**
     * The check before a code step for target (a phone, or the code typed) and action. Geetest's
     * OnePass number check is a sign-in service not bundled here, so a passed check always goes on
     * to the code step (onVerified with the validation); a failed one to onFailed.
     */
    public void verifySmsCode(String target, String action, captcha.SmsVerifyCallback callback, String type) {
        check(action, new SmsSendCallback() {
            @Override
            public void onSuccess(String validation) {
                callback.onVerified(validation);
            }

            @Override
            public void onFailed(String status, String message, boolean displayError) {
                callback.onFailed(status, message, displayError);
            }
        }, type);
    }

    /**
     * The check before a phone change to mobile: when the member has a phone of its own, that
     * phone confirms the change first (onNeedVerify, with the page the check ran on); otherwise
     * the code goes to the new phone (onNewMobileRequired).
     */
    public void sendCodeWithExtra(String mobile, String scene, captcha.SmsSendExtendedCallback callback, String type) {
        check(scene, new SmsSendCallback() {
            @Override
            public void onSuccess(String validation) {
                String own = com.melritec.account.AccountManager.getInstance().getMobile();
                if (own != null && !own.isEmpty() && !own.equals(mobile)) {
                    android.app.Activity page = context instanceof android.app.Activity ? (android.app.Activity) context : null;
                    callback.onNeedVerify(validation, page == null ? null : page.getClass().getSimpleName(), null);
                } else {
                    callback.onNewMobileRequired(validation);
                }
            }

            @Override
            public void onFailed(String status, String message, boolean displayError) {
                callback.onSendError(status, message, displayError);
            }
        }, type);
    }
}
