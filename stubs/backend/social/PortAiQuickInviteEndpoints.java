/*
 * Stand-in for the invite entry of PortAI's chat on the API server (SocialApi getQuickInviteStatus,
 * getQuickInvites): GET /social/portai/quick_invite shows the entry to a member who was given invite
 * codes (PortAiInviteEndpoints.giveTo); GET /v1/promotion/quick-invites lists the member's codes that
 * nobody has accepted yet — the same codes POST /v1/promotion/quick-invite/accept takes. A session the
 * server doesn't know (or none) has no codes.
 */
package backend.social;

import backend.AccountEndpoints;
import backend.LocalBackend;

import java.util.LinkedHashMap;
import java.util.Map;

public class PortAiQuickInviteEndpoints implements LocalBackend.Endpoints {
    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/social/portai/quick_invite", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("show", invites(backend).hasGiven(member(backend, call)));
            return data;
        });
        backend.route("GET", "/v1/promotion/quick-invites", call -> {
            if (!"portai".equals(call.required("type"))) {
                throw new LocalBackend.ApiError(400002, "Unknown invite type");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("codes", invites(backend).unusedOf(member(backend, call)));
            return data;
        });
    }

    private static PortAiInviteEndpoints invites(LocalBackend backend) {
        return backend.install(new PortAiInviteEndpoints());
    }

    private static String member(LocalBackend backend, LocalBackend.Call call) {
        return backend.install(new AccountEndpoints()).memberOf(call.header("authorization"));
    }
}
