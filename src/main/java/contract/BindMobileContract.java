package contract;

import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

/** Binding or changing the member's phone (BindMobilePresenter) and its screen. */
public interface BindMobileContract {
    interface Model extends MvpModel {
    }

    interface View extends BaseView {
        /** The new phone is bound to the account. */
        void onBindPhoneSuccess();
    }
}
