package com.melritec.libcomment.util;

import com.melritec.common.tracker.LbTrackerManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** Page events of the community screens, sent to the app's tracker. */
public final class TrackingUtils {
    private TrackingUtils() {
    }

    /** A community page was shown (page) for the given target (its id when it has one). */
    public static void trackPage(Object target, String page) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("page", page);
        if (target != null) {
            fields.put("target", String.valueOf(target));
        }
        LbTrackerManager.track("community_page_view", fields);
    }
}
