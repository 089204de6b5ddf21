/*
 * Static wrappers over greenrobot's default EventBus: post reaches the subscribers registered at
 * that moment, and register skips a subscriber that is already registered.
 */
package bus;

/** Static shortcuts to the app's default event bus (greenrobot EventBus.getDefault()). */
public final class EventBus {
    private EventBus() {
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // greenrobot's register throws for a subscriber that is already registered, so this check
        // makes a repeated register call do nothing.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }
}
