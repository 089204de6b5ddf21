package com.melritec.common.utils;

import com.melritec.common.manager.RemoteConfigManager;

/** Whether the pages show the trading session's time (the remote switch "trade_time_display"). */
public class TradeTimeConfig {
    public static boolean isEnabled() {
        return RemoteConfigManager.getInstance().isEnabled("trade_time_display");
    }
}
