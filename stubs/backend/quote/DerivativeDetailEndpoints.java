// Stands in for the quote gateway's derivative terms (not reachable here): GET /v1/quote/option/detail answers an
// option's terms worked out from its OCC-style counter id (OP/US/AAPL240119C190000: underlying ST/US/AAPL, expiry
// 2024-01-19, call, strike 190.000), with the underlying's lot of 100 shares a contract and the days left to expiry
// from today, and in its pre/post-market session its extended quote as the stock-fields answer served it (extend_quote);
// GET /v1/quote/warrant/detail answers a warrant's terms from backend/warrant_terms.csv, its template by
// category (bull/bear: CBBC, inline: inline warrant, else warrant). A counter MarketInstruments does not list is refused.
package backend.quote;

import backend.LocalBackend;
import backend.market.MarketInstruments;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Option detail parses the counter id with OPTION into market, underlying symbol, a yymmdd expiry,
 * C or P, and a strike with three implied decimals, and refuses ids that MarketInstruments lacks
 * or that the pattern misses. Days to expiry never go below zero. When QuoteFieldsEndpoints,
 * reached through the backend saved by install, gives an extended quote, its trade_status moves up
 * to the top level. Warrant detail copies the non-empty CSV columns named in TERMS, read once at
 * class load from the working-tree file or else the classpath, and maps the category to template
 * 32, 33 or 31.
 */
public class DerivativeDetailEndpoints implements LocalBackend.Endpoints {
    private static final Pattern OPTION = Pattern.compile("OP/(\\w+)/([A-Z.]+)(\\d{6})([CP])(\\d+)");
    private static final String[] TERMS = {"counter_id", "underlying_counter_id", "category", "strike_price", "call_price",
            "strike_price_ceiling", "strike_price_floor", "conversion_ratio", "last_trade_date", "expire_date"};
    private static final Map<String, String[]> WARRANTS = readWarrants();
    private final MarketInstruments market = new MarketInstruments();
    private LocalBackend backend;

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", "/v1/quote/option/detail", this::option);
        backend.route("GET", "/v1/quote/warrant/detail", this::warrant);
    }

    private Object option(LocalBackend.Call call) throws LocalBackend.ApiError {
        String counterId = call.required("counter_id");
        Matcher m = OPTION.matcher(counterId);
        if (market.get(counterId) == null || !m.matches()) {
            throw new LocalBackend.ApiError(QuoteFieldsEndpoints.CODE_UNKNOWN_COUNTER, "unknown option " + counterId);
        }
        LocalDate expiry = LocalDate.parse("20" + m.group(3), DateTimeFormatter.BASIC_ISO_DATE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("counter_id", counterId);
        data.put("stock_name", market.get(counterId).name);
        data.put("underlying_counter_id", "ST/" + m.group(1) + "/" + m.group(2));
        data.put("direction", m.group(4));
        data.put("strike_price", new java.math.BigDecimal(m.group(5)).movePointLeft(3).toPlainString());
        data.put("expire_date", expiry.format(DateTimeFormatter.BASIC_ISO_DATE));
        data.put("day_to_expire", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), expiry)));
        data.put("contract_multiplier", String.valueOf(market.get(counterId).lotSize));
        data.put("sub_market", m.group(1));
        data.put("tpl", 20);
        Map<String, Object> extended = backend.endpoints(QuoteFieldsEndpoints.class).extendedQuote(counterId);
        if (extended != null) {
            data.put("trade_status", extended.remove("trade_status"));
            data.put("extend_quote", extended);
        }
        return data;
    }

    private Object warrant(LocalBackend.Call call) throws LocalBackend.ApiError {
        String counterId = call.required("counter_id");
        String[] terms = WARRANTS.get(counterId);
        if (market.get(counterId) == null || terms == null) {
            throw new LocalBackend.ApiError(QuoteFieldsEndpoints.CODE_UNKNOWN_COUNTER, "unknown warrant " + counterId);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < TERMS.length; i++) {
            if (!terms[i].isEmpty()) data.put(TERMS[i], terms[i]);
        }
        data.put("min_trading_unit", String.valueOf(market.get(counterId).lotSize));
        data.put("currency", "HKD");
        data.put("tpl", template(terms[2]));
        return data;
    }

    /** lb.quote.gateway.StockTemplate of a warrant: CBBC (32), inline warrant (33), warrant (31). */
    static int template(String category) {
        return "bull".equals(category) || "bear".equals(category) ? 32 : "inline".equals(category) ? 33 : 31;
    }

    /** The template name the stock-fields answer gives a warrant. */
    static String templateName(String counterId) {
        String[] terms = WARRANTS.get(counterId);
        int tpl = template(terms == null ? "" : terms[2]);
        return tpl == 32 ? "TPL_CBBC" : tpl == 33 ? "TPL_INLINE_WARRANT" : "TPL_WARRANT";
    }

    private static Map<String, String[]> readWarrants() {
        Map<String, String[]> warrants = new HashMap<>();
        java.io.File file = new java.io.File(System.getProperty("user.dir"), "src/test/resources/backend/warrant_terms.csv");
        try (InputStream in = file.exists() ? new java.io.FileInputStream(file)
                : DerivativeDetailEndpoints.class.getClassLoader().getResourceAsStream("backend/warrant_terms.csv")) {
            if (in == null) return warrants;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] f = line.split(",", -1);
                    warrants.put(f[0], f);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return warrants;
    }
}
