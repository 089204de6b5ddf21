// Stands in for the option chain's expiry list of the app's market API
// (GET /v4/gemini/optionchain-date-list, MarketApi.getOptionChainDateListV4): an underlying of
// MarketInstruments has the next four Friday expiries (yyyyMMdd, days left, "month" for a month's
// third Friday, else "week"); an unknown underlying is refused.
package backend.market;

import backend.LocalBackend;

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
            LocalDate friday = today.with(TemporalAdjusters.next(DayOfWeek.FRIDAY));
            List<Map<String, Object>> dates = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                LocalDate date = friday.plusWeeks(i);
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
    }
}
