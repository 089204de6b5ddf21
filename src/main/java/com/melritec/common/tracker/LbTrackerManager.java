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

    /** A tap on a page element: the page id, the element's number, the value it is about and extra fields. */
    public static void trackClick(String pageId, int element, String value, Map<String, String> extra) {
        trackEvent(pageId, element, value, withType(extra, "click"));
    }

    /** A custom (business) tap event: like trackClick, kept apart from the page's plain taps. */
    public static void trackCustomClick(String pageId, int element, String value, Map<String, String> extra) {
        trackEvent(pageId, element, value, withType(extra, "custom_click"));
    }

    private static Map<String, String> withType(Map<String, String> extra, String type) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (extra != null) {
            fields.putAll(extra);
        }
        fields.put("event_type", type);
        return fields;
    }

    /**
     * An image/video/permission step of a page's media flow: step type, sizes and resolutions
     * before and after processing, the elapsed time or detail, and what happened.
     */
    public static void trackImageUpload(String type, String originSize, String targetSize, String originResolution,
                                        String targetResolution, String detail, String message) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("step", type);
        fields.put("origin_size", originSize);
        fields.put("target_size", targetSize);
        fields.put("origin_resolution", originResolution);
        fields.put("target_resolution", targetResolution);
        fields.put("detail", detail);
        fields.put("message", message);
        track("media_upload", fields);
    }

    /** A record built by the caller: its type code and its JSON fields. */
    public static void track(com.melritec.libtrack.entity.BaseTrackerData data) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("data", data.generateTraceJson());
        track(data.getTrackerType(), fields);
    }

    private static String h5Version;

    /** Whether the H5 version a page reports differs from the last one recorded. */
    public static boolean isNewH5Version(String version) {
        return version != null && !version.equals(h5Version);
    }

    /** Records the H5 version in use (kept in the app's preferences) and tracks the change. */
    public static void recordH5Version(android.content.Context context, String version, String source) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("lb_tracker", android.content.Context.MODE_PRIVATE);
        if (h5Version == null && version != null && version.equals(prefs.getString("h5_version", null))) {
            h5Version = version;
            return;
        }
        h5Version = version;
        prefs.edit().putString("h5_version", version).apply();
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("h5_version", version);
        fields.put("source", source);
        track("h5_version", fields);
    }

    /** A line of the H5 container's log: type code, state and text. */
    public static void trackLog(String type, String state, String message) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("state", state);
        fields.put("message", message);
        track(type, fields);
    }

    /** A page load: request id, url, load time (ms) and source. */
    public static void trackPageLoad(String type, String requestKey, String url, String loadTime, String source) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("request_key", requestKey);
        fields.put("url", url);
        fields.put("load_time", loadTime);
        fields.put("source", source);
        track(type, fields);
    }

    /** How a page load ended: "1" loaded, "0" failed. */
    public static void trackPageResult(String type, String url, String result) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("url", url);
        fields.put("result", result);
        track(type, fields);
    }

    /** A user action on a page about a counter: the page's type code, the action's number, the counter and extra fields. */
    public static void track(String type, int action, String counterId, Map<String, String> extra) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("action", String.valueOf(action));
        fields.put("counter_id", counterId);
        if (extra != null) {
            fields.putAll(extra);
        }
        track(type, fields);
    }

    /** The server environment the events belong to ("test", "pre", "prod"), set at start. */
    public static volatile String env;

    /** A click on element of page pageId, with no value. */
    public static void trackClick(String pageId, int element) {
        trackClick(pageId, element, null);
    }

    /** An event by id alone (a page closing, a button pressed). */
    public static void trackEvent(String eventId) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("event_id", eventId);
        track("event", fields);
    }

    /** An event by id with its kind, about no particular value. */
    public static void trackEvent(String eventId, int type) {
        trackEvent(eventId, type, null);
    }

    /** An event of the page eventId, of the given kind, with its value (e.g. the search keyword). */
    public static void trackEventWithValue(String eventId, int type, String value) {
        trackEvent(eventId, type, value);
    }

    /** Start times of the pages being timed, by page id. */
    private static final Map<String, Long> PAGE_STARTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** A page came on screen: its time on screen is counted from now. */
    public static void trackPageStart(String pageId) {
        PAGE_STARTS.put(pageId, android.os.SystemClock.elapsedRealtime());
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("page", pageId);
        track("page_start", fields);
    }

    /** A page left the screen: the event carries how long (ms) it was shown, when its start was seen. */
    public static void trackPageEnd(String pageId) {
        Long start = PAGE_STARTS.remove(pageId);
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("page", pageId);
        if (start != null) {
            fields.put("duration", String.valueOf(android.os.SystemClock.elapsedRealtime() - start));
        }
        track("page_end", fields);
    }
}
