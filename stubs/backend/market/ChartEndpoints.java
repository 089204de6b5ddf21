// Stands in for the chart part of the app's HTTP API (not reachable here): K-line bars and five-day
// minute lines computed from the instrument table (each bar's prices from Instrument.priceAt, bar
// times spaced by the period, ending now), the overlay config a member keeps per counter
// (/v1/watchlist/superimposition: stored on POST, read back on GET; at most 2 known counters, never
// the chart's own) and the member's drawings per counter and period. Unknown counters are refused.
package backend.market;

import backend.LocalBackend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChartEndpoints implements LocalBackend.Endpoints {
    public static final int CODE_BAD_PARAM = 400201;
    public static final int CODE_UNKNOWN_COUNTER = 404102;
    public static final int MAX_OVERLAYS = 2;

    private final MarketInstruments market = new MarketInstruments();
    /** counter id → its overlay config {"stocks": [...], "types": [...]}. */
    private final Map<String, JSONObject> overlays = new ConcurrentHashMap<>();
    /** "counterId_period" → drawings. */
    private final Map<String, JSONArray> shapes = new ConcurrentHashMap<>();
    /** The numeric ids of stored drawings (record_id), for deleting one. */
    private final java.util.concurrent.atomic.AtomicLong nextRecordId = new java.util.concurrent.atomic.AtomicLong();

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/v1/charts/kline", call -> {
            MarketInstruments.Instrument instrument = instrument(call.required("counter_id"));
            int period = Integer.parseInt(call.required("period"));
            int count = Math.min(Integer.parseInt(call.required("count")), 500);
            long step = periodSeconds(period);
            if (step <= 0 || count <= 0) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "bad period or count");
            }
            String endParam = call.param("end_time");
            long end = endParam == null || "0".equals(endParam) ? System.currentTimeMillis() / 1000 / step * step
                    : Long.parseLong(endParam) - step;
            // the series starts 1000 bars before now: a page that reaches its start is the last one
            long first = System.currentTimeMillis() / 1000 / step * step - 999 * step;
            JSONArray bars = new JSONArray();
            for (long t = Math.max(first, end - (count - 1) * step); t <= end; t += step) {
                int n = (int) ((t - first) / step);
                BigDecimal open = instrument.priceAt(2 * n);
                BigDecimal close = instrument.priceAt(2 * n + 1);
                JSONObject bar = new JSONObject();
                bar.put("timestamp", t);
                bar.put("open", open.toPlainString());
                bar.put("close", close.toPlainString());
                bar.put("high", open.max(close).toPlainString());
                bar.put("low", open.min(close).toPlainString());
                bar.put("volume", 1000L * (n % 7 + 1) * instrument.lotSize);
                bars.add(bar);
            }
            JSONObject answer = new JSONObject();
            answer.put("counter_id", instrument.counterId);
            answer.put("period", period);
            answer.put("klines", bars);
            answer.put("has_more", end - (count - 1) * step > first);
            return answer;
        });
        backend.route("GET", "/v1/charts/five_day_minute", call -> {
            MarketInstruments.Instrument instrument = instrument(call.required("counter_id"));
            JSONArray minutes = new JSONArray();
            long now = System.currentTimeMillis() / 1000 / 60 * 60;
            for (int day = 4; day >= 0; day--) {
                for (int m = 0; m < 30; m++) {
                    JSONObject point = new JSONObject();
                    point.put("timestamp", now - day * 86400L - (29 - m) * 60L);
                    point.put("price", instrument.priceAt(day * 30 + m).toPlainString());
                    minutes.add(point);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("counter_id", instrument.counterId);
            answer.put("minutes", minutes);
            return answer;
        });
        backend.route("GET", "/v1/watchlist/superimposition", call -> {
            String counterId = instrument(call.required("counter_id")).counterId;
            JSONObject config = overlays.get(counterId);
            return config == null ? "" : config.toJSONString();
        });
        backend.route("POST", "/v1/watchlist/superimposition", call -> {
            String counterId = instrument(call.required("counter_id")).counterId;
            JSONObject data = JSON.parseObject(call.required("json_data"));
            JSONArray stocks = data.getJSONArray("stocks");
            JSONArray types = data.getJSONArray("types");
            if (stocks == null || types == null || stocks.size() != types.size() || stocks.size() > MAX_OVERLAYS) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "stocks and types must pair, at most " + MAX_OVERLAYS);
            }
            for (int i = 0; i < stocks.size(); i++) {
                if (counterId.equals(instrument(stocks.getString(i)).counterId)) {
                    throw new LocalBackend.ApiError(CODE_BAD_PARAM, "a chart can't overlay its own counter");
                }
            }
            overlays.put(counterId, data);
            return data;
        });
        backend.route("GET", "/v1/charts/draw_shapes", call -> {
            String key = instrument(call.required("counter_id")).counterId + "_" + call.required("period");
            long start = Long.parseLong(call.required("start_time"));
            long end = Long.parseLong(call.required("end_time"));
            JSONArray inRange = new JSONArray();
            for (Object o : shapes.getOrDefault(key, new JSONArray())) {
                JSONObject shape = (JSONObject) o;
                long time = shape.getLongValue("timestamp");
                if (time == 0 || (time >= start && time <= end)) {
                    inRange.add(shape);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("shapes", inRange);
            return answer;
        });
        backend.route("POST", "/v1/charts/draw_shapes", call -> {
            JSONObject shape = JSON.parseObject(call.required("shape"));
            String key = instrument(shape.getString("counter_id")).counterId + "_" + shape.getIntValue("period");
            if (shape.getJSONObject("shape_data") == null) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "shape_data is required");
            }
            JSONArray list = shapes.computeIfAbsent(key, k -> new JSONArray());
            synchronized (list) {
                shape.put("id", key + "_" + list.size());
                shape.put("record_id", nextRecordId.incrementAndGet());
                list.add(shape);
            }
            return shape;
        });
        backend.route("POST", "/v1/charts/draw_shapes/delete", call -> {
            long recordId = Long.parseLong(call.required("record_id"));
            for (JSONArray list : shapes.values()) {
                synchronized (list) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.getJSONObject(i).getLongValue("record_id") == recordId) {
                            return list.remove(i);
                        }
                    }
                }
            }
            throw new LocalBackend.ApiError(CODE_BAD_PARAM, "no drawing " + recordId);
        });
        backend.route("POST", "/v1/charts/draw_shapes/clear", call -> {
            String key = instrument(call.required("counter_id")).counterId + "_" + call.required("period");
            JSONArray removed = shapes.remove(key);
            JSONObject answer = new JSONObject();
            answer.put("deleted", removed == null ? 0 : removed.size());
            return answer;
        });
        backend.route("POST", "/v1/charts/draw_shapes/update", call -> {
            JSONObject shape = JSON.parseObject(call.required("shape"));
            String key = instrument(shape.getString("counter_id")).counterId + "_" + shape.getIntValue("period");
            JSONArray list = shapes.getOrDefault(key, new JSONArray());
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.getJSONObject(i).getString("id").equals(shape.getString("id"))) {
                        list.set(i, shape);
                        return shape;
                    }
                }
            }
            throw new LocalBackend.ApiError(CODE_BAD_PARAM, "no drawing " + shape.getString("id"));
        });
    }

    private MarketInstruments.Instrument instrument(String counterId) throws LocalBackend.ApiError {
        MarketInstruments.Instrument instrument = counterId == null ? null : market.get(counterId);
        if (instrument == null) {
            throw new LocalBackend.ApiError(CODE_UNKNOWN_COUNTER, "unknown counter " + counterId);
        }
        return instrument;
    }

    /** The bar length of a chart type code: minutes up to 240, then day, week, month, season, year. */
    static long periodSeconds(int period) {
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
}
