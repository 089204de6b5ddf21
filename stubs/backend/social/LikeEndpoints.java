/*
 * Stand-in for the social API's like toggle (SocialApi.toggleLike, POST /v1/social/like,
 * target_type + target_id): state = each target's likes from before (setLikes) and who liked it
 * since (the session's member; a request without a session likes as the guest, one with an unknown
 * token is answered with HTTP 401). A toggle turns the
 * asker's like on or off; the answer is the like now in force and the target's like count. A call
 * without a target, or for a target type other than Topic, Post or Comment, is refused. Every post
 * the social stand-ins serve carries its like count and the asker's like from here (shown).
 */
package backend.social;

import backend.AccountEndpoints;
import backend.LocalBackend;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LikeEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/v1/social/like";
    private static final List<String> TYPES = Arrays.asList("Topic", "Post", "Comment");
    private static final String GUEST = "guest";

    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> likers = new ConcurrentHashMap<>();
    private LocalBackend backend;

    /** A target (type and id) with this many likes already. */
    public void setLikes(String targetType, String targetId, int count) {
        counts.put(targetType + "/" + targetId, count);
    }

    /** Whether anyone has liked the target here. */
    public boolean isLiked(String targetType, String targetId) {
        Set<String> members = likers.get(targetType + "/" + targetId);
        return members != null && !members.isEmpty();
    }

    /** The target's like count: its likes from before and those made here. */
    public int likes(String targetType, String targetId) {
        String key = targetType + "/" + targetId;
        Set<String> members = likers.get(key);
        return counts.getOrDefault(key, 0) + (members == null ? 0 : members.size());
    }

    /**
     * A post as the session's member (token; none or unknown: the guest) is shown it: a copy with
     * its like count from here, which starts from the likes the post was filed with, and whether that
     * member likes it (liked). The app likes every post as a Topic.
     */
    public JSONObject shown(Map<String, Object> post, String token) {
        JSONObject copy = new JSONObject(new java.util.LinkedHashMap<>(post));
        counts.putIfAbsent("Topic/" + copy.getString("id"), copy.getIntValue("likes_count"));
        String member = backend.install(new AccountEndpoints()).memberOf(token);
        copy.put("likes_count", likes("Topic", copy.getString("id")));
        copy.put("liked", likers.getOrDefault("Topic/" + copy.getString("id"), Set.of()).contains(member == null ? GUEST : member));
        return copy;
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", PATH, this::toggle);
    }

    private synchronized Object toggle(LocalBackend.Call call) throws LocalBackend.ApiError {
        String type = call.required("target_type");
        String id = call.required("target_id");
        if (!TYPES.contains(type)) {
            throw new LocalBackend.ApiError(400001, "cannot like a " + type);
        }
        String member = backend.install(new AccountEndpoints()).sessionMember(call.header("authorization"));
        Set<String> members = likers.computeIfAbsent(type + "/" + id, k -> ConcurrentHashMap.newKeySet());
        String asker = member == null ? GUEST : member;
        boolean now = members.add(asker);
        if (!now) {
            members.remove(asker);
        }
        JSONObject answer = new JSONObject();
        answer.put("liked", now);
        answer.put("like_count", likes(type, id));
        return answer;
    }
}
