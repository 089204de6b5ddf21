/*
 * Stand-in for the API server's remote configuration (GET /v1/app/configs, RemoteConfigApi):
 * state = the configured values (switches, URLs, lists) and per-platform overrides. The answer is
 * the configured values with the asking platform's overrides applied; a missing platform is the
 * API's missing-parameter error.
 */
package backend.common;

import backend.LocalBackend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteConfigEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/v1/app/configs";

    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> platformOverrides = new ConcurrentHashMap<>();

    public RemoteConfigEndpoints() {
        values.put("quote_alert", true);
        values.put("watchlist_trade", true);
        values.put("market_us_option", true);
        values.put("community_badge", false);
        values.put("me_following_followers", true);   // the Me header's rows: following/followers counts, history, own page
        values.put("mine_tab_history", true);
        values.put("mine_tab_profile", true);
        values.put("main_tab_array", new String[]{"home", "market", "feed", "portfolio", "mine"});
        values.put("funds_record_screening", new String[]{"stocks_and_warrants", "options", "ipo", "funds", "other_products",
                "deposits_and_withdrawals", "currency_exchange", "fund_transfer", "margin_financing", "corporate_actions", "others", "crypto"});
    }

    /** Sets a value for every platform. */
    public void set(String key, Object value) {
        values.put(key, value);
    }

    /** Sets a value for one platform only, over the common one. */
    public void setFor(String platform, String key, Object value) {
        platformOverrides.computeIfAbsent(platform, p -> new ConcurrentHashMap<>()).put(key, value);
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", PATH, call -> {
            String platform = call.required("platform");
            Map<String, Object> answer = new LinkedHashMap<>(values);
            Map<String, Object> overrides = platformOverrides.get(platform);
            if (overrides != null) answer.putAll(overrides);
            answer.putIfAbsent("open_account_url", backend.url() + "h5/open_account");
            return answer;
        });
        // open_account_url, unless configured: this server's plain account-opening page
        backend.route("GET", "/h5/open_account", call -> new LocalBackend.Page(
                "<html><head><title>Open an account</title></head><body><h1>Open an account</h1></body></html>"));
    }
}
