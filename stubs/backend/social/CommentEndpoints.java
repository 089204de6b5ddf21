/*
 * Stand-in for the comment part of the social API (SocialApi /v2/social/comments): state = the
 * comments posted, per target, each with its author (the session's member, by its nickname; none
 * without a session; an unknown token is answered with HTTP 401). POST stores one (an empty body is refused),
 * GET lists a target's comments newest first, a page at a time.
 */
package backend.social;

import backend.AccountEndpoints;
import backend.LocalBackend;
import backend.account.MemberInfoEndpoints;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommentEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/v2/social/comments";

    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Map<String, Object> member = new LinkedHashMap<>(Map.of("id", "m1", "name", "Member"));
    private LocalBackend backend;

    /** The member (id, name) FollowEndpoints takes a request without a session for; comments and posts need a session. */
    public Map<String, Object> member() {
        return member;
    }

    /** The session's member (id, name: its nickname, else its id) who writes a comment or post; refused without a session, an unknown token with HTTP 401. */
    public Map<String, Object> author(LocalBackend.Call call) throws LocalBackend.ApiError {
        String id = backend.install(new AccountEndpoints()).sessionMember(call.header("authorization"));
        if (id == null) {
            throw new LocalBackend.ApiError(401003, "login required");
        }
        String nickname = backend.install(new MemberInfoEndpoints()).nickname(id);
        return new LinkedHashMap<>(Map.of("id", id, "name", nickname != null ? nickname : id));
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", PATH, call -> {
            String text = call.param("body");
            if (text == null || text.trim().isEmpty()) {
                throw new LocalBackend.ApiError(400101, "comment body is empty");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            synchronized (comments) {
                comment.put("id", String.valueOf(comments.size() + 1));
                comment.put("target_type", call.required("target_type"));
                comment.put("target_id", call.required("target_id"));
                comment.put("parent_id", call.param("parent_id"));
                comment.put("content", text);
                comment.put("created_at", String.valueOf(System.currentTimeMillis() / 1000L));
                comment.put("user", author(call));
                comment.put("likes_count", 0);
                comments.add(comment);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("comment", comment);
            return data;
        });
        backend.route("GET", PATH, call -> {
            String targetType = call.required("target_type");
            String targetId = call.required("target_id");
            int limit = number(call.param("limit"), 20);
            int page = Math.max(1, number(call.param("page"), 1));
            List<Map<String, Object>> matching = new ArrayList<>();
            synchronized (comments) {
                for (int i = comments.size() - 1; i >= 0; i--) {
                    Map<String, Object> c = comments.get(i);
                    if (targetType.equals(c.get("target_type")) && targetId.equals(c.get("target_id"))) {
                        matching.add(c);
                    }
                }
            }
            List<Map<String, Object>> pageItems = new ArrayList<>();
            for (int i = (page - 1) * limit; i < matching.size() && i < page * limit; i++) {
                pageItems.add(matching.get(i));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("comments", pageItems);
            data.put("total", matching.size());
            return data;
        });
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The comments on a target, newest first. */
    public List<Map<String, Object>> commentsOn(String targetType, String targetId) {
        List<Map<String, Object>> matching = new ArrayList<>();
        synchronized (comments) {
            for (int i = comments.size() - 1; i >= 0; i--) {
                Map<String, Object> c = comments.get(i);
                if (targetType.equals(c.get("target_type")) && targetId.equals(c.get("target_id"))) {
                    matching.add(c);
                }
            }
        }
        return matching;
    }
}
