package contract;

import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

/** What the account screens and AccountPresenter expect of each other (logout, device info). */
public interface AccountContract {

    interface Model extends MvpModel {
    }

    interface View extends BaseView {
        /** The local logout is done. */
        void onLogoutSuccess();

        /** The digest identifying this device installation. */
        void showDeviceInfo(String deviceInfo);

        /** The member's linked third-party accounts (AccountBindPresenter); screens that list them override this. */
        default void showThirdAccounts(java.util.List<com.melritec.account.mvp.model.entity.ThirdInfo> accounts) {
        }
    }
}
