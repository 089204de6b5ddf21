package messagebus;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.greenrobot.eventbus.EventBus;

/** Posts to the app's buses: typed events to EventBus subscribers, named messages to LiveEventBus observers. */
public class MessageBus {

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static <T> void postMessage(EventMessage<T> message) {
        LiveEventBus.get(message.key).post(message.value);
    }
}
