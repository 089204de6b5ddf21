package contract;

import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

/** Verifying the account before a trade password is set or reset (VerifyAccountPresenter) and its screen. */
public interface VerifyAccountContract {
    interface Model extends MvpModel {
    }

    interface View extends BaseView {
        /** The trade password was set, reset or changed. */
        void onVerifySuccess();

        /** The forgotten trade password was reset. */
        void onPasswordResetDone();
    }
}
