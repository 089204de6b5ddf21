/*
 * Stand-in for the social API's follow endpoint (POST /v2/social/profile/following): state = the
 * accounts the signed-in member follows. Following needs the account's id; an unknown follow_type
 * is refused. DELETE on the same path (SocialApi.unfollowUser) stops following it.
 */
package backend.social;

import backend.LocalBackend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FollowEndpoints implements LocalBackend.Endpoints {
    private final Set<String> following = ConcurrentHashMap.newKeySet();

    public boolean isFollowing(String memberId) {
        return following.contains(memberId);
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", "/v2/social/profile/following", call -> {
            String memberId = call.required("following_id");
            String type = call.required("follow_type");
            if (!"member".equals(type) && !"institution".equals(type)) {
                throw new LocalBackend.ApiError(400103, "unknown follow_type " + type);
            }
            following.add(memberId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("following_id", memberId);
            data.put("is_following", true);
            return data;
        });
        backend.route("DELETE", "/v2/social/profile/following", call -> {
            String memberId = call.required("following_id");
            following.remove(memberId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("following_id", memberId);
            data.put("is_following", false);
            return data;
        });
    }

    /** How many accounts the signed-in member follows. */
    public int followingCount() {
        return following.size();
    }
}
