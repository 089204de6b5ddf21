/*
 * Stand-in for the social API's view history (SocialApi.getViewHistory, GET /social/views with
 * target_type, tail_mark, limit; SocialApi.clearViews, POST /social/views/clear): state = the posts
 * each member viewed (addView), newest first. A page holds limit items after the tail mark (the
 * last item's place) and gives the next mark while more remain; target_type, when given, narrows
 * the list. Clearing empties the asking member's history and its count in MemberSocialEndpoints.
 * A call without a session, or with a limit below 1, is refused; one with an unknown token is
 * answered with HTTP 401.
 */
package backend.social;

import backend.AccountEndpoints;
import backend.LocalBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ViewHistoryEndpoints implements LocalBackend.Endpoints {
    private final Map<String, List<Map<String, Object>>> views = new ConcurrentHashMap<>();
    private LocalBackend backend;

    /** The member viewed a post (also counted in the member's profile). */
    public synchronized void addView(String memberId, String targetType, String targetId, String title) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("target_type", targetType);
        item.put("target_id", targetId);
        item.put("title", title);
        views.computeIfAbsent(memberId, k -> new ArrayList<>()).add(0, item);
        backend.install(new MemberSocialEndpoints()).addView(memberId);
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", "/social/views", this::list);
        backend.route("POST", "/social/views/clear", this::clear);
    }

    private String member(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = backend.install(new AccountEndpoints()).sessionMember(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(401003, "login required");
        }
        return member;
    }

    private synchronized Object list(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        int limit = Integer.parseInt(call.required("limit"));
        if (limit < 1) {
            throw new LocalBackend.ApiError(400001, "limit must be positive");
        }
        String type = call.param("target_type");
        List<Map<String, Object>> viewed = new ArrayList<>();
        for (Map<String, Object> item : views.getOrDefault(member, new ArrayList<>())) {
            if (type == null || type.isEmpty() || type.equals(item.get("target_type"))) viewed.add(item);
        }
        String mark = call.param("tail_mark");
        int from = mark == null || mark.isEmpty() ? 0 : Integer.parseInt(mark);
        int to = Math.min(viewed.size(), from + limit);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(viewed.subList(Math.min(from, to), to)));
        page.put("tail_mark", to < viewed.size() ? String.valueOf(to) : "");
        return page;
    }

    private synchronized Object clear(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        views.remove(member);
        backend.install(new MemberSocialEndpoints()).clearViews(member);
        return new LinkedHashMap<>();
    }
}
