package contract;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

/** The security check before a sensitive change (SecurityVerifyPresenter) and its screen. */
public interface SecurityVerifyContract {
    interface Model extends MvpModel {
    }

    interface View extends BaseView {
        /** The password was right; login carries what the server answered. */
        void onPasswordVerified(Login login);

        void onPasswordVerifyFailed(String message);

        /** The check passed (code, authenticator secret or trade password). */
        void onVerifySuccess();

        /** The trade 2FA setting was switched. */
        void onTradeAuthChanged();
    }
}
