/*
 * Stand-in for the social API's like toggle (SocialApi.toggleLike, POST /v1/social/like): state =
 * who likes each target (a "Topic", "Post" or "Comment" by id). The asking member's like is turned
 * on or off; the answer is the like now in force and the target's like count. A request without a
 * live session (401) or for another target type is refused.
 */
package backend.social;

import backend.AccountEndpoints;
import backend.LocalBackend;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LikeEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/v1/social/like";
    private static final List<String> TYPES = Arrays.asList("Topic", "Post", "Comment");

    private final Map<String, Set<String>> likers = new ConcurrentHashMap<>();
    private LocalBackend backend;

    /** How many members like the target. */
    public int likes(String targetType, String targetId) {
        Set<String> members = likers.get(targetType + "/" + targetId);
        return members == null ? 0 : members.size();
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", PATH, this::toggle);
    }

    private synchronized Object toggle(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = backend.install(new AccountEndpoints()).memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        String type = call.required("target_type");
        String id = call.required("target_id");
        if (!TYPES.contains(type)) {
            throw new LocalBackend.ApiError(400001, "cannot like a " + type);
        }
        Set<String> members = likers.computeIfAbsent(type + "/" + id, k -> ConcurrentHashMap.newKeySet());
        boolean liked = members.add(member);
        if (!liked) {
            members.remove(member);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("liked", liked);
        answer.put("like_count", members.size());
        return answer;
    }
}
