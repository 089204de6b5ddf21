// Stands in for the quote gateway's HTTP requests (not reachable here): the stock-fields request answers each
// asked security from MarketInstruments (name, previous close, the n-th price of the fixed rule); an empty
// request or an unknown counter is refused; the template (stock_template) follows the counter id's kind. Each
// answer counts as one trade of n x 100 lots at the price served: the day's volume (amount) and turnover (balance)
// add them up; total shares and trailing EPS are the instrument's. Once a clock is set (tests), a US counter
// trades in its session (New York time): pre-market 4:00-9:30 and post-market 16:00-20:00 serve the price as
// the extended-hours price (market_price) against the last close, overnight 20:00-4:00 as the overnight price;
// the last close is the previous close before the open, after it the last regular-session price served.
package backend.quote;

import backend.LocalBackend;
import backend.market.MarketInstruments;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class QuoteFieldsEndpoints implements LocalBackend.Endpoints {

    public static final int CODE_UNKNOWN_COUNTER = 404102;
    static final int TRADE_STATUS_TRADING = 1;
    static final int TRADE_STATUS_US_PRE = 201;
    static final int TRADE_STATUS_US_POST = 203;
    static final int TRADE_STATUS_US_OVERNIGHT = 207;

    private final MarketInstruments market = new MarketInstruments();
    /** How many answers each counter got: the price rule's step. */
    private final Map<String, Integer> served = new HashMap<>();
    /** The day's volume and turnover of each counter, from the trades its answers counted. */
    private final Map<String, Long> volume = new HashMap<>();
    private final Map<String, java.math.BigDecimal> turnover = new HashMap<>();
    /** The last regular-session price served per counter: today's close once the regular session is over. */
    private final Map<String, java.math.BigDecimal> regularLast = new HashMap<>();
    /** The clock of the US sessions; none (the default): every counter trades in its regular session, now. */
    private Supplier<Instant> clock;

    /** The time the answers are computed for. */
    public void setClock(Supplier<Instant> clock) {
        this.clock = clock;
    }

    /** A US counter's session at that time (New York): pre-market, regular, post-market or overnight; other markets trade. */
    static int tradeStatus(String counterId, Instant now) {
        if (!counterId.contains("/US/")) {
            return TRADE_STATUS_TRADING;
        }
        LocalTime time = now.atZone(ZoneId.of("America/New_York")).toLocalTime();
        if (time.isBefore(LocalTime.of(4, 0)) || !time.isBefore(LocalTime.of(20, 0))) {
            return TRADE_STATUS_US_OVERNIGHT;
        }
        if (time.isBefore(LocalTime.of(9, 30))) {
            return TRADE_STATUS_US_PRE;
        }
        return time.isBefore(LocalTime.of(16, 0)) ? TRADE_STATUS_TRADING : TRADE_STATUS_US_POST;
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", "/v1/quote/stocks/fields", this::stocksFields);
    }

    private synchronized Object stocksFields(LocalBackend.Call call) throws LocalBackend.ApiError {
        JsonElement asked = call.body.get("securities");
        if (asked == null || !asked.isJsonArray() || asked.getAsJsonArray().size() == 0) {
            throw new LocalBackend.ApiError(400001, "securities is required");
        }
        JsonArray securities = new JsonArray();
        for (JsonElement e : asked.getAsJsonArray()) {
            String counterId = e.isJsonObject() && e.getAsJsonObject().has("counter_id")
                    ? e.getAsJsonObject().get("counter_id").getAsString() : null;
            MarketInstruments.Instrument instrument = market.get(counterId);
            if (instrument == null) {
                throw new LocalBackend.ApiError(CODE_UNKNOWN_COUNTER, "unknown counter " + counterId);
            }
            int n = served.merge(counterId, 1, Integer::sum);
            JsonObject field = new JsonObject();
            field.addProperty("stock_name", instrument.name);
            field.addProperty("prev_close", instrument.prevClose.toPlainString());
            java.math.BigDecimal price = instrument.priceAt(n);
            long traded = (long) n * 100 * instrument.lotSize;
            long dayVolume = volume.merge(counterId, traded, Long::sum);
            java.math.BigDecimal dayTurnover = turnover.merge(counterId, price.multiply(java.math.BigDecimal.valueOf(traded)),
                    java.math.BigDecimal::add);
            Instant now = clock != null ? clock.get() : Instant.now();
            int status = clock != null ? tradeStatus(counterId, now) : TRADE_STATUS_TRADING;
            java.math.BigDecimal lastClose = status == TRADE_STATUS_US_PRE ? instrument.prevClose
                    : regularLast.getOrDefault(counterId, instrument.prevClose);
            if (status == TRADE_STATUS_TRADING) {
                regularLast.put(counterId, price);
                field.addProperty("last_done", price.toPlainString());
            } else if (status == TRADE_STATUS_US_OVERNIGHT) {
                field.addProperty("last_done", lastClose.toPlainString());
                JsonObject overnight = new JsonObject();
                overnight.addProperty("last_done", price.toPlainString());
                overnight.addProperty("prev_close", lastClose.toPlainString());
                overnight.addProperty("amount", traded);
                overnight.addProperty("balance", price.multiply(java.math.BigDecimal.valueOf(traded)).toPlainString());
                field.add("overnight_price", overnight);
            } else {
                field.addProperty("last_done", lastClose.toPlainString());
                field.addProperty("market_price", price.toPlainString());
                field.addProperty("pretrading_prev_close", instrument.prevClose.toPlainString());
            }
            field.addProperty("amount", dayVolume);
            field.addProperty("balance", dayTurnover.toPlainString());
            if (instrument.totalShares > 0) {
                field.addProperty("total_shares", instrument.totalShares);
            }
            if (!instrument.epsTtm.isEmpty()) {
                field.addProperty("eps_ttm", instrument.epsTtm);
            }
            field.addProperty("trade_status", status);
            field.addProperty("timestamp", now.getEpochSecond());
            field.addProperty("stock_template", template(counterId));
            JsonObject security = new JsonObject();
            security.addProperty("counter_id", counterId);
            security.add("field", field);
            securities.add(security);
        }
        JsonObject data = new JsonObject();
        data.add("securities", securities);
        return data;
    }

    /** The security's template (lb.quote.gateway.StockTemplate) by the kind its counter id starts with. */
    static String template(String counterId) {
        String kind = counterId.substring(0, counterId.indexOf('/'));
        switch (kind) {
            case "ETF":
                return "TPL_ETF";
            case "IX":
                return "TPL_IX";
            case "BK":
                return "TPL_LBBK";
            case "OP":
                return "TPL_OPTION";
            case "WT":
                return DerivativeDetailEndpoints.templateName(counterId);
            default:
                return "TPL_ST";
        }
    }

    /**
     * A US counter's extended-hours quote (pre/post-market, with a clock set) as its last answer served it: that
     * answer's price against the last close, the session's volume and turnover; null in other sessions or before
     * any answer.
     */
    public synchronized Map<String, Object> extendedQuote(String counterId) {
        Integer n = served.get(counterId);
        MarketInstruments.Instrument instrument = market.get(counterId);
        int status = clock == null || n == null || instrument == null ? TRADE_STATUS_TRADING : tradeStatus(counterId, clock.get());
        if (status != TRADE_STATUS_US_PRE && status != TRADE_STATUS_US_POST) {
            return null;
        }
        java.math.BigDecimal price = instrument.priceAt(n);
        java.math.BigDecimal lastClose = status == TRADE_STATUS_US_PRE ? instrument.prevClose
                : regularLast.getOrDefault(counterId, instrument.prevClose);
        long traded = (long) n * 100 * instrument.lotSize;
        Map<String, Object> quote = new java.util.LinkedHashMap<>();
        quote.put("trade_status", status);
        quote.put("last_done", price.toPlainString());
        quote.put("prev_close", lastClose.toPlainString());
        quote.put("high", price.max(lastClose).toPlainString());
        quote.put("low", price.min(lastClose).toPlainString());
        quote.put("amount", traded);
        quote.put("balance", price.multiply(java.math.BigDecimal.valueOf(traded)).toPlainString());
        quote.put("timestamp", clock.get().getEpochSecond());
        return quote;
    }
}
