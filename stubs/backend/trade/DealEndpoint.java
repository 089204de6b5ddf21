// Stand-in for the trade gateway's deal-form endpoints (the API server cannot be had in tests).
// State: the counters' trading facts (name, currency, lot, last price), the account's holdings and
// cash per currency. The stock-info answer is built from that state; the maximum purchase is
// computed as whole lots of (cash + the funds held by the order being modified) / last price.
package backend.trade;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.LocalBackend;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import okhttp3.HttpUrl;

public class DealEndpoint implements LocalBackend.EndpointHandler, LocalBackend.Endpoints {
    public static final String STOCK_INFO = "/v1/trade/deal/stock_info";
    public static final String MAX_PURCHASE = "/v1/trade/deal/max_purchase";
    public static final String STRATEGY_QUOTE = "/v1/trade/deal/strategy_quote";

    private final Map<String, JSONObject> stocks = new LinkedHashMap<>();
    private final Map<String, BigDecimal> holdings = new LinkedHashMap<>();
    private final Map<String, BigDecimal> cash = new LinkedHashMap<>();
    private final TradeEndpoint orders;

    public DealEndpoint() {
        this(null);
    }

    /** With the order endpoints, a purchase for a kept order counts the funds that order holds. */
    public DealEndpoint(TradeEndpoint orders) {
        this.orders = orders;
    }

    @Override
    public void install(LocalBackend backend) {
        backend.add(this);
    }

    public synchronized void addStock(String counterId, String name, String currency, int lotSize, String lastPrice) {
        JSONObject stock = new JSONObject();
        stock.put("counter_id", counterId);
        stock.put("name", name);
        stock.put("currency", currency);
        stock.put("lot_size", lotSize);
        stock.put("last_done", lastPrice);
        stocks.put(counterId, stock);
    }

    public synchronized void setHolding(String counterId, String quantity) {
        holdings.put(counterId, new BigDecimal(quantity));
    }

    private final Map<String, BigDecimal> costs = new LinkedHashMap<>();

    /** The average cost of the account's holding of the counter (served as cost_price). */
    public synchronized void setCost(String counterId, String cost) {
        costs.put(counterId, new BigDecimal(cost));
    }

    public synchronized void setCash(String currency, String amount) {
        cash.put(currency, new BigDecimal(amount));
    }

    @Override
    public synchronized JSONObject handle(LocalBackend.Request request) {
        String path = LocalBackend.path(request);
        HttpUrl url = request.getRequestUrl();
        if (STOCK_INFO.equals(path)) return stockInfo(url.queryParameter("counter_id"));
        if (MAX_PURCHASE.equals(path)) return maxPurchase(url);
        if (STRATEGY_QUOTE.equals(path)) return strategyQuote(url.queryParameter("legs"));
        return null;
    }

    private JSONObject stockInfo(String counterId) {
        JSONObject stock = stocks.get(counterId);
        if (stock == null) return LocalBackend.error(404401, "unknown counter " + counterId);
        JSONObject info = new JSONObject();
        info.put("counter_id", counterId);
        info.put("name", stock.getString("name"));
        info.put("currency", stock.getString("currency"));
        info.put("lot_size", stock.getIntValue("lot_size"));
        info.put("last_done", stock.getString("last_done"));
        BigDecimal held = holdings.get(counterId);
        info.put("hold_quantity", held == null ? "0" : held.toPlainString());
        if (costs.containsKey(counterId)) info.put("cost_price", costs.get(counterId).toPlainString());
        info.put("moAvailRatio", "1");
        JSONArray results = new JSONArray();
        for (Map.Entry<String, BigDecimal> e : cash.entrySet()) {
            JSONObject item = new JSONObject();
            item.put("currency", e.getKey());
            item.put("cash", e.getValue().toPlainString());
            item.put("buy_power", e.getValue().toPlainString());
            results.add(item);
        }
        JSONObject balance = new JSONObject();
        balance.put("results", results);
        info.put("balanceResult", balance);
        return LocalBackend.ok(info);
    }

    private JSONObject maxPurchase(HttpUrl url) {
        String counterId = url.queryParameter("counter_id");
        JSONObject stock = stocks.get(counterId);
        if (stock == null) return LocalBackend.error(404401, "unknown counter " + counterId);
        String currency = url.queryParameter("currency");
        if (currency == null || currency.isEmpty()) currency = stock.getString("currency");
        BigDecimal funds = cash.getOrDefault(currency, BigDecimal.ZERO);
        String orderId = url.queryParameter("order_id");
        if (orders != null && orderId != null && !orderId.isEmpty()) {
            for (org.json.JSONObject order : orders.orders()) {
                if (orderId.equals(order.optString("id")) && !order.optString("amount").isEmpty()) {
                    funds = funds.add(new BigDecimal(order.optString("amount")));
                }
            }
        }
        BigDecimal price = new BigDecimal(stock.getString("last_done"));
        BigDecimal lot = BigDecimal.valueOf(Math.max(1, stock.getIntValue("lot_size")));
        BigDecimal lots = price.signum() <= 0 ? BigDecimal.ZERO : funds.divide(price.multiply(lot), 0, RoundingMode.DOWN);
        JSONObject data = new JSONObject();
        data.put("result", lots.multiply(lot).doubleValue());
        data.put("currency", currency);
        return LocalBackend.ok(data);
    }

    /** Each leg's last price; net = legs bought (action 1) minus legs sold, each times its ratio. */
    private JSONObject strategyQuote(String legsParam) {
        if (legsParam == null || legsParam.isEmpty()) return LocalBackend.error(400402, "legs required");
        JSONArray legs = new JSONArray();
        BigDecimal net = BigDecimal.ZERO;
        for (String leg : legsParam.split(",")) {
            String[] parts = leg.split(":");
            JSONObject stock = stocks.get(parts[0]);
            if (stock == null) return LocalBackend.error(404401, "unknown counter " + parts[0]);
            int action = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            int ratio = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
            BigDecimal last = new BigDecimal(stock.getString("last_done"));
            net = action == 2 ? net.subtract(last.multiply(BigDecimal.valueOf(ratio))) : net.add(last.multiply(BigDecimal.valueOf(ratio)));
            JSONObject item = new JSONObject();
            item.put("counter_id", parts[0]);
            item.put("action", action);
            item.put("ratio", ratio);
            item.put("last_done", last.toPlainString());
            legs.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("legs", legs);
        data.put("net_price", net.toPlainString());
        return LocalBackend.ok(data);
    }
}
