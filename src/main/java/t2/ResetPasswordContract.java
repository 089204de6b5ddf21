package t2;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

/** The reset/set login password screens and their presenter. */
public interface ResetPasswordContract {

    interface Model extends MvpModel {
    }

    interface View extends BaseView {
        void onResetSuccess();

        void onLoginSuccess(Login login);
    }
}
