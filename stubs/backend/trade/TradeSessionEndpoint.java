// Stand-in for the trade gateway's session endpoint (the API server cannot be had in tests).
// State: each account channel's trade password (as set when the trade account was opened) and the
// trade tokens handed out. Unlocking with the channel's password hands out a new token that runs
// for 30 minutes; a wrong or missing password is refused.
package backend.trade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.LocalBackend;
import com.alibaba.fastjson.JSONObject;

public class TradeSessionEndpoint implements LocalBackend.EndpointHandler, LocalBackend.Endpoints {
    public static final String UNLOCK = "/v1/trade/session/unlock";
    private static final long TOKEN_SECONDS = 30 * 60;
    private static final long REFRESH_SECONDS = 24 * 60 * 60;

    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final List<String> issued = new ArrayList<>();

    @Override
    public void install(LocalBackend backend) {
        backend.add(this);
    }

    /** The trade password of an account channel ("" = the member's only channel). */
    public synchronized void setTradePassword(String accountChannel, String password) {
        passwords.put(accountChannel == null ? "" : accountChannel, password);
    }

    /** The trade tokens handed out, oldest first. */
    public synchronized List<String> issuedTokens() {
        return new ArrayList<>(issued);
    }

    @Override
    public synchronized JSONObject handle(LocalBackend.Request request) {
        if (!UNLOCK.equals(LocalBackend.path(request))) return null;
        JSONObject body = request.getBody() == null || request.getBody().isEmpty()
                ? new JSONObject() : JSONObject.parseObject(request.getBody());
        String channel = body.getString("account_channel");
        String key = channel == null ? "" : channel;
        String expected = passwords.containsKey(key) ? passwords.get(key) : passwords.get("");
        String given = body.getString("trade_password");
        if (given == null || given.isEmpty()) return LocalBackend.error(400601, "trade_password required");
        if (expected == null) return LocalBackend.error(400602, "no trade account for this channel");
        if (!expected.equals(given)) return LocalBackend.error(400603, "wrong trade password");
        long now = System.currentTimeMillis() / 1000;
        String token = "tt-" + key + "-" + (issued.size() + 1);
        issued.add(token);
        JSONObject data = new JSONObject();
        data.put("token", token);
        data.put("refresh_token", "rt-" + token);
        data.put("expired_at", now + TOKEN_SECONDS);
        data.put("refresh_expired_at", now + REFRESH_SECONDS);
        return LocalBackend.ok(data);
    }
}
