package captcha;

/**
 * Result of a captcha check (GeeCheckApi): onSuccess gets the validation to send with the request
 * it guards; onFailed gets the status, a message, and whether the message should be shown.
 */
public interface SmsSendCallback {
    void onSuccess(String validation);

    void onFailed(String status, String message, boolean displayError);
}
