package contract;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.common.mvp.BaseView;

/** A screen that logs in: it hears the session a login answered with. */
public interface LoginView extends BaseView {
    void onLoginSuccess(Login login);

    /** A third-party (WeChat, Google …) login answered with a session; by default the same as onLoginSuccess. */
    default void onThirdLoginSuccess(Login login) {
        onLoginSuccess(login);
    }
}
