package codeevent;

import org.greenrobot.eventbus.EventBus;

/** Posts CodeEvents on the app's event bus; receivers subscribe to CodeEvent and match the code. */
public class CodeEventBus {
    public static void post(CodeEvent<?> event) {
        EventBus.getDefault().post(event);
    }
}
