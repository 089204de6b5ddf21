package captcha;

/**
 * Result of a captcha check (GeeCheckApi): onSuccess gets the validation to send with the request
 * it guards; onFailed gets the status, a message, and whether the message should be shown.
 */
public interface SmsSendCallback {
    void onSuccess(String validation);

    /** The check failed; by default the same as onError. */
    default void onFailed(String status, String message, boolean displayError) {
        onError(status, message, displayError);
    }

    /** The check failed (the form some callers override); by default nothing more happens. */
    default void onError(String status, String message, boolean displayError) {
        onSendError(status, message, displayError);
    }

    /** The same under the name the email flows use; by default nothing more happens. */
    default void onSendError(String status, String message, boolean displayError) {
    }
}
