// Stand-in for the trade gateway's order endpoints (the API server cannot be had in tests).
// State: the member's agreements, the account channel's confirmations, the counters that support
// regular savings plans, and the orders placed. Every answer is computed from that state and the
// request: a submitted order is kept with amount = price x quantity, listed, modified, cancelled;
// each of these changes is told to the order watchers (TradePushServer.follow pushes it on the trade socket).
package backend.trade;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.LocalBackend;
import com.alibaba.fastjson.JSON;
import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeEndpoint implements LocalBackend.EndpointHandler, LocalBackend.Endpoints {
    public static final String ORDERS_TODAY = "/v1/trade/orders/today";
    public static final String ORDER_SUBMIT = "/v1/trade/order/submit";
    public static final String ORDER_REPLACE = "/v1/trade/order/replace";
    public static final String ORDER_CANCEL = "/v1/trade/order/cancel";
    public static final String CHECK_INFO = "/v1/trade/order/check_info";
    public static final String BATCH_CHECK_SAVING = "/v1/trade/regular_saving/batch_check";
    public static final String DCA_PLANS = "/v1/trade/dca/plans";
    public static final String DCA_PLAN = "/v1/trade/dca/plan";
    public static final String DCA_PUSH_TIME = "/v1/trade/dca/push_time";
    public static final String AGREEMENTS = "/v1/member/agreements";
    public static final String AGREEMENT_UPDATE = "/v1/member/agreements/update";

    private final Map<String, Integer> agreements = new LinkedHashMap<>();
    private final Map<String, Boolean> channel = new LinkedHashMap<>();
    private final Set<String> regularSavingCounters = new HashSet<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> plans = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    private final List<java.util.function.Consumer<String>> watchers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private long nextId = 1000;
    private long clock = 1_700_000_000_000L;

    public TradeEndpoint() {
        channel.put("confirm_important_notice", false);
        channel.put("confirm_purchase_statement", false);
        channel.put("us_short_sell_granted", false);
    }

    /** Serves these endpoints from the backend (installAll finds this class). */
    @Override
    public void install(LocalBackend backend) {
        backend.add(this);
    }

    /** Told each order placed, replaced or cancelled: the order's JSON as it now stands. */
    public void watchOrders(java.util.function.Consumer<String> watcher) {
        watchers.add(watcher);
    }

    private com.alibaba.fastjson.JSONObject changed(JSONObject order) {
        for (java.util.function.Consumer<String> watcher : watchers) watcher.accept(order.toString());
        return ok(order);
    }

    /** Marks a channel confirmation as already given (confirm_important_notice …). */
    public synchronized void confirmChannel(String flag) {
        channel.put(flag, true);
    }

    public synchronized void addRegularSavingCounter(String counterId) {
        regularSavingCounters.add(counterId);
    }

    /** An order already placed (as if sent earlier), kept like a submitted one; returns its id. */
    public synchronized String keepOrder(String counterId, String name, String side, String type, String price, String quantity) {
        try {
            JSONObject body = new JSONObject().put("counter_id", counterId).put("name", name).put("side", side)
                    .put("order_type", type).put("price", price).put("quantity", quantity);
            submit(body);
            return orders.get(orders.size() - 1).getString("id");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A regular savings plan of the member; its bought amount and profit start at 0. */
    public synchronized String addPlan(String counterId, String name, String status, String cycle, String amount, String currency) {
        try {
            JSONObject plan = new JSONObject();
            String id = "P" + (nextId++);
            String[] parts = counterId.split("/");
            plan.put("plan_id", id).put("counter_id", counterId).put("stock_name", name)
                    .put("market", parts.length > 1 ? parts[1] : "").put("status", status).put("cycle", cycle)
                    .put("amount", amount).put("currency", currency).put("cum_amount", "0").put("cum_profit", "0");
            plans.add(plan);
            return id;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized int agreementStatus(String name) {
        Integer status = agreements.get(name);
        return status == null ? 0 : status;
    }

    /** A copy of the orders kept, oldest first. */
    public synchronized List<JSONObject> orders() {
        List<JSONObject> copy = new ArrayList<>();
        for (JSONObject o : orders) {
            try {
                copy.add(new JSONObject(o.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return copy;
    }

    /** A copy of the member's plans, oldest first. */
    public synchronized List<JSONObject> plans() {
        List<JSONObject> copy = new ArrayList<>();
        for (JSONObject p : plans) {
            try {
                copy.add(new JSONObject(p.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return copy;
    }

    /** The paths asked for, in order. */
    public synchronized List<String> paths() {
        return new ArrayList<>(paths);
    }

    @Override
    public synchronized com.alibaba.fastjson.JSONObject handle(LocalBackend.Request request) {
        HttpUrl url = request.getRequestUrl();
        String path = LocalBackend.path(request);
        paths.add(path);
        try {
            String text = request.getBody();
            JSONObject body = "GET".equals(request.getMethod()) || text == null || text.isEmpty()
                    ? new JSONObject() : new JSONObject(text);
            if (ORDERS_TODAY.equals(path)) return ok(todayOrders(url));
            if (ORDER_SUBMIT.equals(path)) return submit(body);
            if (ORDER_REPLACE.equals(path)) return replace(body);
            if (ORDER_CANCEL.equals(path)) return cancel(body);
            if (CHECK_INFO.equals(path)) return ok(checkInfo());
            if (BATCH_CHECK_SAVING.equals(path)) return ok(batchCheck(body));
            if (AGREEMENTS.equals(path)) return ok(agreementList());
            if (DCA_PLANS.equals(path)) return ok(planPage(url));
            if (DCA_PUSH_TIME.equals(path)) {
                int hours = parseInt(body.optString("alter_hours"), 0);
                if (hours != 1 && hours != 6 && hours != 12) return error(400501, "alter_hours must be 1, 6 or 12");
                for (JSONObject p : plans) p.put("alter_hours", hours);
                return ok(JSONObject.NULL);
            }
            if (DCA_PLAN.equals(path)) {
                for (JSONObject p : plans) {
                    if (p.getString("plan_id").equals(url.queryParameter("plan_id"))) return ok(p);
                }
                return error(404401, "plan not found");
            }
            if (AGREEMENT_UPDATE.equals(path)) {
                String name = body.optString("name");
                JSONObject answer = body.optJSONObject("body");
                if (name.isEmpty() || answer == null || !"true".equals(answer.optString("agree"))) {
                    return error(400101, "name and agree required");
                }
                agreements.put(name, 1);
                channel.computeIfPresent("confirm_" + name, (k, v) -> true);
                if (name.startsWith("short_risk_declare")) channel.put("us_short_sell_granted", true);
                return ok(JSONObject.NULL);
            }
            return null;
        } catch (JSONException e) {
            return error(400000, "bad json: " + e.getMessage());
        }
    }

    private JSONObject todayOrders(HttpUrl url) throws JSONException {
        String exclude = url.queryParameter("exclude_status");
        String counterId = url.queryParameter("counter_id");
        JSONArray list = new JSONArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.get(i);
            if (exclude != null && !exclude.isEmpty() && ("," + exclude + ",").contains("," + o.getString("status") + ",")) continue;
            if (counterId != null && !counterId.isEmpty() && !counterId.equals(o.optString("counter_id"))) continue;
            list.put(o);
        }
        return new JSONObject().put("list", list).put("has_more", false).put("total", list.length());
    }

    private com.alibaba.fastjson.JSONObject submit(JSONObject body) throws JSONException {
        String counterId = body.optString("counter_id");
        String type = body.optString("order_type");
        BigDecimal qty = decimal(body.optString("quantity"));
        if (counterId.isEmpty()) return error(400201, "counter_id required");
        if (qty == null || qty.signum() <= 0) return error(400202, "quantity must be positive");
        boolean market = "MO".equals(type) || "MOC".equals(type) || "AO".equals(type);
        BigDecimal price = decimal(body.optString("price"));
        if (!market && (price == null || price.signum() <= 0)) return error(400203, "price must be positive");
        JSONObject order = new JSONObject();
        order.put("id", String.valueOf(nextId++));
        order.put("counter_id", counterId);
        order.put("name", body.optString("name"));
        order.put("action", "Sell".equals(body.optString("side")) ? 2 : 1);
        order.put("order_type", type);
        order.put("price", price == null ? "" : price.toPlainString());
        order.put("quantity", qty.toPlainString());
        order.put("amount", price == null ? "" : price.multiply(qty).toPlainString());
        order.put("currency", body.optString("currency"));
        order.put("account_channel", body.optString("account_channel"));
        order.put("status", "NewStatus");
        order.put("executed_qty", "0");
        order.put("submitted_at", clock += 1000);
        order.put("updated_at", clock);
        orders.add(order);
        return changed(order);
    }

    private com.alibaba.fastjson.JSONObject replace(JSONObject body) throws JSONException {
        JSONObject order = find(body.optString("id"));
        if (order == null) return error(404301, "order not found");
        if (!isActive(order)) return error(400302, "order can no longer be modified");
        BigDecimal qty = decimal(body.optString("quantity"));
        if (qty == null || qty.signum() <= 0) return error(400202, "quantity must be positive");
        BigDecimal price = decimal(body.optString("price"));
        if (price != null) order.put("price", price.toPlainString());
        order.put("quantity", qty.toPlainString());
        BigDecimal p = decimal(order.optString("price"));
        order.put("amount", p == null ? "" : p.multiply(qty).toPlainString());
        order.put("status", "ReplacedStatus");
        order.put("updated_at", clock += 1000);
        return changed(order);
    }

    private com.alibaba.fastjson.JSONObject cancel(JSONObject body) throws JSONException {
        JSONObject order = find(body.optString("id"));
        if (order == null) return error(404301, "order not found");
        if (!isActive(order)) return error(400303, "order can no longer be cancelled");
        order.put("status", "CanceledStatus");
        order.put("updated_at", clock += 1000);
        return changed(order);
    }

    /** A 1-based page of the plans, of one counter and/or one status when asked. */
    private JSONObject planPage(HttpUrl url) throws JSONException {
        String counterId = url.queryParameter("counter_id");
        String status = url.queryParameter("status");
        String planId = url.queryParameter("plan_id");
        int page = Math.max(1, parseInt(url.queryParameter("page"), 1));
        int size = Math.max(1, parseInt(url.queryParameter("size"), 10));
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject p : plans) {
            if (planId != null && !planId.isEmpty() && !planId.equals(p.getString("plan_id"))) continue;
            if (counterId != null && !counterId.isEmpty() && !counterId.equals(p.getString("counter_id"))) continue;
            if (status != null && !status.isEmpty() && !status.equals(p.getString("status"))) continue;
            matching.add(p);
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) list.put(matching.get(i));
        return new JSONObject().put("plans", list).put("total", matching.size());
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JSONObject checkInfo() throws JSONException {
        JSONObject ch = new JSONObject();
        for (Map.Entry<String, Boolean> e : channel.entrySet()) ch.put(e.getKey(), e.getValue());
        return new JSONObject().put("agreements", agreementList()).put("channel", ch);
    }

    private JSONArray agreementList() throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> e : agreements.entrySet()) {
            list.put(new JSONObject().put("name", e.getKey()).put("status", e.getValue()));
        }
        return list;
    }

    private JSONObject batchCheck(JSONObject body) throws JSONException {
        JSONArray ids = body.optJSONArray("counter_ids");
        JSONArray infos = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            String id = ids.getString(i);
            infos.put(new JSONObject().put("counter_id", id).put("support_regular_saving", regularSavingCounters.contains(id)));
        }
        return new JSONObject().put("infos", infos);
    }

    private JSONObject find(String id) {
        for (JSONObject o : orders) {
            if (o.optString("id").equals(id)) return o;
        }
        return null;
    }

    private static boolean isActive(JSONObject order) {
        String s = order.optString("status");
        return "NewStatus".equals(s) || "ReplacedStatus".equals(s) || "PartialFilledStatus".equals(s) || "NotReported".equals(s);
    }

    private static BigDecimal decimal(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return new BigDecimal(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A success answer whose data is the org.json value given (JSONObject.NULL for none). */
    private static com.alibaba.fastjson.JSONObject ok(Object data) {
        return LocalBackend.ok(data == JSONObject.NULL ? null : JSON.parse(data.toString()));
    }

    private static com.alibaba.fastjson.JSONObject error(int code, String message) {
        return LocalBackend.error(code, message);
    }
}
