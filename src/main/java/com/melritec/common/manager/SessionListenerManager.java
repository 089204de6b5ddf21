/*
 * Passes topic follow and unfollow changes to every registered listener, in the order they
 * registered.
 */
package com.melritec.common.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Pages that want to hear of session changes in the community (a topic followed or unfollowed). */
public final class SessionListenerManager {
    public static final SessionListenerManager INSTANCE = new SessionListenerManager();

    public interface SessionListener {
        void onTopicChanged(String topicId, boolean follow);
    }

    /**
     * Copy-on-write, so a listener may register or unregister during notifyTopicChanged. The
     * running loop keeps the list as it was when it began.
     */
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();

    private SessionListenerManager() {
    }

    public void register(SessionListener listener) {
        // Null and already-registered listeners are ignored, so each listener hears a change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegister(SessionListener listener) {
        listeners.remove(listener);
    }

    public void notifyTopicChanged(String topicId, boolean follow) {
        for (SessionListener listener : listeners) {
            listener.onTopicChanged(topicId, follow);
        }
    }
}
