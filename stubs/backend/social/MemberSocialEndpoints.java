/*
 * Stand-in for the social API's member data (GET /v1/social/member?member_id=): the member's
 * community profile with its counts. Following and followers count the member's relations in
 * FollowEndpoints; bookmarks and page views are the counts this server keeps per member;
 * its name (the nickname of MemberInfoEndpoints, or the name it comments under in CommentEndpoints) and whether the asking member
 * follows it (FollowEndpoints).
 */
package backend.social;

import backend.LocalBackend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MemberSocialEndpoints implements LocalBackend.Endpoints {
    private final Map<String, AtomicInteger> bookmarks = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> views = new ConcurrentHashMap<>();

    /** The member bookmarked a post. */
    public void addBookmark(String memberId) {
        bookmarks.computeIfAbsent(memberId, k -> new AtomicInteger()).incrementAndGet();
    }

    /** The member viewed a page (counted in their history). */
    public void addView(String memberId) {
        views.computeIfAbsent(memberId, k -> new AtomicInteger()).incrementAndGet();
    }

    /** The member's history was cleared. */
    public void clearViews(String memberId) {
        views.remove(memberId);
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/v1/social/member", call -> {
            String memberId = call.required("member_id");
            FollowEndpoints follow = backend.install(new FollowEndpoints());
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("member_id", memberId);
            Map<String, Object> signedIn = backend.install(new CommentEndpoints()).member();
            String nickname = backend.install(new backend.account.MemberInfoEndpoints()).nickname(memberId);
            profile.put("name", nickname != null ? nickname : memberId.equals(signedIn.get("id")) ? signedIn.get("name") : memberId);
            profile.put("following", follow.isFollowing(follow.asker(call), memberId));
            profile.put("following_count", follow.following(memberId).size());
            profile.put("followers_count", follow.followers(memberId).size());
            profile.put("bookmarks_count", count(bookmarks, memberId));
            profile.put("views_count", count(views, memberId));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("profile", profile);
            return data;
        });
    }

    private static int count(Map<String, AtomicInteger> counts, String memberId) {
        AtomicInteger n = counts.get(memberId);
        return n == null ? 0 : n.get();
    }
}
