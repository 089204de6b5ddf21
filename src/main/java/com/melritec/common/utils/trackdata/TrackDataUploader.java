package com.melritec.common.utils.trackdata;

import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.core.network.TrackLogData;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sends the trace of an API call (its address, status, request id, time and answer summary) to the tracker. */
public final class TrackDataUploader {
    private TrackDataUploader() {
    }

    public static void upload(TrackLogData data) {
        if (data == null) {
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("url", String.valueOf(data.url));
        fields.put("code", String.valueOf(data.code));
        fields.put("request_id", String.valueOf(data.requestId));
        fields.put("cost", String.valueOf(data.costMillis));
        if (data.getResponseLog() != null) {
            fields.put("response", data.getResponseLog());
        }
        LbTrackerManager.track("api_trace", fields);
    }
}
