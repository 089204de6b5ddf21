package com.melritec.android.mdaccount.export.api;

import com.melritec.android.mdaccount.export.entity.NextPageQuery;
import com.melritec.android.mdaccount.export.entity.NotifyDataGroup;
import com.melritec.core.network.ApiCall;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.ParamMap;

/** The message inbox endpoints of the account API. */
public interface MdAccountApi {
    MdAccountApi api = NetworkManager.getInstance().create(MdAccountApi.class);

    /** One page of a message group's messages, from the cursor. */
    @POST("/v6/message/inbox/messages")
    ApiCall<NotifyDataGroup> getNotifys(@Param("group_id") int groupId, @ParamMap("next_page_query") NextPageQuery nextPageQuery);

    /** Marks every message of the group read. */
    @POST("/v6/message/inbox/read")
    ApiCall<Object> setNotifycatiesReaded(@Param("group_id") int groupId);
}
