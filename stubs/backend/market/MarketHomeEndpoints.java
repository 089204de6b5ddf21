// Stands in for the market-home part of the app's HTTP API (not reachable here): the lite market list
// (stock subject) and the rankings, computed from MarketInstruments and the request's market, sort
// column, order, penny filter and page.
package backend.market;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MarketHomeEndpoints implements LocalBackend.Endpoints {

    public static final int CODE_BAD_PARAM = 400201;

    private final MarketInstruments market = new MarketInstruments();

    /** The server's ranking tabs: rank key, title, master column, default order, penny filter. */
    private static final String[][] RANKS = {
            {"gainers", "Top gainers", "chg", "desc", "true"},
            {"price", "By price", "last_done", "asc", "false"},
    };
    private static final String[][] COLUMNS = {{"chg", "Change %"}, {"last_done", "Price"}, {"prev_close", "Prev close"}};

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/v1/quote/stock_subject", call -> {
            String dark = call.param("dark");
            if (dark != null && !"0".equals(dark) && !"1".equals(dark)) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "dark must be 0 or 1");
            }
            String wanted = call.param("market");
            JSONArray stocks = new JSONArray();
            for (MarketInstruments.Instrument instrument : market.all()) {
                String[] parts = instrument.counterId.split("/");
                boolean listed = "ST".equals(parts[0]) || "IX".equals(parts[0]);
                if (listed && (wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase(parts[1]))) {
                    stocks.add(quote(instrument));
                }
            }
            JSONObject subject = new JSONObject();
            subject.put("market", wanted == null ? "" : wanted);
            subject.put("title", wanted == null || wanted.isEmpty() ? "All markets" : wanted);
            subject.put("stocks", stocks);
            return subject;
        });
        backend.route("GET", "/v1/quote/rank/tags", call -> {
            JSONArray secTags = new JSONArray();
            for (String[] rank : RANKS) {
                JSONObject sec = new JSONObject();
                sec.put("key", rank[0]);
                sec.put("name", rank[1]);
                sec.put("master_indicator", rank[2]);
                sec.put("default_order", rank[3]);
                sec.put("filter_penny_stock", Boolean.parseBoolean(rank[4]));
                JSONArray indicators = new JSONArray();
                for (String[] column : COLUMNS) {
                    JSONObject indicator = new JSONObject();
                    indicator.put("key", column[0]);
                    indicator.put("name", column[1]);
                    indicators.add(indicator);
                }
                sec.put("indicators", indicators);
                secTags.add(sec);
            }
            JSONObject first = new JSONObject();
            first.put("key", "movers");
            first.put("name", "Movers");
            first.put("sec_tags", secTags);
            JSONArray tags = new JSONArray();
            tags.add(first);
            return tags;
        });
        backend.route("GET", "/v1/quote/rank/list", call -> {
            String indicator = call.required("indicator");
            String order = call.param("order");
            boolean known = false;
            for (String[] column : COLUMNS) {
                known |= column[0].equals(indicator);
            }
            if (!known) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "unknown indicator " + indicator);
            }
            if (!"desc".equals(order) && !"asc".equals(order)) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "order must be desc or asc");
            }
            int page = Integer.parseInt(call.required("page"));
            int size = Integer.parseInt(call.required("size"));
            if (page < 1 || size < 1) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "page and size start at 1");
            }
            String wanted = call.param("market");
            boolean filterPenny = Boolean.parseBoolean(call.param("filter_penny"));
            List<JSONObject> rows = new ArrayList<>();
            for (MarketInstruments.Instrument instrument : market.all()) {
                String[] parts = instrument.counterId.split("/");
                if (!"ST".equals(parts[0]) || wanted != null && !wanted.isEmpty() && !wanted.equalsIgnoreCase(parts[1])) {
                    continue;
                }
                JSONObject quote = quote(instrument);
                if (filterPenny && new BigDecimal(quote.getString("last_done")).compareTo(BigDecimal.ONE) < 0) {
                    continue;
                }
                JSONObject values = new JSONObject();
                values.put("last_done", quote.getString("last_done"));
                values.put("prev_close", quote.getString("prev_close"));
                values.put("chg", quote.getString("chg"));
                JSONObject row = new JSONObject();
                row.put("counter_id", instrument.counterId);
                row.put("name", instrument.name);
                row.put("values", values);
                rows.add(row);
            }
            Comparator<JSONObject> byValue = Comparator.comparing(r -> new BigDecimal(r.getJSONObject("values").getString(indicator)));
            rows.sort("desc".equals(order) ? byValue.reversed() : byValue);
            int from = Math.min((page - 1) * size, rows.size());
            int to = Math.min(from + size, rows.size());
            JSONObject result = new JSONObject();
            result.put("list", new JSONArray(new ArrayList<>(rows.subList(from, to))));
            result.put("has_more", to < rows.size());
            result.put("total", rows.size());
            return result;
        });
    }

    private static JSONObject quote(MarketInstruments.Instrument instrument) {
        BigDecimal price = instrument.priceAt(0);
        JSONObject stock = new JSONObject();
        stock.put("counter_id", instrument.counterId);
        stock.put("name", instrument.name);
        stock.put("last_done", price.toPlainString());
        stock.put("prev_close", instrument.prevClose.toPlainString());
        stock.put("chg", price.subtract(instrument.prevClose).multiply(BigDecimal.valueOf(100))
                .divide(instrument.prevClose, 2, RoundingMode.HALF_UP).toPlainString());
        return stock;
    }
}
