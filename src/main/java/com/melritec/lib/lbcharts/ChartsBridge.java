package com.melritec.lib.lbcharts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melritec.lib.lbcharts.model.DrawConfigInfo;
import com.melritec.lib.lbcharts.model.Record;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chart engine's calls, per chart view id. The drawing tools: drawStartWithConfig picks a
 * shape and its style, each tap on the chart in drawing mode places one control point, and a
 * shape with all its points is finished. The engine keeps two records per chart: the shapes
 * finished since the app last cleared them (created) and the shapes the user changed (edited),
 * each a JSON array of shapes {"counter_id", "period", "shape_type", "shape_data":
 * {"control_points", "color", "thick", "line_style", "beautify_level"}}; the app stores them on
 * the server and then clears the record. The chart's counter and period come from its UI config.
 */
public class ChartsBridge {
    /** Control points each shape type takes: line segment, ray, horizontal line, parallel channel, Fibonacci. */
    private static final int[] CONTROL_POINTS = {0, 2, 2, 1, 3, 2};

    /** One chart's drawing state. */
    static final class DrawState {
        final JSONArray created = new JSONArray();
        final JSONArray edited = new JSONArray();
        JSONObject uiConfig = new JSONObject();
        boolean creatingMode;
        Record creating;
        JSONObject style;
        JSONArray points;
        JSONArray bars = new JSONArray();
        int highlighted = -1;
    }

    private final Map<Integer, DrawState> charts = new ConcurrentHashMap<>();

    DrawState state(int chartViewId) {
        return charts.computeIfAbsent(chartViewId, id -> new DrawState());
    }

    /** The chart's UI config (JSON with at least counter_id and kline_type). */
    public void setChartsUIConfigData(int chartViewId, String uiConfig) {
        JSONObject config = JSON.parseObject(uiConfig);
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.uiConfig = config == null ? new JSONObject() : config;
        }
    }

    /** Enters drawing mode with no shape chosen yet. */
    public void drawStart(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.creatingMode = true;
            state.creating = null;
        }
    }

    /** Starts a new shape of shapeType in this style; its points are placed by taps. */
    public void drawStartWithConfig(int chartViewId, int shapeType, String color, int thick, int lineStyle, int beautifyLevel) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.creatingMode = true;
            state.creating = new Record();
            state.creating.shape_type = shapeType;
            state.creating.total_control_points = shapeType > 0 && shapeType < CONTROL_POINTS.length ? CONTROL_POINTS[shapeType] : -1;
            state.points = new JSONArray();
            state.style = new JSONObject();
            state.style.put("color", color);
            state.style.put("thick", thick);
            state.style.put("line_style", lineStyle);
            state.style.put("beautify_level", beautifyLevel);
        }
    }

    /**
     * A tap at (x, y) (dp) in drawing mode: places the next control point of the shape being
     * drawn; the last one finishes it and adds it to the created record. Returns the new state, or
     * null when no shape is being drawn.
     */
    DrawConfigInfo placeControlPoint(int chartViewId, float x, float y) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            Record record = state.creating;
            if (!state.creatingMode || record == null || record.finished || record.total_control_points < 1) {
                return null;
            }
            JSONArray point = new JSONArray();
            point.add(x);
            point.add(y);
            state.points.add(point);
            record.current_step = state.points.size();
            if (record.current_step == record.total_control_points) {
                record.finished = true;
                JSONObject shapeData = new JSONObject();
                shapeData.putAll(state.style);
                shapeData.put("control_points", state.points.toJSONString());
                JSONObject shape = new JSONObject();
                shape.put("counter_id", state.uiConfig.getString("counter_id"));
                shape.put("period", state.uiConfig.getIntValue("kline_type"));
                shape.put("shape_type", record.shape_type);
                shape.put("shape_data", shapeData);
                state.created.add(shape);
            }
            return JSON.parseObject(getCurrentDrawShapeConfig(chartViewId), DrawConfigInfo.class);
        }
    }

    /** Leaves drawing mode; a shape not finished is dropped. */
    public void endDrawShape(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.creatingMode = false;
            state.creating = null;
            state.points = null;
        }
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

    /** Forgets the finished shapes (they were stored). */
    public void drawClearCompleteCreateRecord(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.created.clear();
        }
    }

    /** Forgets the edited shapes (they were stored). */
    public void drawClearCompleteEditRecord(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.edited.clear();
        }
    }

    /** The drawing tools' state as JSON (DrawConfigInfo): drawing mode and the shape being drawn. */
    public String getCurrentDrawShapeConfig(int chartViewId) {
        DrawState state = state(chartViewId);
        JSONObject config = new JSONObject();
        synchronized (state) {
            config.put("is_creating_mode", state.creatingMode);
            config.put("is_editing_mode", false);
            if (state.creating != null) {
                config.put("creating_record", JSON.toJSON(state.creating));
            }
        }
        return config.toJSONString();
    }

    /** The width of one bar in dp (the UI config's item_width, 8 when not set). */
    private float itemWidth(DrawState state) {
        float width = state.uiConfig.getFloatValue("item_width");
        return width > 0 ? width : 8f;
    }

    /** The chart's bars ({"klines": [...]}, earliest first); the highlight is dropped. */
    void setChartData(int chartViewId, String chartData) {
        JSONObject data = chartData == null || chartData.isEmpty() ? null : JSON.parseObject(chartData);
        JSONArray bars = data == null ? null : data.getJSONArray("klines");
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.bars = bars == null ? new JSONArray() : bars;
            state.highlighted = -1;
        }
    }

    int getContentWidth(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            return Math.round(state.bars.size() * itemWidth(state));
        }
    }

    /** Highlights the bar under x (dp from the chart's left); false when there is none. */
    boolean highlightAt(int chartViewId, float x) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            int index = (int) (x / itemWidth(state));
            state.highlighted = x >= 0 && index < state.bars.size() ? index : -1;
            return state.highlighted >= 0;
        }
    }

    /** Ends the highlight; false when none was shown. */
    boolean clearHighlight(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            boolean shown = state.highlighted >= 0;
            state.highlighted = -1;
            return shown;
        }
    }

    /**
     * The highlighted bar as HighLightInfo JSON: {"kline": {timestamp, open, high, low, close,
     * prev_close (the bar before's close, or its own open for the first bar), amount (volume),
     * balance (turnover: volume times close)}}; "{}" when nothing is highlighted.
     */
    public String getCurrentHighlightedInfo(int chartViewId) {
        DrawState state = state(chartViewId);
        JSONObject info = new JSONObject();
        synchronized (state) {
            if (state.highlighted < 0) {
                return info.toJSONString();
            }
            JSONObject bar = state.bars.getJSONObject(state.highlighted);
            JSONObject kline = new JSONObject();
            kline.put("timestamp", bar.getLongValue("timestamp"));
            for (String key : new String[]{"open", "high", "low", "close"}) {
                kline.put(key, bar.getFloatValue(key));
            }
            kline.put("prev_close", state.highlighted > 0
                    ? state.bars.getJSONObject(state.highlighted - 1).getFloatValue("close") : bar.getFloatValue("open"));
            kline.put("amount", bar.getDoubleValue("volume"));
            kline.put("balance", bar.getDoubleValue("volume") * bar.getDoubleValue("close"));
            info.put("kline", kline);
        }
        return info.toJSONString();
    }
}
