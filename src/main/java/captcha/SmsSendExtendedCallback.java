package captcha;

/**
 * Result of the check before a phone change (GeeCheckApi.sendCodeWithExtra): onNeedVerify when
 * the current phone must confirm the change first (with the validation and the page that asked),
 * onNewMobileRequired when the code goes to the new phone, onSendError when the check failed.
 */
public interface SmsSendExtendedCallback {
    void onSendError(String status, String message, boolean displayError);

    void onNeedVerify(String challenge, String sourceActivityName, String sourceFragmentName);

    void onNewMobileRequired(String challenge);
}
