/*
 * Ties the push-settings view to a model that fetches the message groups' settings and sets one
 * push channel for a list of notice types with their open states; the view shows the entry, the
 * channels offered, and a retry state.
 */
package t2;

import com.melritec.account.mvp.model.entity.NotifycationGroupSettingEntry;
import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;
import com.melritec.core.network.ApiCall;

import java.util.List;

/** The push-settings screen (channels per message group) and its presenter. */
public interface NotificationSettingContract {

    interface NotificationSettingModelContract extends MvpModel {
        ApiCall<NotifycationGroupSettingEntry> getNotificationSetting();

        ApiCall updatePushChannel(int channel, String[] noticeTypes, Object[] isOpens);
    }

    interface NotificationSettingView extends BaseView {
        void showEntry(NotifycationGroupSettingEntry entry);

        void showAvailableChannels(List<String> channels);

        void showRetry(boolean show);
    }
}
