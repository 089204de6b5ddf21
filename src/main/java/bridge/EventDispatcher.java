package bridge;

import org.greenrobot.eventbus.EventBus;

/** Hands what a web page reports to the native pages listening for it. */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
