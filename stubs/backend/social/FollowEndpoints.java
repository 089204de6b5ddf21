/*
 * Stand-in for the social API's follow relations: state = who follows whom (member ids). POST
 * /v2/social/profile/following makes the asking member (the session's, else CommentEndpoints'
 * member for a request without one; an unknown token is answered with HTTP 401) follow following_id; an unknown follow_type is refused. DELETE on the same path
 * (SocialApi.unfollowUser) stops following it. POST /v2/social/follow (SocialApi.followMembers)
 * lists a member's "following" or "followers" (kind), each with whether the asker follows it, a page
 * (limit) at a time from next_params.offset; an unknown kind, or a member with neither an account
 * here nor a relation, is refused.
 */
package backend.social;

import backend.AccountEndpoints;
import backend.LocalBackend;
import backend.account.MemberInfoEndpoints;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FollowEndpoints implements LocalBackend.Endpoints {
    /** follower → the members it follows, in the order followed. */
    private final Map<String, Set<String>> follows = new LinkedHashMap<>();
    private LocalBackend backend;

    public synchronized void follow(String follower, String memberId) {
        follows.computeIfAbsent(follower, k -> new LinkedHashSet<>()).add(memberId);
    }

    public synchronized boolean isFollowing(String follower, String memberId) {
        return follows.getOrDefault(follower, Set.of()).contains(memberId);
    }

    /** The members memberId follows. */
    public synchronized List<String> following(String memberId) {
        return new ArrayList<>(follows.getOrDefault(memberId, Set.of()));
    }

    /** The members following memberId. */
    public synchronized List<String> followers(String memberId) {
        List<String> found = new ArrayList<>();
        follows.forEach((follower, followed) -> {
            if (followed.contains(memberId)) found.add(follower);
        });
        return found;
    }

    /** The member asking: the session's, else CommentEndpoints' member for a request without one; an unknown token → HTTP 401. */
    public String asker(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = backend.install(new AccountEndpoints()).sessionMember(call.header("authorization"));
        return member != null ? member : (String) backend.install(new CommentEndpoints()).member().get("id");
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/v2/social/profile/following", call -> {
            String memberId = call.required("following_id");
            String type = call.required("follow_type");
            if (!"member".equals(type) && !"institution".equals(type)) {
                throw new LocalBackend.ApiError(400103, "unknown follow_type " + type);
            }
            follow(asker(call), memberId);
            return answer(memberId, true);
        });
        backend.route("DELETE", "/v2/social/profile/following", call -> {
            String memberId = call.required("following_id");
            synchronized (this) {
                follows.getOrDefault(asker(call), new LinkedHashSet<>()).remove(memberId);
            }
            return answer(memberId, false);
        });
        backend.route("POST", "/v2/social/follow", this::list);
    }

    private Object list(LocalBackend.Call call) throws LocalBackend.ApiError {
        String memberId = call.required("member_id");
        String kind = call.required("kind");
        List<String> members;
        if ("following".equals(kind)) {
            members = following(memberId);
        } else if ("followers".equals(kind)) {
            members = followers(memberId);
        } else {
            throw new LocalBackend.ApiError(400103, "unknown kind " + kind);
        }
        if (backend.install(new AccountEndpoints()).accountOf(memberId) == null && following(memberId).isEmpty() && followers(memberId).isEmpty()) {
            throw new LocalBackend.ApiError(404001, "unknown member " + memberId);
        }
        String limitParam = call.param("limit");
        int limit = limitParam == null ? 20 : Math.max(1, Integer.parseInt(limitParam));
        com.google.gson.JsonObject next = call.object("next_params");
        int offset = next != null && next.has("offset") ? next.get("offset").getAsInt() : 0;
        String asker = asker(call);
        MemberInfoEndpoints names = backend.install(new MemberInfoEndpoints());
        List<Map<String, Object>> page = new ArrayList<>();
        for (String id : members.subList(Math.min(offset, members.size()), Math.min(members.size(), offset + limit))) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", id);
            user.put("member_id", id);
            user.put("name", names.nickname(id) != null ? names.nickname(id) : id);
            user.put("following", isFollowing(asker, id));
            page.add(user);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", page);
        data.put("has_more", offset + page.size() < members.size());
        data.put("next_params", Map.of("offset", offset + page.size()));
        return data;
    }

    private static Map<String, Object> answer(String memberId, boolean following) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("following_id", memberId);
        data.put("is_following", following);
        return data;
    }
}
