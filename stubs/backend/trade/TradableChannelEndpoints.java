// Stands in for the trade gateway's tradable-channel answer (the API server cannot be had in tests):
// GET /v1/trade/tradable_channel_infos?counter_id=… gives the account channels a counter trades
// through, from the counter's kind and market: stocks, ETFs and options of the US and HK markets
// trade through the main channel "lb" (US ones also through "lb_sg"), China A shares through "lb"
// only; indices trade through none. Saving plans are offered for US and HK stocks. Unknown counters
// are refused.
package backend.trade;

import backend.LocalBackend;
import backend.market.MarketInstruments;

import com.alibaba.fastjson.JSONObject;

public class TradableChannelEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/v1/trade/tradable_channel_infos";
    public static final int CODE_UNKNOWN_COUNTER = 404102;

    private final MarketInstruments market = new MarketInstruments();

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", PATH, call -> {
            String counterId = call.required("counter_id");
            if (market.get(counterId) == null) {
                throw new LocalBackend.ApiError(CODE_UNKNOWN_COUNTER, "unknown counter " + counterId);
            }
            String[] parts = counterId.split("/");
            String kind = parts[0];
            String region = parts[1];
            JSONObject channels = new JSONObject();
            if (!"IX".equals(kind)) {
                boolean savingPlan = "ST".equals(kind) && ("US".equals(region) || "HK".equals(region));
                channels.put("lb", channel(region, savingPlan));
                if ("US".equals(region)) {
                    channels.put("lb_sg", channel(region, savingPlan));
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("channel_infos", channels);
            return answer;
        });
    }

    private static JSONObject channel(String region, boolean savingPlan) {
        JSONObject info = new JSONObject();
        info.put("region", region);
        info.put("support_regular_saving_plan", savingPlan);
        return info;
    }
}
