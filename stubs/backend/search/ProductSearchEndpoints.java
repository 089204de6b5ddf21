/*
 * Stand-in for the search API's stock search (SearchApi.searchStock, GET /v1/search/product):
 * the instruments of backend.market.MarketInstruments that match the keyword k, best first —
 * the code itself (score 100), a code that starts with it (80), a name that contains it (60) —
 * narrowed to a market when given, ten (size_type × 10) a page, the next page after the result
 * (sid, score) the app sends; size_type 0 (the watch group's search) is one page of ten. A request
 * without k, or a negative size_type, is refused.
 */
package backend.search;

import backend.LocalBackend;
import backend.market.MarketInstruments;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ProductSearchEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/v1/search/product";

    private final MarketInstruments market = new MarketInstruments();
    private final AtomicInteger priced = new AtomicInteger();

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", PATH, this::search);
    }

    private Object search(LocalBackend.Call call) throws LocalBackend.ApiError {
        String k = call.required("k").trim().toLowerCase(Locale.ROOT);
        String marketFilter = call.param("market");
        int sizeType = number(call.param("size_type"), 1);
        if (sizeType < 0) {
            throw new LocalBackend.ApiError(400001, "size_type must not be negative");
        }
        sizeType = Math.max(sizeType, 1);
        List<Map<String, Object>> matches = new ArrayList<>();
        for (MarketInstruments.Instrument instrument : market.all()) {
            String[] parts = instrument.counterId.split("/");
            String code = parts[parts.length - 1];
            String marketCode = parts.length > 1 ? parts[1] : "";
            if (marketFilter != null && !marketFilter.isEmpty() && !marketFilter.equalsIgnoreCase(marketCode)) {
                continue;
            }
            String lowerCode = code.toLowerCase(Locale.ROOT);
            double score;
            if (lowerCode.equals(k)) {
                score = 100;
            } else if (lowerCode.startsWith(k)) {
                score = 80;
            } else if (instrument.name.toLowerCase(Locale.ROOT).contains(k)) {
                score = 60;
            } else {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("counter_id", instrument.counterId);
            item.put("code", code);
            item.put("name", instrument.name);
            item.put("market", marketCode);
            item.put("score", score);
            item.put("last_done", instrument.priceAt(priced.getAndIncrement()).toPlainString());
            item.put("prev_close", instrument.prevClose.toPlainString());
            matches.add(item);
        }
        matches.sort((a, b) -> {
            int byScore = Double.compare((Double) b.get("score"), (Double) a.get("score"));
            return byScore != 0 ? byScore : ((String) a.get("code")).compareTo((String) b.get("code"));
        });
        int start = 0;
        String sid = call.param("sid");
        if (sid != null && !sid.isEmpty()) {
            for (int i = 0; i < matches.size(); i++) {
                if (sid.equals(matches.get(i).get("code"))) {
                    start = i + 1;
                }
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = start; i < matches.size() && page.size() < sizeType * 10; i++) {
            page.add(matches.get(i));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("product_list", page);
        return data;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
