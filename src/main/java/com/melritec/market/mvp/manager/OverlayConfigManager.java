package com.melritec.market.mvp.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melritec.market.api.MarketApi;

import callback.ApiCallback;
import overlay.OverlayConfig;

/**
 * Loads the overlay config of a chart's counter from the server (the answer is the stored JSON
 * text; none stored is an empty config). The callback runs on the main thread.
 */
public class OverlayConfigManager {
    private static final OverlayConfigManager INSTANCE = new OverlayConfigManager();

    public static OverlayConfigManager getInstance() {
        return INSTANCE;
    }

    public void requestOverlayConfig(String counterId, OverlayConfigCallback callback) {
        MarketApi.INSTANCE.getWatchlistSuperimposition(counterId).enqueue(new ApiCallback<String>() {
            @Override
            public void onReqSuccess(String data) {
                OverlayConfig config;
                try {
                    config = TextUtils.isEmpty(data) ? new OverlayConfig() : JSON.parseObject(data, OverlayConfig.class);
                } catch (RuntimeException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(config == null ? new OverlayConfig() : config);
            }

            @Override
            public void onReqFailed(int code, String message) {
                callback.onFailure(new IllegalStateException(code + " " + message));
            }
        });
    }
}
