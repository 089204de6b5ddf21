package com.melritec.common.utils.trackdata;

import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.core.network.RequestTrace;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reports the timing of API calls that failed, so slow or broken endpoints show up. */
public final class TrackDataReporter {
    private TrackDataReporter() {
    }

    public static void reportRequest(RequestTrace trace) {
        if (trace == null) return;
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("method", String.valueOf(trace.method));
        fields.put("path", String.valueOf(trace.path));
        fields.put("request_id", String.valueOf(trace.requestId));
        fields.put("cost_ms", String.valueOf(trace.costMillis));
        LbTrackerManager.track("request", fields);
    }
}
