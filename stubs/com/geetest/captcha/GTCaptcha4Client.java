/*
 * Stand-in for the Geetest captcha v4 SDK (com.geetest.captcha, not served): a device/sign-in
 * service. It shows no puzzle; verifyWithCaptcha passes at once on the main thread with a
 * validation JSON built for this check (captcha id and a fresh lot number and pass token).
 */
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class GTCaptcha4Client {

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final Context context;
    private String captchaId;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client init(String captchaId) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (captchaId == null || captchaId.isEmpty()) {
                if (failureListener != null) {
                    failureListener.onFailure("{\"code\":\"-14460\",\"msg\":\"no captcha id\"}");
                }
                return;
            }
            if (successListener != null) {
                String lot = UUID.randomUUID().toString().replace("-", "");
                successListener.onSuccess(true, "{\"captcha_id\":\"" + captchaId + "\",\"lot_number\":\"" + lot
                        + "\",\"pass_token\":\"" + Integer.toHexString(lot.hashCode()) + "\"}");
            }
        });
        return this;
    }

    public void cancel() {
        successListener = null;
        failureListener = null;
    }

    public void destroy() {
        cancel();
    }
}
