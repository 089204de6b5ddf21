package contract;

import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;
import com.melritec.core.network.ApiCall;

/** The community notification page's presenter contract: marking a message group read. */
public interface NotificationContract {
    interface Model extends MvpModel {
        ApiCall setNotifycatiesReaded(int type);
    }

    interface View extends BaseView {
    }
}
