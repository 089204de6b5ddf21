// Stands in for the market data behind the app's HTTP API (not reachable here): a few instruments read from
// backend/market_instruments.csv (counter id, name, previous close, lot size, total shares, trailing EPS), their prices
// moved by a fixed rule.
package backend.market;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class MarketInstruments {

    public static class Instrument {
        public final String counterId;
        public final String name;
        public final BigDecimal prevClose;
        public final int lotSize;
        /** Shares issued (0 when the security has none, as an index or an option). */
        public final long totalShares;
        /** Earnings per share over the last twelve months; "" when there are none. */
        public final String epsTtm;

        Instrument(String counterId, String name, BigDecimal prevClose, int lotSize, long totalShares, String epsTtm) {
            this.counterId = counterId;
            this.name = name;
            this.prevClose = prevClose;
            this.lotSize = lotSize;
            this.totalShares = totalShares;
            this.epsTtm = epsTtm;
        }

        /**
         * The n-th price served: previous close moved by ((sum of the id's chars + n) mod 11 - 5) tenths of a
         * percent, so each instrument and each request gives a known, repeatable price.
         */
        public BigDecimal priceAt(int n) {
            int sum = 0;
            for (char c : counterId.toCharArray()) {
                sum += c;
            }
            int tenths = (sum + n) % 11 - 5;
            BigDecimal factor = BigDecimal.ONE.add(BigDecimal.valueOf(tenths, 3));
            return prevClose.multiply(factor).setScale(prevClose.scale(), RoundingMode.HALF_UP);
        }
    }

    private final Map<String, Instrument> instruments = new LinkedHashMap<>();

    public MarketInstruments() {
        try (InputStream in = open()) {
            if (in == null) {
                throw new IllegalStateException("backend/market_instruments.csv missing");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split(",", -1);
                long totalShares = f.length > 4 && !f[4].isEmpty() ? Long.parseLong(f[4]) : 0L;
                String epsTtm = f.length > 5 ? f[5] : "";
                instruments.put(f[0], new Instrument(f[0], f[1], new BigDecimal(f[2]), Integer.parseInt(f[3]), totalShares, epsTtm));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data file from the class path (tests), else from the project's test resources (backend.LocalBackend main). */
    private static InputStream open() throws java.io.IOException {
        InputStream in = MarketInstruments.class.getClassLoader().getResourceAsStream("backend/market_instruments.csv");
        java.io.File file = new java.io.File(System.getProperty("user.dir"), "src/test/resources/backend/market_instruments.csv");
        return in != null || !file.exists() ? in : new java.io.FileInputStream(file);
    }

    public Instrument get(String counterId) {
        return counterId == null ? null : instruments.get(counterId);
    }

    public java.util.Collection<Instrument> all() {
        return instruments.values();
    }
}
