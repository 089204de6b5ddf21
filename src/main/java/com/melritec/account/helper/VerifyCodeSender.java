/*
 * Requests a verification code for an account scene and reports the outcome through a toast and an
 * optional progress callback. sendCode first maps a few scene names onto the scene sent to the
 * server, then routes the two email scenes to sendEmailCode and every other scene to sendSmsCode.
 * Each sender builds a CaptchaBody carrying the Geetest validate result and enqueues the request.
 * Every reply ends in handleSuccess or handleFailure, so toast and callback behaviour is the same
 * on each path.
 */
package com.melritec.account.helper;

import android.text.TextUtils;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.geetest.GeeCheckApi;
import com.melritec.account.geetest.GeeEncodeUtils;
import com.melritec.common.global.constant.SendType;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.EncodeUtils;
import callback.ApiCallback;
import r2.AccountApi;
import param.ParamUtils;
import api.AgreementRequestApi;

public class VerifyCodeSender {
    /**
     * Passed only to the email request; the SMS paths do not use it.
     */
    private final boolean guest;

    public VerifyCodeSender(boolean guest) {
        this.guest = guest;
    }

    /**
     * scene must not be null, since a switch on a null String throws NullPointerException.
     * Example: "change_email_new" becomes request scene "change_email" and, being an email scene,
     * goes to sendEmailCode; "change_mobile_new_mobile" becomes "change_mobile" and goes to
     * sendSmsCode with send type "sms". Unlisted scenes pass through unchanged.
     */
    public void sendCode(String mobile, int type, String email, String scene, String gtValidateResult, AccountService.ProgressCallback callback) {
        String requestScene;
        switch (scene) {
            case "reset_trade_password_forget":
                requestScene = "reset_trade_password";
                break;
            case "trade_auth_2fa_pwd":
                requestScene = "trade_auth_2fa";
                break;
            case "third_login_bind_mobile":
                requestScene = "bind_mobile";
                break;
            case "change_mobile_new_mobile":
                requestScene = "change_mobile";
                break;
            case "change_email_new":
                requestScene = "change_email";
                break;
            default:
                requestScene = scene;
                break;
        }
        // Email scenes are recognised by the scene as passed in, not the mapped one
        if ("change_email_new".equals(scene) || "verify_email".equals(scene)) {
            // An empty or null email falls back to the account's stored email.
            sendEmailCode(requestScene, TextUtils.isEmpty(email) ? AccountManager.getEmail() : email, gtValidateResult, callback);
        } else {
            sendSmsCode("sms", requestScene, type, mobile, gtValidateResult, callback);
        }
    }

    /**
     * The success toast is shown even when callback is null.
     */
    private void handleSuccess(AccountService.ProgressCallback callback) {
        ToastUtils.showToastRes(R.string.account_verification_code_has_send);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Code 403 goes to GeeCheckApi.handleForbidden instead of a toast; every other code, including
     * 401014 and 401012, shows the server message. The callback, if present, then gets the code
     * and message.
     */
    private void handleFailure(int code, String message, AccountService.ProgressCallback callback) {
        if (code == 401014 || code == 401012) {
            ToastUtils.showToast(message);
        } else if (403 == code) {
            GeeCheckApi.handleForbidden();
        } else {
            ToastUtils.showToast(message);
        }
        if (callback != null) {
            callback.onFailed(code, message);
        }
    }

    private void sendEmailCode(String type, String email, String gtValidateResult, AccountService.ProgressCallback callback) {
        CaptchaBody body = new CaptchaBody();
        // The first GeeTestBean argument is 4 here, paired with the encoded account id rather than
        // an email or mobile.
        body.geetest = new CaptchaBody.GeeTestBean(4, EncodeUtils.encode(AccountManager.getInstance().getAccountId()), gtValidateResult);
        AccountApi.api.sendEmailCode(ParamUtils.encodeParam(email), type, body.toMap(), guest).enqueue(new ApiCallback<Object>() {
            @Override
            public void onReqSuccess(Object o) {
                handleSuccess(callback);
            }

            @Override
            public void onReqFailed(int code, String message) {
                handleFailure(code, message, callback);
            }
        });
    }

    /**
     * sendType is the channel (sendCode always passes "sms"), type is the mapped scene and
     * codeType is the caller's numeric type.
     */
    private void sendSmsCode(@SendType String sendType, String type, int codeType, String mobile, String gtValidateResult, AccountService.ProgressCallback callback) {
        CaptchaBody body = new CaptchaBody();
        // With no mobile the captcha is keyed to the encoded account id (first argument 4) and
        // mobile is sent as null; otherwise it is keyed to the encoded mobile (first argument 1).
        if (TextUtils.isEmpty(mobile)) {
            body.geetest = new CaptchaBody.GeeTestBean(4, EncodeUtils.encode(AccountManager.getInstance().getAccountId()), gtValidateResult);
            mobile = null;
        } else {
            body.geetest = new CaptchaBody.GeeTestBean(1, EncodeUtils.encode(mobile), gtValidateResult);
        }
        // The login security scene uses its own endpoint, which also takes the security token from
        // the account service provider, the code type as a string and the scene encoded by
        // GeeEncodeUtils; the channel there is the literal "sms", not sendType.
        if ("login_security".equals(type)) {
            AgreementRequestApi.api.sendLoginSecurityCode(RouteTable.instance.accountService().getProvider().get().getSecurityToken(), ParamUtils.encodeParam(mobile), codeType + "", GeeEncodeUtils.encode(type), "sms", body.toMap()).enqueue(new ApiCallback<Object>() {

                @Override
                public void onReqSuccess(Object o) {
                    handleSuccess(callback);
                }

                @Override
                public void onReqFailed(int code, String message) {
                    handleFailure(code, message, callback);
                }
            });
        } else {
            AgreementRequestApi.api.sendSmsCode(mobile, type, sendType, codeType, body.toMap()).enqueue(new ApiCallback<Object>() {
                @Override
                public void onReqSuccess(Object o) {
                    handleSuccess(callback);
                }

                @Override
                public void onReqFailed(int code, String message) {
                    handleFailure(code, message, callback);
                }
            });
        }

    }
}
