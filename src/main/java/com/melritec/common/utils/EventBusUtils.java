package com.melritec.common.utils;

import com.jeremyliao.liveeventbus.LiveEventBus;

/** Posts a value on the app's keyed event bus (LiveEventBus): observers of that key get it. */
public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static void post(String key, Object value) {
        LiveEventBus.get(key).post(value);
    }

    /** Posts an event object on the EventBus: its @Subscribe methods get it. */
    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
