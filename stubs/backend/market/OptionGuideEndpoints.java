// Stands in for the option guide part of the app's HTTP API (not reachable here): the guide's
// configuration for an underlying (GET /v2/calc/op/guide/config) — the expectations, sort orders,
// the next monthly-style expiries counted from today, and the strategies with payoff pictures in
// the member's colour setting. Unknown underlyings and colour settings other than 0/1 are refused.
package backend.market;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

/**
 * Answers the guide configuration request: an unknown counter is refused with CODE_UNKNOWN_COUNTER
 * and a quote_color other than "0" or "1" with CODE_BAD_PARAM. Expectations, sorts and strategies
 * come from the fixed tables through rows, which puts each row's cells under the given keys by
 * position. The four expiries fall on the next four Fridays strictly after today, each given as
 * its date, the date without dashes and the days until it (a Wednesday today gives 2, 9, 16 and
 * 23). Each strategy's picture name ends in _red for colour 0 and _green for 1.
 */
public class OptionGuideEndpoints implements LocalBackend.Endpoints {
    public static final int CODE_BAD_PARAM = 400201;
    public static final int CODE_UNKNOWN_COUNTER = 404102;

    private static final String[][] EXPECTATIONS = {
            {"Rise a lot", "strong_up", "The price will rise well above the current price"},
            {"Rise", "up", "The price will rise a little"},
            {"Stay flat", "flat", "The price will stay near the current price"},
            {"Fall", "down", "The price will fall a little"},
    };
    private static final String[][] SORTS = {{"Highest return", "max_return"}, {"Highest win rate", "win_rate"}};
    private static final String[][] STRATEGIES = {
            {"Long call", "long_call", "Buy a call: gains when the price rises"},
            {"Bull call spread", "bull_call_spread", "Buy a call, sell a higher call"},
            {"Long put", "long_put", "Buy a put: gains when the price falls"},
    };

    private final MarketInstruments market = new MarketInstruments();

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/v2/calc/op/guide/config", call -> {
            String counterId = call.required("counter_id");
            MarketInstruments.Instrument underlying = market.get(counterId);
            if (underlying == null) {
                throw new LocalBackend.ApiError(CODE_UNKNOWN_COUNTER, "unknown counter " + counterId);
            }
            String color = call.param("quote_color");
            if (!"0".equals(color) && !"1".equals(color)) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "quote_color must be 0 or 1");
            }
            JSONObject config = new JSONObject();
            config.put("expectations", rows(EXPECTATIONS, "name", "value", "description"));
            config.put("sorts", rows(SORTS, "name", "value"));
            JSONArray expiries = new JSONArray();
            LocalDate today = LocalDate.now();
            LocalDate friday = today.with(TemporalAdjusters.next(DayOfWeek.FRIDAY));
            for (int i = 0; i < 4; i++) {
                LocalDate date = friday.plusWeeks(i);
                JSONObject expiry = new JSONObject();
                expiry.put("name", date.toString());
                expiry.put("value", date.toString().replace("-", ""));
                expiry.put("to_days", ChronoUnit.DAYS.between(today, date));
                expiries.add(expiry);
            }
            config.put("expire_dates", expiries);
            JSONArray strategies = rows(STRATEGIES, "name", "value", "introduction");
            for (int i = 0; i < strategies.size(); i++) {
                JSONObject strategy = strategies.getJSONObject(i);
                strategy.put("image_detail", "https://img.invalid/guide/" + strategy.getString("value")
                        + ("0".equals(color) ? "_red" : "_green") + ".png");
            }
            config.put("strategies", strategies);
            return config;
        });
    }

    private static JSONArray rows(String[][] table, String... keys) {
        JSONArray out = new JSONArray();
        for (String[] row : table) {
            JSONObject item = new JSONObject();
            for (int i = 0; i < keys.length; i++) {
                item.put(keys[i], row[i]);
            }
            out.add(item);
        }
        return out;
    }
}
