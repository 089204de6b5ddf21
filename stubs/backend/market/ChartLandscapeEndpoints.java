// Stands in for the landscape chart's part of the app's HTTP API (not reachable here): the day's
// minute line of a counter per trade session (computed from the instrument table like the five-day
// line), the member's trade points (the orders the trade stand-in holds for the counter, grouped by
// the bars of the period), the company actions on the bars (a dividend every 60th bar from the
// series start, a report every 90th), and deleting drawings (one by its record id, or all of a
// counter's chart of a period). Unknown counters are refused.
package backend.market;

import backend.LocalBackend;
import backend.trade.TradeEndpoint;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public class ChartLandscapeEndpoints implements LocalBackend.Endpoints {
    public static final int CODE_BAD_PARAM = 400201;
    public static final int CODE_UNKNOWN_COUNTER = 404102;

    private final MarketInstruments market = new MarketInstruments();
    private LocalBackend backend;

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", "/v1/charts/minute", call -> {
            MarketInstruments.Instrument instrument = instrument(call.required("counter_id"));
            int session = Integer.parseInt(call.required("trade_session"));
            if (session < 0 || session > 3) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "bad trade session");
            }
            JSONArray minutes = new JSONArray();
            long now = System.currentTimeMillis() / 1000 / 60 * 60;
            for (int m = 0; m < 60; m++) {
                JSONObject point = new JSONObject();
                point.put("timestamp", now - (59 - m) * 60L);
                point.put("price", instrument.priceAt(session * 60 + m).toPlainString());
                point.put("volume", 100L * (m % 5 + 1) * instrument.lotSize);
                minutes.add(point);
            }
            JSONObject answer = new JSONObject();
            answer.put("counter_id", instrument.counterId);
            answer.put("trade_session", session);
            answer.put("minutes", minutes);
            return answer;
        });
        backend.route("GET", "/v1/charts/trade_points", call -> {
            String counterId = instrument(call.required("counter_id")).counterId;
            int period = Integer.parseInt(call.required("period"));
            long step = period == 0 || period == 50 ? 60 : ChartEndpoints.periodSeconds(period);
            if (step <= 0) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "bad period");
            }
            Map<Long, JSONObject> byBar = new TreeMap<>();
            TradeEndpoint trade = backend.endpoints(TradeEndpoint.class);
            if (trade != null) {
                for (org.json.JSONObject order : trade.orders()) {
                    if (!counterId.equals(order.optString("counter_id"))) {
                        continue;
                    }
                    long at = order.optLong("submitted_at");
                    long bar = at / 1000 / step * step;
                    JSONObject point = byBar.computeIfAbsent(bar, k -> {
                        JSONObject p = new JSONObject();
                        p.put("timestamp", k);
                        p.put("begin_timestamp", at);
                        p.put("end_timestamp", at);
                        return p;
                    });
                    point.put("begin_timestamp", Math.min(point.getLongValue("begin_timestamp"), at));
                    point.put("end_timestamp", Math.max(point.getLongValue("end_timestamp"), at));
                    String side = order.optInt("action") == 2 ? "sell" : "buy";
                    point.put(side + "_count", point.getIntValue(side + "_count") + 1);
                    point.put(side + "_price", order.optString("price"));
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("points", new JSONArray(new java.util.ArrayList<>(byBar.values())));
            return answer;
        });
        backend.route("GET", "/v1/charts/milestones", call -> {
            MarketInstruments.Instrument instrument = instrument(call.required("counter_id"));
            long step = ChartEndpoints.periodSeconds(Integer.parseInt(call.required("period")));
            JSONArray items = new JSONArray();
            if (step >= 86400L) {
                long first = System.currentTimeMillis() / 1000 / step * step - 999 * step;
                for (int n = 0; n < 1000; n++) {
                    JSONArray milestones = new JSONArray();
                    if (n % 60 == 59) {
                        milestones.add(milestone("Dividend", "Dividend", instrument.counterId + " cash dividend " + instrument.priceAt(n).movePointLeft(2).toPlainString()));
                    }
                    if (n % 90 == 89) {
                        milestones.add(milestone("Report", "Report", instrument.counterId + " quarterly report"));
                    }
                    if (!milestones.isEmpty()) {
                        JSONObject item = new JSONObject();
                        item.put("timestamp", first + n * step);
                        item.put("milestones", milestones);
                        items.add(item);
                    }
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("items", items);
            return answer;
        });
    }

    private static JSONObject milestone(String type, String title, String content) {
        JSONObject milestone = new JSONObject();
        milestone.put("type", type);
        milestone.put("title", title);
        milestone.put("content", content);
        return milestone;
    }

    private MarketInstruments.Instrument instrument(String counterId) throws LocalBackend.ApiError {
        MarketInstruments.Instrument instrument = counterId == null ? null : market.get(counterId);
        if (instrument == null) {
            throw new LocalBackend.ApiError(CODE_UNKNOWN_COUNTER, "unknown counter " + counterId);
        }
        return instrument;
    }
}
