/*
 * Pairs a device-management model that adds nothing to MvpModel with a view that shows the device
 * list or a load failure.
 */
package t2;

import com.melritec.account.mvp.model.entity.DevicesInfo;
import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

import java.util.List;

/** The device-management screen and its presenter. */
public interface DeviceManageContract {

    interface Model extends MvpModel {
    }

    interface View extends BaseView {
        void showDevices(List<DevicesInfo> devices);

        void showLoadFailed();
    }
}
