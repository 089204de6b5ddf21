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

    /** Member id → the invite codes the member was given to hand out (each also issued above). */
    private final Map<String, java.util.List<String>> given = new ConcurrentHashMap<>();

    /** Gives the member an invite code to hand out; the code is then one that accept takes. */
    public PortAiInviteEndpoints giveTo(String memberId, String code) {
        issue(code);
        given.computeIfAbsent(memberId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(code.toUpperCase());
        return this;
    }

    /** Whether the member was given invite codes at all. */
    public boolean hasGiven(String memberId) {
        return memberId != null && given.containsKey(memberId);
    }

    /** The member's given codes that nobody has accepted yet. */
    public java.util.List<String> unusedOf(String memberId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String code : memberId == null ? java.util.Collections.<String>emptyList() : given.getOrDefault(memberId, java.util.Collections.emptyList())) {
            if (issued.contains(code)) {
                out.add(code);
            }
        }
        return out;
    }
}
