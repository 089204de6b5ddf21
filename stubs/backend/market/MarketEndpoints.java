// Stands in for the market part of the app's HTTP API (not reachable here): answers computed from
// MarketInstruments — a symbol's counter id and name, an instrument's quote; unknown symbols are refused.
package backend.market;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class MarketEndpoints implements LocalBackend.EndpointHandler, LocalBackend.Endpoints {

    public static final int CODE_UNKNOWN_SYMBOL = 404101;

    private final MarketInstruments market;
    /** How many quotes of each instrument were served: the price rule's step. */
    private final Map<String, Integer> served = new HashMap<>();

    /** For LocalBackend.installAll: its own copy of the instruments. */
    public MarketEndpoints() {
        this(new MarketInstruments());
    }

    @Override
    public void install(LocalBackend backend) {
        backend.add(this);
    }

    public MarketEndpoints(MarketInstruments market) {
        this.market = market;
    }

    @Override
    public synchronized JSONObject handle(LocalBackend.Request request) {
        String path = LocalBackend.path(request);
        switch (path) {
            case "/v1/stock-info/basicinfo": {
                // "AAPL.US" is code.market; a counter id given instead is looked up as it is.
                MarketInstruments.Instrument instrument = market.get(request.url.queryParameter("counter_id"));
                String symbol = request.url.queryParameter("ticker_dot_region");
                if (instrument == null && symbol != null && symbol.contains(".")) {
                    String code = symbol.substring(0, symbol.lastIndexOf('.'));
                    String region = symbol.substring(symbol.lastIndexOf('.') + 1);
                    instrument = market.get("ST/" + region + "/" + code);
                }
                if (instrument == null) {
                    return LocalBackend.error(CODE_UNKNOWN_SYMBOL, "unknown symbol " + symbol);
                }
                JSONObject data = new JSONObject();
                data.put("counter_id", instrument.counterId);
                data.put("name", instrument.name);
                return LocalBackend.ok(data);
            }
            case "/v1/quote/index/detail":
            case "/v1/quote/stock/detail": {
                String counterId = request.url.queryParameter("counter_id");
                MarketInstruments.Instrument instrument = market.get(counterId);
                if (instrument == null) {
                    return LocalBackend.error(CODE_UNKNOWN_SYMBOL, "unknown counter " + counterId);
                }
                int n = served.merge(counterId, 1, Integer::sum);
                BigDecimal price = instrument.priceAt(n);
                JSONObject data = new JSONObject();
                data.put("counter_id", instrument.counterId);
                data.put("name", instrument.name);
                data.put("last_done", price.toPlainString());
                data.put("prev_close", instrument.prevClose.toPlainString());
                data.put("lot_size", instrument.lotSize);
                return LocalBackend.ok(data);
            }
            default:
                return null;
        }
    }
}
