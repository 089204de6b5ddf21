// Stands in for the market tab's event rows of the app's HTTP API (not reachable here): a market's rise/fall
// statistics and its quote changes, computed from the prices MarketInstruments serves, and the event banners
// of a place of the app, less the ones the member closed (kept while the server runs).
package backend.market;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MarketEventsEndpoints implements LocalBackend.Endpoints {

    public static final int CODE_NO_BANNER = 400301;

    /** A quote change is a move of at least this many percent from the previous close. */
    static final BigDecimal SHARP_MOVE = new BigDecimal("0.30");

    /** The server's event banners: id, place, market ("" for every market), title, link. */
    private static final String[][] BANNERS = {
            {"us-earnings", "market", "US", "US earnings week", "https://events.example.com/us-earnings"},
            {"ipo-season", "market", "", "New listings this month", "https://events.example.com/ipo-season"},
            {"hk-connect", "market", "HK", "Southbound connect flows", "https://events.example.com/hk-connect"},
    };

    private final MarketInstruments market = new MarketInstruments();
    private final Set<String> closed = ConcurrentHashMap.newKeySet();

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/v1/quote/market/statistics", call -> {
            String wanted = call.param("market");
            int up = 0, down = 0, flat = 0;
            for (MarketInstruments.Instrument instrument : stocks(wanted)) {
                int sign = change(instrument).signum();
                if (sign > 0) up++;
                else if (sign < 0) down++;
                else flat++;
            }
            JSONObject info = new JSONObject();
            info.put("market", wanted == null ? "" : wanted);
            info.put("up_count", up);
            info.put("down_count", down);
            info.put("flat_count", flat);
            return info;
        });
        backend.route("GET", "/v1/quote/change/list", call -> {
            List<MarketInstruments.Instrument> moved = new ArrayList<>();
            for (MarketInstruments.Instrument instrument : stocks(call.param("market"))) {
                if (change(instrument).abs().compareTo(SHARP_MOVE) >= 0) moved.add(instrument);
            }
            moved.sort(Comparator.comparing((MarketInstruments.Instrument i) -> change(i).abs()).reversed());
            String time = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
            JSONArray changes = new JSONArray();
            for (MarketInstruments.Instrument instrument : moved) {
                BigDecimal chg = change(instrument);
                JSONObject change = new JSONObject();
                change.put("counter_id", instrument.counterId);
                change.put("name", instrument.name);
                change.put("time", time);
                change.put("change_type", chg.signum() > 0 ? "Rapid rise" : "Rapid fall");
                change.put("value", (chg.signum() > 0 ? "+" : "") + chg.toPlainString() + "%");
                changes.add(change);
            }
            return changes;
        });
        backend.route("GET", "/v1/support/banners", call -> {
            String position = call.required("position");
            String wanted = call.param("market");
            JSONArray banners = new JSONArray();
            for (String[] row : BANNERS) {
                boolean forMarket = row[2].isEmpty() || wanted == null || wanted.isEmpty() || row[2].equalsIgnoreCase(wanted);
                if (row[1].equals(position) && forMarket && !closed.contains(row[0])) {
                    JSONObject banner = new JSONObject();
                    banner.put("id", row[0]);
                    banner.put("title", row[3]);
                    banner.put("link", row[4]);
                    banners.add(banner);
                }
            }
            return banners;
        });
        backend.route("POST", "/v1/support/banners/close", call -> {
            String id = call.required("id");
            boolean known = false;
            for (String[] row : BANNERS) known |= row[0].equals(id);
            if (!known) throw new LocalBackend.ApiError(CODE_NO_BANNER, "no banner " + id);
            closed.add(id);
            return new JSONObject();
        });
    }

    /** Whether the member closed that banner. */
    public boolean isClosed(String id) {
        return closed.contains(id);
    }

    private List<MarketInstruments.Instrument> stocks(String wanted) {
        List<MarketInstruments.Instrument> out = new ArrayList<>();
        for (MarketInstruments.Instrument instrument : market.all()) {
            String[] parts = instrument.counterId.split("/");
            if ("ST".equals(parts[0]) && (wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase(parts[1]))) {
                out.add(instrument);
            }
        }
        return out;
    }

    /** The served price's change from the previous close, in percent (two places). */
    private static BigDecimal change(MarketInstruments.Instrument instrument) {
        return instrument.priceAt(0).subtract(instrument.prevClose).multiply(BigDecimal.valueOf(100))
                .divide(instrument.prevClose, 2, RoundingMode.HALF_UP);
    }
}
