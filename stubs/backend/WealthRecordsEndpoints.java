// Stands in for the wealth records endpoints of the app's API server (wealth.api.WealthApi): the
// account's cash flows (POST /v6/portfolio/transactionhistory) and its withdrawals with their
// filter choices (GET /v6/portfolio/withdraw/record, GET /v1/portfolio/withdraw/historyinfo), and one
// withdrawal of the account (GET /v5/portfolio/withdraw/detail).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WealthRecordsEndpoints implements LocalBackend.Endpoints {

    /** One cash flow; category "2" in, "1" out; createdAt in seconds. */
    public static class Flow {
        final String id;
        final String account;
        final String title;
        final String businessType;
        final String category;
        final String currency;
        final String amount;
        final long createdAt;

        Flow(String id, String account, String title, String businessType, String category, String currency, String amount, long createdAt) {
            this.id = id;
            this.account = account;
            this.title = title;
            this.businessType = businessType;
            this.category = category;
            this.currency = currency;
            this.amount = amount;
            this.createdAt = createdAt;
        }
    }

    /** One withdrawal; state is a code of STATES; createdAt in seconds. */
    public static class Withdrawal {
        final String id;
        final String account;
        final String currency;
        final String amount;
        final int state;
        final long createdAt;

        Withdrawal(String id, String account, String currency, String amount, int state, long createdAt) {
            this.id = id;
            this.account = account;
            this.currency = currency;
            this.amount = amount;
            this.state = state;
            this.createdAt = createdAt;
        }
    }

    /** The withdrawal states the server knows, code → words. */
    private static final Map<Integer, String> STATES = new LinkedHashMap<>();

    static {
        STATES.put(1, "Processing");
        STATES.put(2, "Completed");
        STATES.put(3, "Rejected");
    }

    private final List<Flow> flows = new CopyOnWriteArrayList<>();
    private final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();

    public void addFlow(String account, String title, String businessType, String category, String currency, String amount, long createdAt) {
        flows.add(new Flow(String.valueOf(flows.size() + 1), account, title, businessType, category, currency, amount, createdAt));
    }

    public void addWithdrawal(String account, String currency, String amount, int state, long createdAt) {
        if (!STATES.containsKey(state)) {
            throw new IllegalArgumentException("unknown state " + state);
        }
        withdrawals.add(new Withdrawal("W" + (withdrawals.size() + 1), account, currency, amount, state, createdAt));
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", "/v6/portfolio/transactionhistory", this::listFlows);
        backend.route("GET", "/v6/portfolio/withdraw/record", this::listWithdrawals);
        backend.route("GET", "/v1/portfolio/withdraw/historyinfo", this::withdrawFilters);
        backend.route("GET", "/v5/portfolio/withdraw/detail", this::withdrawalDetail);
    }

    private Object listFlows(LocalBackend.Call call) throws LocalBackend.ApiError {
        String account = call.required("account_channel");
        int page = positive(call.required("page"), "page");
        int size = positive(call.required("size"), "size");
        List<String> screening = new ArrayList<>();
        JsonElement types = call.body.get("channel_all_business_types");
        if (types != null && types.isJsonArray()) {
            for (JsonElement t : (JsonArray) types) {
                screening.add(t.getAsString());
            }
        }
        String type = call.param("current_business_type");
        String category = call.param("category");
        String currency = call.param("currencies");
        long start = time(call.param("start"), "yyyy-MM-dd HH:mm:ss.SSS");
        long end = time(call.param("end"), "yyyy-MM-dd HH:mm:ss.SSS");
        List<Flow> matching = new ArrayList<>();
        for (Flow f : flows) {
            if (!f.account.equals(account)) continue;
            if (!empty(type) ? !type.equals(f.businessType) : !screening.isEmpty() && !screening.contains(f.businessType)) continue;
            if (!empty(category) && !category.equals(f.category)) continue;
            if (!empty(currency) && !currency.equals(f.currency)) continue;
            if (!inRange(f.createdAt, start, end)) continue;
            matching.add(f);
        }
        matching.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Flow f : page(matching, page, size)) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", f.id);
            row.put("title", f.title);
            row.put("business_type", f.businessType);
            row.put("category", f.category);
            row.put("currency", f.currency);
            row.put("amount", f.amount);
            row.put("created_at", f.createdAt);
            list.add(row);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return data;
    }

    private Object listWithdrawals(LocalBackend.Call call) throws LocalBackend.ApiError {
        String account = call.required("account_channel");
        int page = positive(call.required("page"), "page");
        int size = positive(call.required("size"), "size");
        List<String> currencies = split(call.param("currencys"));
        List<String> states = split(call.param("states"));
        long start = time(call.param("begin"), "yyyy-MM-dd HH:mm:ss");
        long end = time(call.param("end"), "yyyy-MM-dd HH:mm:ss");
        List<Withdrawal> matching = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.account.equals(account)
                    && (currencies.isEmpty() || currencies.contains(w.currency))
                    && (states.isEmpty() || states.contains(String.valueOf(w.state)))
                    && inRange(w.createdAt, start, end)) {
                matching.add(w);
            }
        }
        matching.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Withdrawal> shown = page(matching, page, size);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Withdrawal w : shown) {
            list.add(row(w));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        data.put("has_more", page * size < matching.size());
        data.put("total", matching.size());
        return data;
    }

    private static Map<String, Object> row(Withdrawal w) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", w.id);
        row.put("currency", w.currency);
        row.put("amount", w.amount);
        row.put("state", w.state);
        row.put("state_name", STATES.get(w.state));
        row.put("created_at", w.createdAt);
        // only finished withdrawals have a detail page
        row.put("disable_link", w.state == 1);
        return row;
    }

    /** One withdrawal of the account; another account's, or an unknown id, is not found. */
    private Object withdrawalDetail(LocalBackend.Call call) throws LocalBackend.ApiError {
        String account = call.required("account_channel");
        String id = call.required("id");
        for (Withdrawal w : withdrawals) {
            if (w.id.equals(id) && w.account.equals(account)) {
                return row(w);
            }
        }
        throw new LocalBackend.ApiError(404001, "No such withdrawal");
    }

    /** The currencies the account withdrew in, and every state. */
    private Object withdrawFilters(LocalBackend.Call call) {
        LinkedHashSet<String> currencies = new LinkedHashSet<>();
        for (Withdrawal w : withdrawals) {
            currencies.add(w.currency);
        }
        List<Map<String, Object>> states = new ArrayList<>();
        for (Map.Entry<Integer, String> e : STATES.entrySet()) {
            Map<String, Object> state = new HashMap<>();
            state.put("key", String.valueOf(e.getKey()));
            state.put("name", e.getValue());
            states.add(state);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("currencys", new ArrayList<>(currencies));
        data.put("states", states);
        return data;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min((page - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static int positive(String value, String name) throws LocalBackend.ApiError {
        int n;
        try {
            n = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new LocalBackend.ApiError(400001, name + " must be a number");
        }
        if (n < 1) {
            throw new LocalBackend.ApiError(400001, name + " must be positive");
        }
        return n;
    }

    /** A bound as the app sends it (local time); the epoch itself means "no bound" (0). */
    private static long time(String value, String pattern) throws LocalBackend.ApiError {
        if (empty(value)) return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            throw new LocalBackend.ApiError(400001, "bad time " + value);
        }
    }

    private static boolean inRange(long createdAtSeconds, long startMillis, long endMillis) {
        long t = createdAtSeconds * 1000L;
        return (startMillis <= 0 || t >= startMillis) && (endMillis <= 0 || t < endMillis);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static List<String> split(String value) {
        return empty(value) ? new ArrayList<>() : Arrays.asList(value.split(","));
    }
}
