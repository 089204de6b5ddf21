package com.melritec.performance.event;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Event chains for the profiler: a chain is started by name, gets child events, and once stopped
 * waits in a queue until the profiler's next sample takes it.
 */
public class ProfileEventTracker {
    private static final ProfileEventTracker INSTANCE = new ProfileEventTracker();

    private final AtomicLong nextId = new AtomicLong();
    private final Map<String, ProfileEvent> running = new LinkedHashMap<>();
    private final List<ProfileEvent> waitUpload = new ArrayList<>();

    public static ProfileEventTracker getInstance() {
        return INSTANCE;
    }

    public synchronized String startEventChain(String eventName) {
        String id = eventName + "_" + nextId.incrementAndGet();
        running.put(id, new ProfileEvent(id, eventName, SystemClock.uptimeMillis(), 0L, new ArrayList<>()));
        return id;
    }

    /** A child of an unknown or already stopped chain is dropped. */
    public synchronized void addChildEvent(String id, String childEventName, Map<String, String> params) {
        ProfileEvent event = running.get(id);
        if (event == null) return;
        Map<String, String> child = new HashMap<>(params);
        child.put("name", childEventName);
        child.put("offset", String.valueOf(SystemClock.uptimeMillis() - event.getStart()));
        event.getChildren().add(child);
    }

    public synchronized void stopEventChain(String id) {
        ProfileEvent event = running.remove(id);
        if (event == null) return;
        event.setEnd(SystemClock.uptimeMillis());
        waitUpload.add(event);
    }

    /** Hands out the stopped chains once each. */
    public synchronized List<ProfileEvent> getWaitUploadEvents() {
        List<ProfileEvent> list = new ArrayList<>(waitUpload);
        waitUpload.clear();
        return list;
    }
}
