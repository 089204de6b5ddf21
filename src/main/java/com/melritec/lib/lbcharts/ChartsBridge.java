package com.melritec.lib.lbcharts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chart engine's calls, per chart view id. The drawing tools keep two records per chart: the
 * shapes finished since the app last saved them (created) and the shapes the user changed since
 * the app last sent the changes (edited); each is a JSON array of shapes
 * ({"shape_type", "shape_data": {"control_points", ...}, ...}). The app reads them to store the
 * shapes on the server and clears a record once it is stored.
 */
public class ChartsBridge {

    /** One chart's drawing state. */
    static final class DrawState {
        final JSONArray created = new JSONArray();
        final JSONArray edited = new JSONArray();
        boolean creatingMode;
    }

    private final Map<Integer, DrawState> charts = new ConcurrentHashMap<>();

    DrawState state(int chartViewId) {
        return charts.computeIfAbsent(chartViewId, id -> new DrawState());
    }

    /** The shapes finished on the chart and not yet cleared, as a JSON array. */
    public String createdRecordList(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            return state.created.toJSONString();
        }
    }

    /** The shapes changed on the chart and not yet cleared, as a JSON array. */
    public String editedRecordList(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            return state.edited.toJSONString();
        }
    }

    /** Forgets the edited shapes (they were stored). */
    public void drawClearCompleteEditRecord(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.edited.clear();
        }
    }

    /**
     * The drawing tools' state as JSON: whether a shape is being created and the record of the
     * latest finished shape (creating_record), for the drawing bar and its hint.
     */
    public String getCurrentDrawShapeConfig(int chartViewId) {
        DrawState state = state(chartViewId);
        JSONObject config = new JSONObject();
        synchronized (state) {
            config.put("is_creating_mode", state.creatingMode);
            if (!state.created.isEmpty()) {
                config.put("creating_record", state.created.getJSONObject(state.created.size() - 1));
            }
        }
        return config.toJSONString();
    }
}
