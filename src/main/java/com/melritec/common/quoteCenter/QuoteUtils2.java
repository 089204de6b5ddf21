package com.melritec.common.quoteCenter;

import android.text.TextUtils;

import com.melritec.common.global.entity.TradableChannelInfo;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;

import java.util.Map;

/** Quote rules that need the member's account. */
public final class QuoteUtils2 {
    private QuoteUtils2() {
    }

    /**
     * Whether the counter can be traded by the member: one of its trading channels is the channel
     * of the member's current capital account; without a capital account, any channel will do.
     */
    public static boolean isTradable(String counterId, Map<String, TradableChannelInfo> channelInfos) {
        if (TextUtils.isEmpty(counterId) || channelInfos == null || channelInfos.isEmpty()) {
            return false;
        }
        AccountService accountService = (AccountService) RouteTable.accountService().navigation().get();
        String channel = accountService != null ? accountService.getAccountChannel() : null;
        if (TextUtils.isEmpty(channel)) {
            return true;
        }
        return channelInfos.containsKey(channel);
    }
}
