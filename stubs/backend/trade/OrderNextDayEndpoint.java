// Stand-in for the trade gateway's next-day check of an order (the API server cannot be had in
// tests): whether an order placed now for a counter belongs to the next trading day, computed from
// the counter's market hours in the market's own time zone and the clock (settable for tests).
package backend.trade;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import backend.LocalBackend;

public class OrderNextDayEndpoint implements LocalBackend.Endpoints {
    public static final String PATH = "/v1/trade/order/next_day";

    private Supplier<Instant> clock = Instant::now;

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", PATH, call -> answer(call.query.get("counter_id")));
    }

    /** The time the answers are computed for. */
    public void setClock(Supplier<Instant> clock) {
        this.clock = clock;
    }

    private Map<String, Object> answer(String counterId) throws LocalBackend.ApiError {
        if (counterId == null || counterId.split("/").length < 3) {
            throw new LocalBackend.ApiError(400001, "counter_id required");
        }
        String market = counterId.split("/")[1].toUpperCase();
        ZoneId zone;
        LocalTime close;
        LocalTime afterClose;
        switch (market) {
            case "US":
                zone = ZoneId.of("America/New_York");
                close = LocalTime.of(16, 0);
                afterClose = LocalTime.of(20, 0);
                break;
            case "HK":
                zone = ZoneId.of("Asia/Hong_Kong");
                close = LocalTime.of(16, 10);
                afterClose = close;
                break;
            case "SH":
            case "SZ":
                zone = ZoneId.of("Asia/Shanghai");
                close = LocalTime.of(15, 0);
                afterClose = close;
                break;
            default:
                zone = ZoneId.of("Asia/Singapore");
                close = LocalTime.of(17, 0);
                afterClose = close;
        }
        ZonedDateTime now = clock.get().atZone(zone);
        boolean weekend = now.getDayOfWeek() == DayOfWeek.SATURDAY || now.getDayOfWeek() == DayOfWeek.SUNDAY;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_next_day", weekend || !now.toLocalTime().isBefore(close));
        data.put("is_next_day_after", weekend || !now.toLocalTime().isBefore(afterClose));
        return data;
    }
}
