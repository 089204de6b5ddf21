/*
 * Pairs a model that fetches the message groups as one paged result with a view that shows those
 * groups as a list or shows a load error.
 */
package t2;

import com.melritec.account.mvp.model.entity.NotificationGroup;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;
import com.melritec.core.network.ApiCall;

import java.util.List;

/** The message centre's group list and its presenter. */
public interface NotifyGroupContract {

    interface NotifyGroupModelContract extends MvpModel {
        ApiCall<FPageResult<NotificationGroup>> getNotifyGroups();
    }

    interface NotifyGroupView extends BaseView {
        void showNotificationGroups(List<NotificationGroup> groups);

        void showLoadError();
    }
}
