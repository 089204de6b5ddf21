package model;

import com.melritec.android.mdaccount.export.api.MdAccountApi;
import com.melritec.common.mvp.BaseModel;
import com.melritec.core.network.ApiCall;

import contract.NotificationContract;

/** Marks a message group (type = its group id) read through the account API. */
public class NotificationModel extends BaseModel implements NotificationContract.Model {
    @Override
    public ApiCall setNotifycatiesReaded(int type) {
        return MdAccountApi.api.setNotifycatiesReaded(type);
    }
}
