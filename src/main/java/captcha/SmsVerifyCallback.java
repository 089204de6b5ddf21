package captcha;

/**
 * Result of the check before a code step (GeeCheckApi.verifySmsCode): onVerified with the
 * validation the code step is sent with; onOnepassRequired when the number could be confirmed
 * directly (OnePass), with its validation, token and text; onFailed when the check failed.
 */
public interface SmsVerifyCallback {
    void onVerified(String validation);

    void onOnepassRequired(String validation, String onepass, String onepassText);

    void onFailed(String status, String message, boolean displayError);
}
