/*
 * Stand-in for wearing a community badge (SocialApi.wearBadge, POST /social/wear/badge,
 * member_badge_id + wear 1/0): state = the badges each member has obtained (setObtained) and those
 * they wear. Wearing puts the badge on, 0 takes it off; the answer is the member's worn badges
 * now. A call without a session, or for a badge the member has not obtained, is refused; one with an
 * unknown token is answered with HTTP 401.
 */
package backend.social;

import backend.AccountEndpoints;
import backend.LocalBackend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BadgeWearEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/social/wear/badge";

    private final Map<String, Set<String>> obtained = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> worn = new ConcurrentHashMap<>();
    private LocalBackend backend;

    /** The member has obtained these badges (ids). */
    public void setObtained(String memberId, String... badgeIds) {
        obtained.put(memberId, new LinkedHashSet<>(Arrays.asList(badgeIds)));
    }

    /** The badges the member wears, in the order put on. */
    public synchronized Set<String> worn(String memberId) {
        return new LinkedHashSet<>(worn.getOrDefault(memberId, new LinkedHashSet<>()));
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", PATH, this::wear);
    }

    private synchronized Object wear(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = backend.install(new AccountEndpoints()).sessionMember(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(401003, "login required");
        }
        String badge = call.required("member_badge_id");
        if (!obtained.getOrDefault(member, new LinkedHashSet<>()).contains(badge)) {
            throw new LocalBackend.ApiError(400002, "badge not obtained");
        }
        Set<String> on = worn.computeIfAbsent(member, k -> new LinkedHashSet<>());
        if ("0".equals(call.param("wear"))) {
            on.remove(badge);
        } else {
            on.add(badge);
        }
        JSONObject answer = new JSONObject();
        answer.put("wear_badges", new ArrayList<>(on));
        return answer;
    }
}
