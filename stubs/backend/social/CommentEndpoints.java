// Stands in for the comment part of the app's social API (not reachable here): comments are stored per
// target on the server and listed newest first; an empty comment body is refused.
package backend.social;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class CommentEndpoints implements LocalBackend.EndpointHandler {

    /** The server's comments, oldest first: each with id, target, body, author, time. */
    private final List<JSONObject> comments = new ArrayList<>();
    /** The signed-in member the server sees behind the request. */
    private final JSONObject member = new JSONObject();

    public CommentEndpoints(String memberId, String memberName) {
        member.put("id", memberId);
        member.put("name", memberName);
    }

    @Override
    public JSONObject handle(LocalBackend.Request request) {
        String path = LocalBackend.path(request);
        if (!"/v2/social/comments".equals(path)) {
            return null;
        }
        if ("POST".equals(request.getMethod())) {
            return create(request.jsonBody());
        }
        return list(request.getRequestUrl());
    }

    private JSONObject create(JSONObject body) {
        String text = body.getString("body");
        if (text == null || text.trim().isEmpty()) {
            return LocalBackend.error(400101, "comment body is empty");
        }
        String targetType = body.getString("target_type");
        String targetId = body.getString("target_id");
        if (targetType == null || targetId == null) {
            return LocalBackend.error(400102, "target is required");
        }
        JSONObject comment = new JSONObject();
        comment.put("id", String.valueOf(comments.size() + 1));
        comment.put("target_type", targetType);
        comment.put("target_id", targetId);
        comment.put("parent_id", body.getString("parent_id"));
        comment.put("content", text);
        comment.put("created_at", String.valueOf(System.currentTimeMillis() / 1000L));
        comment.put("user", member);
        comment.put("likes_count", 0);
        comments.add(comment);
        JSONObject data = new JSONObject();
        data.put("comment", comment);
        return LocalBackend.ok(data);
    }

    private JSONObject list(HttpUrl url) {
        String targetType = url.queryParameter("target_type");
        String targetId = url.queryParameter("target_id");
        int limit = parse(url.queryParameter("limit"), 20);
        int page = Math.max(1, parse(url.queryParameter("page"), 1));
        List<JSONObject> matching = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JSONObject c = comments.get(i);
            if (c.getString("target_type").equals(targetType) && c.getString("target_id").equals(targetId)) {
                matching.add(c);
            }
        }
        JSONArray pageItems = new JSONArray();
        for (int i = (page - 1) * limit; i < matching.size() && i < page * limit; i++) {
            pageItems.add(matching.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("comments", pageItems);
        data.put("total", matching.size());
        return LocalBackend.ok(data);
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
