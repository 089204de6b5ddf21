package com.melritec.common.tracker;

import com.melritec.core.uitls.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's own event tracker: each event is a type code plus named fields, written to the log.
 */
public final class LbTrackerManager {
    private LbTrackerManager() {
    }

    public static void track(String type, Map<String, String> fields) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("type", type);
        if (fields != null) {
            event.putAll(fields);
        }
        LogUtils.info("LbTracker", event.toString());
    }

    /** A load/download that started: name, and state ("1" started). */
    public static void trackStart(String type, String name, String state) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("name", name);
        fields.put("state", state);
        track(type, fields);
    }

    /** How a load/download ended: result "1" success, "0" failure; source says where from. */
    public static void trackResult(String type, String name, String result, String source) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("name", name);
        fields.put("result", result);
        fields.put("source", source);
        track(type, fields);
    }

    /** A user action on a page: the page's type code and the action's number. */
    public static void track(String type, int action) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("action", String.valueOf(action));
        track(type, fields);
    }

    /** An event by id with its kind (type) and the value it is about (e.g. a counter id). */
    public static void trackEvent(String eventId, int type, String value) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("event_id", eventId);
        fields.put("kind", String.valueOf(type));
        fields.put("value", value);
        track("event", fields);
    }

    /** A performance record (type code, measured object, region, value and its extra fields). */
    public static void trackPerformance(com.melritec.libtrack.entity.PerFormanceTrackerData data) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("object", data.getObject());
        fields.put("region", data.getRegion());
        fields.put("value", data.getValue());
        if (data.getExt() != null) {
            fields.putAll(data.getExt());
        }
        track(data.getType(), fields);
    }

    /** An event by id with its kind, the value it is about and extra fields (e.g. the push box id). */
    public static void trackEvent(String eventId, int type, String value, Map<String, String> extra) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("event_id", eventId);
        fields.put("kind", String.valueOf(type));
        fields.put("value", value);
        if (extra != null) {
            fields.putAll(extra);
        }
        track("event", fields);
    }

    /** A user action on a page about one value (e.g. the counter id of a tapped ticker). */
    public static void track(String type, int action, String value) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("action", String.valueOf(action));
        fields.put("value", value);
        track(type, fields);
    }

    /** A tap on a page's element: the page's event id, the element's number and its value (a counter id …). */
    public static void trackClick(String eventId, int element, String value) {
        trackEvent(eventId, element, value);
    }
}

