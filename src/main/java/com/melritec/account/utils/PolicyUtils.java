package com.melritec.account.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** Whether the user has agreed to the app's privacy policy (asked on first start; kept on the device). */
public final class PolicyUtils {
    private static final String PREFS = "policy";
    private static final String KEY_AGREED = "policy_agreed";

    private PolicyUtils() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPolicyAgreed() {
        return prefs().getBoolean(KEY_AGREED, false);
    }

    /** Records the user's answer to the policy dialog. */
    public static void setPolicyAgreed(boolean agreed) {
        prefs().edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    /** The member agreed to the basic-mode policy (browsing without the full policy). */
    public static boolean isBasicPolicyAgreed() {
        return prefs().getBoolean("basic_policy_agreed", false);
    }

    public static void setBasicPolicyAgreed(boolean agreed) {
        prefs().edit().putBoolean("basic_policy_agreed", agreed).apply();
    }

    /** The user's answer to the policy dialog. */
    public interface PolicyCallback {
        void onAgree();

        void onDisagree();
    }

    /** Asks the user to agree to the user agreement and privacy policy before logging in; the answer is recorded. */
    public static void showPolicyDialog(android.app.Activity activity, PolicyCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        com.melritec.common.uiLib.dialog.CommonDialog2 dialog = new com.melritec.common.uiLib.dialog.CommonDialog2(activity);
        dialog.setMessage(activity.getString(com.melritec.account.R.string.account_login_policy_message));
        dialog.setCancelButton(activity.getString(com.melritec.account.R.string.account_login_policy_disagree), v -> {
            dialog.dismiss();
            callback.onDisagree();
        });
        dialog.setConfirmButton(activity.getString(com.melritec.account.R.string.account_login_policy_agree), v -> {
            dialog.dismiss();
            setPolicyAgreed(true);
            callback.onAgree();
        });
        dialog.show();
    }
}
