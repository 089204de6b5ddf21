// Stands in for the stock screener part of the app's HTTP API (not reachable here): the indicator
// catalogue, the results of a market's instruments (MarketInstruments) under the posted conditions
// (ranges, moving-average and return rules computed from the instruments' prices; industry and board
// narrow), the screener's industry tree and boards, and the member's saved screeners (create/update,
// kept in this object).
package backend.market;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the screener routes over one market's stocks, meaning counter ids of the form
 * ST/<market>/..., with the market matched ignoring case. Results keep the stocks that pass the
 * industry (matched up the parent chain of the fixed tree), the board (2 when the previous close
 * is 500 or more, else 1) and every filter, either a min/max range on price, change %, lot size or
 * 5/10-day return, or the price strictly above or below an n-day average. They are then sorted on
 * one chosen column and paged from page*size, with pages counted from zero. The industry tree
 * lists only industries that hold a stock, and saved screeners are held in a synchronized map,
 * capped at MAX_SCREENERS, with unique names.
 */
public class StockScreenerEndpoints implements LocalBackend.Endpoints {
    public static final int CODE_BAD_PARAM = 400301;
    public static final int CODE_NAME_TAKEN = 400302;
    public static final int CODE_TOO_MANY = 400303;
    public static final int CODE_UNKNOWN_SCREENER = 404301;
    /** How many screeners a member may keep. */
    public static final int MAX_SCREENERS = 10;

    /** Industry tree: id, parent id (0 top), name; leaves are level 3. */
    private static final Object[][] INDUSTRIES = {
            {10, 0, "Technology"}, {1010, 10, "Hardware & internet"},
            {101010, 1010, "Consumer electronics"}, {101020, 1010, "Internet services"},
            {20, 0, "Consumer"}, {2010, 20, "Autos & beverages"},
            {201010, 2010, "Automobiles"}, {201020, 2010, "Liquor"},
    };
    /** The level-3 industry of each instrument. */
    private static final Map<String, Integer> INDUSTRY_OF = new LinkedHashMap<>();

    static {
        INDUSTRY_OF.put("ST/US/AAPL", 101010);
        INDUSTRY_OF.put("ST/HK/700", 101020);
        INDUSTRY_OF.put("ST/US/TSLA", 201010);
        INDUSTRY_OF.put("ST/SH/600519", 201020);
    }

    private final MarketInstruments market = new MarketInstruments();
    private final Map<Integer, JSONObject> screeners = new LinkedHashMap<>();
    private int nextScreenerId = 1;

    /** The member's saved screeners by id, as served. */
    public synchronized Map<Integer, JSONObject> screeners() {
        return new LinkedHashMap<>(screeners);
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/v1/stock-info/screener/indicators", call -> {
            JSONObject page = new JSONObject();
            JSONArray groups = catalogue();
            page.put("list", groups);
            page.put("total", groups.size());
            page.put("has_more", false);
            return page;
        });
        backend.route("POST", "/v1/stock-info/screener/results", this::results);
        backend.route("POST", "/v1/stock-info/screener/user/create", call -> save(call, null));
        backend.route("POST", "/v1/stock-info/screener/user/update", call -> save(call, Integer.parseInt(call.required("id"))));
        backend.route("GET", "/v1/stock-info/screener/industries", call -> industriesOf(call.required("market"), 0));
        backend.route("GET", "/v1/stock-info/screener/boards", call -> {
            JSONArray boards = new JSONArray();
            String m = call.required("market");
            for (MarketInstruments.Instrument i : stocksOf(m)) {
                String board = boardOf(i) == 2 ? "High-priced" : "Main";
                if (boards.stream().noneMatch(b -> ((JSONObject) b).getString("name").equals(board))) {
                    boards.add(new JSONObject().fluentPut("id", board.equals("Main") ? 1 : 2).fluentPut("name", board));
                }
            }
            return boards;
        });
    }

    // ---- catalogue ----

    private static JSONArray catalogue() {
        JSONArray groups = new JSONArray();
        groups.add(group("basic", "Basic",
                indicator(1, "market", "Market", 0, null), indicator(2, "industry", "Industry", 0, null),
                indicator(3, "board", "Board", 0, null)));
        groups.add(group("quote", "Quote",
                indicator(101, "price", "Price", 1, ""), indicator(102, "change_rate", "Change", 1, "%"),
                indicator(103, "lot_size", "Lot size", 1, "")));
        JSONObject ma = indicator(201, "ma", "Moving average", 2, null);
        JSONArray techs = new JSONArray();
        techs.add(tech("price_above_ma", "Price above MA"));
        techs.add(tech("price_below_ma", "Price below MA"));
        ma.put("tech_indicators", techs);
        JSONObject ret = indicator(301, "return", "Return", 3, "%");
        JSONArray subs = new JSONArray();
        subs.add(new JSONObject().fluentPut("id", 311).fluentPut("key", "return_5").fluentPut("name", "5-day return"));
        subs.add(new JSONObject().fluentPut("id", 312).fluentPut("key", "return_10").fluentPut("name", "10-day return"));
        ret.put("sub_indicators", subs);
        groups.add(group("technical", "Technical", ma, ret));
        return groups;
    }

    private static JSONObject group(String type, String name, JSONObject... indicators) {
        JSONArray list = new JSONArray();
        for (JSONObject i : indicators) list.add(i);
        return new JSONObject().fluentPut("group_type", type).fluentPut("group_name", name).fluentPut("indicators", list);
    }

    private static JSONObject indicator(int id, String key, String name, int category, String unit) {
        return new JSONObject().fluentPut("id", id).fluentPut("key", key).fluentPut("name", name)
                .fluentPut("category", category).fluentPut("unit", unit);
    }

    private static JSONObject tech(String key, String name) {
        JSONArray items = new JSONArray();
        for (int days : new int[]{5, 10, 20}) {
            items.add(new JSONObject().fluentPut("item_name", "MA" + days).fluentPut("item_value", String.valueOf(days)));
        }
        return new JSONObject().fluentPut("tech_key", key).fluentPut("tech_name", name).fluentPut("tech_items", items);
    }

    /** The group of a condition's indicator id (sub-indicators 311/312 belong to "technical"). */
    private static String groupOf(int id) {
        if (id < 100) return "basic";
        if (id < 200) return "quote";
        return "technical";
    }

    private static String nameOf(int id) {
        switch (id) {
            case 101: return "Price";
            case 102: return "Change";
            case 103: return "Lot size";
            case 311: return "5-day return";
            case 312: return "10-day return";
            default: return null;
        }
    }

    // ---- values ----

    private List<MarketInstruments.Instrument> stocksOf(String m) {
        List<MarketInstruments.Instrument> out = new ArrayList<>();
        for (MarketInstruments.Instrument i : market.all()) {
            String[] parts = i.counterId.split("/");
            if (parts[0].equals("ST") && parts[1].equalsIgnoreCase(m)) out.add(i);
        }
        return out;
    }

    /** The value of indicator id for the instrument: price, change %, lot size, n-day return %. */
    private static BigDecimal valueOf(MarketInstruments.Instrument i, int id) {
        BigDecimal price = i.priceAt(0);
        switch (id) {
            case 101: return price;
            case 102: return pct(price, i.prevClose);
            case 103: return BigDecimal.valueOf(i.lotSize);
            case 311: return pct(price, i.priceAt(5));
            case 312: return pct(price, i.priceAt(10));
            default: return null;
        }
    }

    private static BigDecimal pct(BigDecimal now, BigDecimal before) {
        return now.subtract(before).multiply(BigDecimal.valueOf(100)).divide(before, 2, RoundingMode.HALF_UP);
    }

    /** The average of the last days prices (priceAt(0) the latest). */
    private static BigDecimal movingAverage(MarketInstruments.Instrument i, int days) {
        BigDecimal sum = BigDecimal.ZERO;
        for (int n = 0; n < days; n++) sum = sum.add(i.priceAt(n));
        return sum.divide(BigDecimal.valueOf(days), 4, RoundingMode.HALF_UP);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static JsonArray filtersOf(LocalBackend.Call call) {
        JsonElement e = call.body.get("filters");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static BigDecimal number(String s) throws LocalBackend.ApiError {
        try {
            return s == null ? null : new BigDecimal(s);
        } catch (NumberFormatException e) {
            throw new LocalBackend.ApiError(CODE_BAD_PARAM, "not a number: " + s);
        }
    }

    /** Whether the instrument meets one condition. */
    private static boolean meets(MarketInstruments.Instrument i, JsonObject f) throws LocalBackend.ApiError {
        int id = f.get("id").getAsInt();
        JsonElement tech = f.get("tech_data");
        if (tech != null && tech.isJsonArray()) {
            for (JsonElement t : tech.getAsJsonArray()) {
                JsonObject o = t.getAsJsonObject();
                String key = text(o, "tech_key");
                BigDecimal days = number(text(o, "tech_item_value"));
                if (days == null || days.intValue() < 1) throw new LocalBackend.ApiError(CODE_BAD_PARAM, "bad MA days");
                int cmp = i.priceAt(0).compareTo(movingAverage(i, days.intValue()));
                if ("price_above_ma".equals(key) ? cmp <= 0 : cmp >= 0) return false;
            }
            return true;
        }
        BigDecimal value = valueOf(i, id);
        if (value == null) throw new LocalBackend.ApiError(CODE_BAD_PARAM, "unknown indicator " + id);
        BigDecimal min = number(text(f, "min"));
        BigDecimal max = number(text(f, "max"));
        return (min == null || value.compareTo(min) >= 0) && (max == null || value.compareTo(max) <= 0);
    }

    private Object results(LocalBackend.Call call) throws LocalBackend.ApiError {
        String m = call.required("market");
        int industry = call.param("industry") == null ? 0 : Integer.parseInt(call.param("industry"));
        int plate = call.param("plate") == null ? 0 : Integer.parseInt(call.param("plate"));
        int page = Integer.parseInt(call.required("page"));
        int size = Integer.parseInt(call.required("size"));
        int sortBy = call.param("sort_by") == null ? 0 : Integer.parseInt(call.param("sort_by"));
        boolean desc = !"0".equals(call.param("sort_order"));
        boolean hasSort = "true".equals(call.param("has_sort"));
        JsonArray filters = filtersOf(call);

        // The columns: the range conditions' indicators when has_sort, else price and change.
        List<Integer> columns = new ArrayList<>();
        if (hasSort) {
            for (JsonElement e : filters) {
                JsonObject f = e.getAsJsonObject();
                if ((text(f, "min") != null || text(f, "max") != null) && !columns.contains(f.get("id").getAsInt())) {
                    columns.add(f.get("id").getAsInt());
                }
            }
        }
        if (columns.isEmpty()) {
            columns.add(101);
            columns.add(102);
        }
        List<MarketInstruments.Instrument> passed = new ArrayList<>();
        for (MarketInstruments.Instrument i : stocksOf(m)) {
            if (industry != 0 && !inIndustry(i.counterId, industry)) continue;
            if (plate != 0 && boardOf(i) != plate) continue;
            boolean ok = true;
            for (JsonElement e : filters) {
                if (!meets(i, e.getAsJsonObject())) {
                    ok = false;
                    break;
                }
            }
            if (ok) passed.add(i);
        }
        int column = columns.get(Math.max(0, Math.min(sortBy, columns.size() - 1)));
        Comparator<MarketInstruments.Instrument> order = Comparator.comparing(i -> valueOf(i, column));
        passed.sort(desc ? order.reversed() : order);

        JSONArray items = new JSONArray();
        for (int k = page * size; k < Math.min(passed.size(), (page + 1) * size); k++) {
            MarketInstruments.Instrument i = passed.get(k);
            JSONArray values = new JSONArray();
            for (int id : columns) {
                values.add(new JSONObject().fluentPut("name", nameOf(id)).fluentPut("key", String.valueOf(id))
                        .fluentPut("value", valueOf(i, id).toPlainString()));
            }
            items.add(new JSONObject().fluentPut("counter_id", i.counterId).fluentPut("name", i.name)
                    .fluentPut("code", i.counterId.substring(i.counterId.lastIndexOf('/') + 1)).fluentPut("indicators", values));
        }
        return new JSONObject().fluentPut("items", items).fluentPut("total", passed.size());
    }

    /** The board of an instrument: 2 High-priced (previous close 500 or more), else 1 Main. */
    private static int boardOf(MarketInstruments.Instrument i) {
        return i.prevClose.compareTo(new BigDecimal("500")) >= 0 ? 2 : 1;
    }

    // ---- industries ----

    private static boolean inIndustry(String counterId, int industry) {
        Integer leaf = INDUSTRY_OF.get(counterId);
        for (Integer id = leaf; id != null && id != 0; id = parentOf(id)) {
            if (id == industry) return true;
        }
        return false;
    }

    private static Integer parentOf(int id) {
        for (Object[] row : INDUSTRIES) if ((int) row[0] == id) return (int) row[1];
        return null;
    }

    private static String industryName(int id) {
        for (Object[] row : INDUSTRIES) if ((int) row[0] == id) return (String) row[2];
        return null;
    }

    /** The industries under parent that hold at least one stock of the market, with their sub-industries. */
    private JSONArray industriesOf(String m, int parent) {
        JSONArray out = new JSONArray();
        for (Object[] row : INDUSTRIES) {
            int id = (int) row[0];
            if ((int) row[1] != parent) continue;
            boolean used = stocksOf(m).stream().anyMatch(i -> inIndustry(i.counterId, id));
            if (!used) continue;
            JSONObject node = new JSONObject().fluentPut("id", id).fluentPut("name", row[2]);
            JSONArray children = industriesOf(m, id);
            if (!children.isEmpty()) node.put("children", children);
            out.add(node);
        }
        return out;
    }

    // ---- saved screeners ----

    private synchronized Object save(LocalBackend.Call call, Integer id) throws LocalBackend.ApiError {
        JSONObject screener;
        if (id == null) {
            String name = call.param("name") == null ? "" : call.param("name").trim();
            if (name.isEmpty()) throw new LocalBackend.ApiError(CODE_BAD_PARAM, "name is required");
            if (screeners.size() >= MAX_SCREENERS) {
                throw new LocalBackend.ApiError(CODE_TOO_MANY, "At most " + MAX_SCREENERS + " screeners can be saved");
            }
            screener = new JSONObject().fluentPut("id", nextScreenerId++).fluentPut("name", name);
        } else {
            JSONObject old = screeners.get(id);
            if (old == null) throw new LocalBackend.ApiError(CODE_UNKNOWN_SCREENER, "no screener " + id);
            screener = new JSONObject(new LinkedHashMap<>(old));
            String name = call.param("name");
            if (name != null && !name.trim().isEmpty()) screener.put("name", name.trim());
        }
        for (JSONObject other : screeners.values()) {
            if (!other.getInteger("id").equals(screener.getInteger("id")) && other.getString("name").equals(screener.getString("name"))) {
                throw new LocalBackend.ApiError(CODE_NAME_TAKEN, "A screener named " + screener.getString("name") + " exists");
            }
        }
        String m = call.required("market");
        int industry = call.param("industry") == null ? 0 : Integer.parseInt(call.param("industry"));
        screener.put("market", m);
        screener.put("industry_id", industry);
        screener.put("industry_name", industry == 0 ? null : industryName(industry));
        int plate = call.param("plate") == null ? 0 : Integer.parseInt(call.param("plate"));
        screener.put("plate_id", plate);
        screener.put("plate_name", plate == 1 ? "Main" : plate == 2 ? "High-priced" : null);
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (JsonElement e : filtersOf(call)) {
            JsonObject f = e.getAsJsonObject();
            int fid = f.get("id").getAsInt();
            JSONObject saved = JSONObject.parseObject(f.toString());
            saved.put("id", fid);
            groups.computeIfAbsent(groupOf(fid), k -> new JSONArray()).add(saved);
        }
        JSONArray groupList = new JSONArray();
        groups.forEach((type, list) -> groupList.add(new JSONObject().fluentPut("group_type", type).fluentPut("indicators", list)));
        screener.put("groups", groupList);
        screeners.put(screener.getInteger("id"), screener);
        return screener;
    }
}
