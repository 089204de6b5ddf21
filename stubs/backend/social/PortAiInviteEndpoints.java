/*
 * Stand-in for PortAI's invite-code gate on the API server: state = the invite codes issued and
 * not used yet, and the members who accepted PortAI's agreement. POST
 * /v1/promotion/quick-invite/accept takes an issued code once (an unknown or used code is
 * refused); POST /social/chatgpt/agreement records the agreement.
 */
package backend.social;

import backend.LocalBackend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PortAiInviteEndpoints implements LocalBackend.Endpoints {
    public static final int INVALID_CODE = 301601;
    private final Set<String> issued = ConcurrentHashMap.newKeySet();
    private final AtomicInteger agreements = new AtomicInteger();

    public PortAiInviteEndpoints issue(String code) {
        issued.add(code.toUpperCase());
        return this;
    }

    public int agreements() {
        return agreements.get();
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", "/v1/promotion/quick-invite/accept", call -> {
            String code = call.required("code").trim().toUpperCase();
            if (!issued.remove(code)) {
                throw new LocalBackend.ApiError(INVALID_CODE, "This invite code is not valid");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accepted", true);
            return data;
        });
        backend.route("POST", "/social/chatgpt/agreement", call -> {
            agreements.incrementAndGet();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("agreed", true);
            return data;
        });
    }
}
