package contract;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

/** What the login presenters and their screens expect of each other. */
public interface LoginContract {

    interface Model extends MvpModel {
    }

    interface View extends BaseView {
        void onLoginSuccess(Login login);

        void showError(int code, String message, String detail);
    }

    /** The welcome page: a login screen that also takes third-party logins. */
    interface LoginView extends contract.LoginView {
        /** The login request runs: the page's progress shows. */
        default void showLoading() {
            showProgress();
        }

        default void hideLoading() {
            dismissProgress();
        }
    }

    /** The password/SMS login presenter's model (LoginPresenter2). */
    interface LoginModelContract extends MvpModel {
    }
}
