/*
 * Wrappers over greenrobot's default EventBus that accept null: register and unregister check the
 * subscriber's registration first, so a repeated call, or an unregister with no register before
 * it, does nothing.
 */
package bus;

import org.greenrobot.eventbus.EventBus;

/** The app's EventBus calls: register once, unregister if registered, post. */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        // The null test comes first, so isRegistered is never called with null.
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
