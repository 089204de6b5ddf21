// Stands in for the option entry's overnight check of the app's market API
// (GET /v1/newmarket/option/extend/support, MarketApi.getOptionExtendSupport): an underlying of
// MarketInstruments shows the extended (overnight) button when it is a US stock, the market whose
// options trade in the overnight session here; an unknown underlying is refused.
package backend.market;

import backend.LocalBackend;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionExtendEndpoints implements LocalBackend.Endpoints {
    private final MarketInstruments market = new MarketInstruments();

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/v1/newmarket/option/extend/support", call -> {
            String counterId = call.required("underlying_counter_id");
            if (market.get(counterId) == null) {
                throw new LocalBackend.ApiError(OptionGuideEndpoints.CODE_UNKNOWN_COUNTER, "unknown counter " + counterId);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("show_button", counterId.startsWith("ST/US/"));
            return data;
        });
    }
}
