/*
 * Checks two things done through the engine's StockCallbacks bridge. The first test stores a last
 * member with a bio id and secret, points NetworkManager at a MockWebServer and sends a bio-login
 * request. It then takes apart the JWT in the authorization header, checking its claims and
 * recomputing its HMAC-SHA256 signature. The second writes trade tokens through the engine's
 * config under a plain key and a channel-suffixed key while trade login is on.
 */
package com.melritec.common.rust;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.global.entity.LastMember;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;
import com.melritec.core.network.ApiMethod;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.rust.RustConfigProvider;
import com.melritec.core.rust.StockCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;
import java.util.Collections;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import param.ParamUtils;
import storage.AccountPrefs;

@RunWith(RobolectricTestRunner.class)
public class RustEngineBioLoginTest {

    /** A bio login sent through the engine carries a 5-minute token signed with the last member's bio secret. */
    @Test
    public void bioLoginCarriesFiveMinuteTokenSignedWithTheBioSecret() throws Exception {
        LastMember member = new LastMember("m1", "Ann", null, false);
        member.setBio_id("b7");
        member.setBio_s("secret-1");
        // Saved as JSON under key_last_login_member; the assertions below expect the token to
        // carry this member's bio id and be signed with its secret.
        AccountPrefs.putString("key_last_login_member", JsonUtils2.toJson(member));
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"\",\"data\":{}}"));
        server.start();
        NetworkManager network = NetworkManager.getInstance();
        // The base URL is swapped for the mock server's and restored in finally, so later tests
        // reach the usual host even if the request throws.
        String base = network.getBaseUrl();
        network.setBaseUrl(server.url("/").toString());
        // Taken before the request, so the 5-minute expiry must fall in [now + 300, now + 301].
        // With now = 1000 that is 1300, or 1301 if a second boundary passes during the call.
        long now = System.currentTimeMillis() / 1000;
        try {
            StockCallbacks.getInstance().request(new ApiMethod("POST", "/v1/auth/bio_login", false), Collections.emptyMap());
        } finally {
            network.setBaseUrl(base);
        }
        // A JWT is header.payload.signature in base64url; takeRequest blocks until the request has
        // reached the server.
        String[] jwt = server.takeRequest().getHeader("authorization").split("\\.");
        server.shutdown();
        JSONObject claims = JSON.parseObject(new String(Base64.getUrlDecoder().decode(jwt[1]), UTF_8));
        assertEquals(ParamUtils.encode("b7"), claims.getString("bio_id"));
        long expiresAt = claims.getLongValue("expires_at");
        assertTrue(expiresAt >= now + 300 && expiresAt <= now + 301);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("secret-1".getBytes(UTF_8), "HmacSHA256"));
        // The signature is HMAC-SHA256 over "header.payload" with the bio secret as key, encoded
        // as base64url without padding, and must match the third part exactly.
        String signature = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal((jwt[0] + "." + jwt[1]).getBytes(UTF_8)));
        assertEquals(signature, jwt[2]);
    }

    /** A trade token the engine stores for one account channel is read back there and leaves the current one's alone. */
    @Test
    public void tradeTokenStoredForAChannelIsKeptForThatChannel() {
        RustConfigProvider config = StockCallbacks.getInstance().getConfig();
        TradeService trade = RouteTable.tradeService().route().get();
        // Trade login is switched on for the token writes and locked again in finally so the state
        // does not carry into other tests.
        trade.setTradeLoginState(true);
        try {
            config.set("trade_token", "t-current");
            config.set("trade_token:lb_sg", "t-sg");
            assertEquals("t-sg", config.get("trade_token:lb_sg"));
            assertEquals("t-current", config.get("trade_token"));
        } finally {
            trade.lockTrade();
        }
    }
}
