package contract;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

/**
 * The code screen (VerificationCodeActivity) and its presenter (VerificationCodePresenter). The
 * presenter reports under the names of IVerificationCodeView; the screen implements
 * VerificationCodeView, whose defaults join the presenter's names to the screen's.
 */
public interface VerificationCodeContract {
    interface IVerificationCodeModel extends MvpModel {
    }

    interface IVerificationCodeView extends BaseView {
        void onLoginSucceeded(Login login);

        /** A code login answered: with need_tfa another factor follows, otherwise the login is done. */
        void onLoginTfaRequired(Login login);

        /** A code login was refused; data is the raw data part of the answer. */
        void onRequestError(int code, String message, String data);

        /** Sending the code failed. */
        void onSendCodeFailed(int code, String message);

        /** The guest's mobile already has an account: its login. */
        void onMobileRegistered(Login login);

        /** The reset-password code was accepted (the set-password page is opened by the presenter). */
        void onPasswordCodeVerified();

        void onMobileBound();

        void onBindPhoneSuccess();

        void onEmailBindResult(String token);

        void onTradeAuthToggled(boolean opened);

        void onForgetTradePasswordCode(String code);

        void onCodeVerified(String token);
    }

    interface VerificationCodeView extends IVerificationCodeView {
        void onLoginCompleted(Login login);

        void onRequestError(int code, String message);

        void onCodeSendResult(int result, String message, String channel);

        void onPasswordSetupLogin(Login login);

        void onCloseRequested();

        @Override
        default void onRequestError(int code, String message, String data) {
            onCodeSendResult(code, message, data);
        }

        @Override
        default void onSendCodeFailed(int code, String message) {
            onRequestError(code, message);
        }

        @Override
        default void onMobileRegistered(Login login) {
            onLoginCompleted(login);
        }

        @Override
        default void onPasswordCodeVerified() {
            onCloseRequested();
        }
    }
}
