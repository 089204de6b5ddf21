/*
 * Stand-in for the social API's like toggle (POST /v1/social/like, target_type + target_id): state
 * = each target's like count and which targets are liked. A toggle flips the target's like and
 * moves its count by one; the answer is the new state and count. A call without a target is refused.
 */
package backend.social;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LikeEndpoints implements LocalBackend.Endpoints {
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private final Set<String> liked = ConcurrentHashMap.newKeySet();

    /** A target (type and id) with this many likes already. */
    public void setLikes(String targetType, String targetId, int count) {
        counts.put(targetType + "/" + targetId, count);
    }

    public boolean isLiked(String targetType, String targetId) {
        return liked.contains(targetType + "/" + targetId);
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", "/v1/social/like", call -> {
            String key = call.required("target_type") + "/" + call.required("target_id");
            boolean now = liked.add(key) || !liked.remove(key);
            int count = Math.max(0, counts.getOrDefault(key, 0) + (now ? 1 : -1));
            counts.put(key, count);
            JSONObject answer = new JSONObject();
            answer.put("liked", now);
            answer.put("like_count", count);
            return answer;
        });
    }
}
