package com.melritec.common.utils;

import com.jeremyliao.liveeventbus.LiveEventBus;

/** Posts a value on the app's keyed event bus (LiveEventBus): observers of that key get it. */
public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static void post(String key, Object value) {
        LiveEventBus.get(key).post(value);
    }
}
