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
        /** The chart's kind (0 minutes, 1 five days, 2 bars) and its period or session. */
        int mainDataType;
        int subDataType;
        String tradedayConfig;
        String indicators;
        /** Drawings by sub type, as the data centre served them. */
        final Map<Integer, String> drawShapes = new ConcurrentHashMap<>();
        boolean shapesLocked;
        /** Overlaid counters' data by counter id. */
        final Map<String, String> overlays = new ConcurrentHashMap<>();
        /** Extras drawn with the bars (cyq, kline_extra, company_activity, orders, quote). */
        final Map<String, String> extras = new ConcurrentHashMap<>();
        /** Icons by id (company actions). */
        final Map<Integer, Object> icons = new ConcurrentHashMap<>();
        /** The scroll offset from the first bar and the visible width, dp. */
        float scrollX;
        float visibleWidth;
        /** Configs taken and chart builds done (each build lays the bars out for the next frame). */
        int configVersion;
        int builds;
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
        if (bars == null && data != null) {
            bars = data.getJSONArray("minutes");
        }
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

    // ---- the landscape chart's calls: chart type, settings, drawings, pushes, layout reads ----

    public void setChartType(int chartViewId, int mainDataType, int subDataType) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.mainDataType = mainDataType;
            state.subDataType = subDataType;
        }
    }

    /** The trading-day calendar the minute lines are laid on (JSON). */
    public void setChartsTradedayConfig(int chartViewId, String tradedayConfig) {
        state(chartViewId).tradedayConfig = tradedayConfig;
    }

    /** The indicators drawn (JSON of ChartIndicatorsConfig). */
    public void setChartsIndicators(int chartViewId, String indicators) {
        state(chartViewId).indicators = indicators;
    }

    public String getChartsIndicators(int chartViewId) {
        return state(chartViewId).indicators;
    }

    /** The member's drawings for the chart's sub type ("{}": none shown). */
    public void setDrawShapeData(int chartViewId, int subDataType, int index, String drawShapes) {
        state(chartViewId).drawShapes.put(subDataType, drawShapes == null ? "{}" : drawShapes);
    }

    public String getDrawShapeData(int chartViewId, int subDataType) {
        String shapes = state(chartViewId).drawShapes.get(subDataType);
        return shapes == null ? "{}" : shapes;
    }

    /** Locked drawings can't be moved or changed. */
    public void lockedDrawShape(int chartViewId, boolean locked) {
        state(chartViewId).shapesLocked = locked;
    }

    public boolean isDrawShapeLocked(int chartViewId) {
        return state(chartViewId).shapesLocked;
    }

    /** Drops the shape being drawn (its points); drawing mode stays. */
    public void drawClearShape(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            if (state.creating != null && !state.creating.finished) {
                state.creating.current_step = 0;
                state.points = new JSONArray();
            }
        }
    }

    void setOverlayData(int chartViewId, String counterId, String data) {
        state(chartViewId).overlays.put(counterId == null ? "" : counterId, data == null ? "" : data);
    }

    public String getOverlayData(int chartViewId, String counterId) {
        return state(chartViewId).overlays.get(counterId);
    }

    void setExtra(int chartViewId, String key, String value) {
        if (value != null) {
            state(chartViewId).extras.put(key, value);
        }
    }

    public String getExtra(int chartViewId, String key) {
        return state(chartViewId).extras.get(key);
    }

    void addIcon(int chartViewId, int iconId, Object bitmap) {
        state(chartViewId).icons.put(iconId, bitmap);
    }

    public boolean hasIcon(int chartViewId, int iconId) {
        return state(chartViewId).icons.containsKey(iconId);
    }

    /**
     * A pushed quote ({"timestamp", "last_done", "volume"}): the last bar (or minute) takes the
     * price as its close, widening its high/low; a push after the last bar's period (K-line) or
     * minute starts a new one.
     */
    void applyPush(int chartViewId, String pushData) {
        JSONObject push = pushData == null ? null : JSON.parseObject(pushData);
        if (push == null || push.getString("last_done") == null) {
            return;
        }
        DrawState state = state(chartViewId);
        synchronized (state) {
            double price = push.getDoubleValue("last_done");
            long time = push.getLongValue("timestamp");
            long step = state.mainDataType == 2 ? periodSeconds(state.subDataType) : 60;
            JSONObject last = state.bars.isEmpty() ? null : state.bars.getJSONObject(state.bars.size() - 1);
            boolean minutes = last != null && last.containsKey("price");
            if (last == null || (step > 0 && time >= last.getLongValue("timestamp") + step)) {
                JSONObject bar = new JSONObject();
                bar.put("timestamp", step > 0 ? time / step * step : time);
                if (minutes) {
                    bar.put("price", price);
                } else {
                    bar.put("open", price);
                    bar.put("high", price);
                    bar.put("low", price);
                    bar.put("close", price);
                    bar.put("volume", 0);
                }
                state.bars.add(bar);
            } else if (minutes) {
                last.put("price", price);
            } else {
                last.put("close", price);
                last.put("high", Math.max(last.getDoubleValue("high"), price));
                last.put("low", Math.min(last.getDoubleValue("low"), price));
            }
        }
    }

    private static long periodSeconds(int period) {
        if (period > 0 && period <= 240) {
            return period * 60L;
        }
        switch (period) {
            case 1000:
                return 86400L;
            case 2000:
                return 7 * 86400L;
            case 3000:
                return 30 * 86400L;
            case 3500:
                return 91 * 86400L;
            case 4000:
                return 365 * 86400L;
            default:
                return 0;
        }
    }

    /** Takes the settings given since the last update. */
    public void updateConfig(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.configVersion++;
        }
    }

    /** Lays the bars out for the next frame. */
    public void buildAndUpdateXGCharts(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.builds++;
        }
    }

    public int getBuildCount(int chartViewId) {
        return state(chartViewId).builds;
    }

    /** The bars go back to their first layout: no highlight, scrolled to the start. */
    void resetChartData(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.highlighted = -1;
            state.scrollX = 0;
        }
    }

    /** The surface's scroll offset and width, dp. */
    public void setViewport(int chartViewId, float scrollX, float visibleWidth) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.scrollX = scrollX;
            state.visibleWidth = visibleWidth;
        }
    }

    /** The bar width (dp). */
    public float getItemWidth(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            return itemWidth(state);
        }
    }

    /** A pinch changed the bar width (dp). */
    void setItemWidth(int chartViewId, float itemWidth) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            state.uiConfig.put("item_width", itemWidth);
        }
    }

    private static double value(JSONObject bar) {
        return bar.containsKey("close") ? bar.getDoubleValue("close") : bar.getDoubleValue("price");
    }

    /**
     * The last bar's (or minute's) point, dp: x its centre less the scroll, y its price in the UI
     * config's height between the bars' lowest and highest value (top highest); {0, 0} without bars.
     */
    public float[] getCurrentLastPoint(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            if (state.bars.isEmpty()) {
                return new float[]{0f, 0f};
            }
            double low = Double.MAX_VALUE;
            double high = -Double.MAX_VALUE;
            for (int i = 0; i < state.bars.size(); i++) {
                double v = value(state.bars.getJSONObject(i));
                low = Math.min(low, v);
                high = Math.max(high, v);
            }
            float width = itemWidth(state);
            float height = state.uiConfig.getFloatValue("height");
            double last = value(state.bars.getJSONObject(state.bars.size() - 1));
            float x = state.bars.size() * width - width / 2 - state.scrollX;
            float y = high > low ? (float) ((high - last) / (high - low) * height) : height / 2;
            return new float[]{x, y};
        }
    }

    /** The time span of the bars in view ({"start", "end"}, unix s); "{}" without bars. */
    public String getChartVisibleRange(int chartViewId) {
        DrawState state = state(chartViewId);
        JSONObject range = new JSONObject();
        synchronized (state) {
            if (state.bars.isEmpty()) {
                return range.toJSONString();
            }
            float width = itemWidth(state);
            int first = Math.max(0, Math.min(state.bars.size() - 1, (int) (state.scrollX / width)));
            int last = state.visibleWidth > 0 ? Math.min(state.bars.size() - 1, (int) ((state.scrollX + state.visibleWidth) / width)) : state.bars.size() - 1;
            range.put("start", state.bars.getJSONObject(first).getLongValue("timestamp"));
            range.put("end", state.bars.getJSONObject(Math.max(first, last)).getLongValue("timestamp"));
        }
        return range.toJSONString();
    }

    /** The number of bars (or minutes) the chart holds. */
    public int getBarCount(int chartViewId) {
        DrawState state = state(chartViewId);
        synchronized (state) {
            return state.bars.size();
        }
    }
}
