package com.melritec.common.manager;

import com.alibaba.fastjson.JSONObject;
import com.melritec.core.network.ApiCall;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.Param;

/** The server's remote configuration: feature switches, URLs and lists, by key. */
public interface RemoteConfigApi {
    RemoteConfigApi api = NetworkManager.getInstance().create(RemoteConfigApi.class);

    /** data: {"key": value, ...}; values are booleans, strings (URLs, texts) or arrays of strings. */
    @GET("/v1/app/configs")
    ApiCall<JSONObject> getConfigs(@Param("platform") String platform);
}
