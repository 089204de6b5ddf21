package eventposter;

import org.greenrobot.eventbus.EventBus;

/** Posts app events on the default EventBus. */
public final class EventPoster {
    private EventPoster() {
    }

    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
