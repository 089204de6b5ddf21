package t2;

import com.melritec.common.mvp.MvpModel;

import contract.LoginView;

/** The welcome page's presenter (third-party login plus the launch upgrade check) and its view. */
public interface AppUpgradeContract {
    interface AppUpgradeModelContract extends MvpModel {
    }

    interface AppUpgradeView extends LoginView {
    }
}
