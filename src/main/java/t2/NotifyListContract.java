/*
 * Pairs a model that loads one message type's messages with a next-page query and marks that type
 * read, with a view that takes each page with refresh and has-more flags, or a load error with the
 * same refresh flag.
 */
package t2;

import com.melritec.android.mdaccount.export.entity.NextPageQuery;
import com.melritec.android.mdaccount.export.entity.NotifyDataGroup;
import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;
import com.melritec.core.network.ApiCall;

import java.util.List;

/** One message group's messages and their presenter. */
public interface NotifyListContract {

    interface NotifyListModelContract extends MvpModel {
        ApiCall<NotifyDataGroup> getNotifys(int msgType, NextPageQuery nextPageQuery);

        ApiCall setNotifycatiesReaded(int msgType);
    }

    interface NotifyListView extends BaseView {
        void showNotifications(boolean refresh, List messages, boolean hasMore);

        void showLoadError(boolean refresh);
    }
}
