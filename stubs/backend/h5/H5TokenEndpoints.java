/*
 * Stand-in for the page-token exchange of the app's API server (POST /v1/h5/token,
 * AgreementRequestApi.requestToken, asked by the JS bridge's lbGetToken): the app's session token
 * (AccountEndpoints) is exchanged for a token the pages of origin use; the page's current one
 * (js_token) is replaced. An unknown session is answered with HTTP 401.
 */
package backend.h5;

import backend.AccountEndpoints;
import backend.LocalBackend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class H5TokenEndpoints implements LocalBackend.Endpoints {
    /** Page token → "memberId origin". */
    private final Map<String, String> pageTokens = new ConcurrentHashMap<>();

    /** The member a page token was given to; null for an unknown or replaced one. */
    public String memberOf(String pageToken) {
        String owner = pageToken == null ? null : pageTokens.get(pageToken);
        return owner == null ? null : owner.substring(0, owner.indexOf(' '));
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", "/v1/h5/token", call -> {
            String origin = call.required("origin");
            String member = backend.install(new AccountEndpoints()).memberOf(call.param("token"));
            if (member == null) {
                throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
            }
            String previous = call.param("js_token");
            if (previous != null) {
                pageTokens.remove(previous);
            }
            String token = UUID.randomUUID().toString();
            pageTokens.put(token, member + " " + origin);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return data;
        });
    }
}
