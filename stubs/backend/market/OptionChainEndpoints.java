// Stands in for the option chain's expiry list of the app's market API
// (GET /v4/gemini/optionchain-date-list, MarketApi.getOptionChainDateListV4): an underlying of
// MarketInstruments has the next four Friday expiries (yyyyMMdd, days left, "month" for a month's
// third Friday, else "week"); the strikes of one of those expiries (GET /v4/gemini/option-list,
// MarketApi.getOptionChainInfoByDayV4): five steps either side of the underlying's previous close (steps of 5, of 1
// under 25), each with its call's and put's counter id (OP/market/CODE + yyMMdd + C|P + strike x 1000). An unknown
// underlying or another expiry is refused.
package backend.market;

import backend.LocalBackend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OptionChainEndpoints implements LocalBackend.Endpoints {
    private final MarketInstruments market = new MarketInstruments();

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/v4/gemini/optionchain-date-list", call -> {
            String counterId = call.required("underlying_counter_id");
            if (market.get(counterId) == null) {
                throw new LocalBackend.ApiError(OptionGuideEndpoints.CODE_UNKNOWN_COUNTER, "unknown counter " + counterId);
            }
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> dates = new ArrayList<>();
            for (LocalDate date : expiries()) {
                Map<String, Object> expiry = new LinkedHashMap<>();
                expiry.put("date", date.format(DateTimeFormatter.BASIC_ISO_DATE));
                expiry.put("days_to_expire", ChronoUnit.DAYS.between(today, date));
                expiry.put("type", (date.getDayOfMonth() - 1) / 7 == 2 ? "month" : "week");
                dates.add(expiry);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("expire_dates", dates);
            return data;
        });
        backend.route("GET", "/v4/gemini/option-list", call -> {
            String counterId = call.required("underlying_counter_id");
            String date = call.required("expire_date");
            MarketInstruments.Instrument underlying = market.get(counterId);
            if (underlying == null || expiries().stream().noneMatch(d -> d.format(DateTimeFormatter.BASIC_ISO_DATE).equals(date))) {
                throw new LocalBackend.ApiError(OptionGuideEndpoints.CODE_UNKNOWN_COUNTER, "no options of " + counterId + " expiring " + date);
            }
            BigDecimal step = BigDecimal.valueOf(underlying.prevClose.compareTo(BigDecimal.valueOf(25)) < 0 ? 1 : 5);
            BigDecimal atTheMoney = underlying.prevClose.divide(step, 0, RoundingMode.HALF_UP).multiply(step);
            String prefix = "OP/" + counterId.substring(counterId.indexOf('/') + 1) + date.substring(2);
            List<Map<String, Object>> strikes = new ArrayList<>();
            for (int i = -5; i <= 5; i++) {
                BigDecimal price = atTheMoney.add(step.multiply(BigDecimal.valueOf(i)));
                if (price.signum() <= 0) continue;
                String thousandths = price.movePointRight(3).toBigInteger().toString();
                Map<String, Object> strike = new LinkedHashMap<>();
                strike.put("price", price.toPlainString());
                strike.put("call_counter_id", prefix + "C" + thousandths);
                strike.put("put_counter_id", prefix + "P" + thousandths);
                strikes.add(strike);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("strikes", strikes);
            return data;
        });
    }

    /** The next four Fridays from today. */
    private static List<LocalDate> expiries() {
        LocalDate friday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY));
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < 4; i++) dates.add(friday.plusWeeks(i));
        return dates;
    }
}
