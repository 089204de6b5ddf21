/*
 * Stand-in for the social API's own posts (SocialApi.createTopic POST /v2/social/topics,
 * updateTopicV2 PUT /v2/social/topics/{id}, getProfileActivities(Page) GET
 * /v2/social/profiles/{member_id}/activities): state = the posts members wrote, each by the
 * session's member (CommentEndpoints.author). A new post (kind 0 short, 1 long; an
 * empty body refused) is filed under its container (target Subject/Container) and its hashtags
 * (ContainerArticleEndpoints), can be read with its comments (ArticleDetailEndpoints) and is in the
 * feed (FeedEndpoints); an edit changes its title and text everywhere (an unknown id refused); a
 * member's activities are their posts, newest first, a page (limit) at a time after tail_mark.
 */
package backend.social;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TopicEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/v2/social/topics";
    private static final String PROFILES = "/v2/social/profiles/";
    private static final String ACTIVITIES = "/activities";

    private final List<JSONObject> posts = new CopyOnWriteArrayList<>();
    private LocalBackend backend;

    /** Every post written here, in writing order. */
    public List<JSONObject> allPosts() {
        return new ArrayList<>(posts);
    }

    /** A post (kind 0 short, 1 long) the member wrote, readable with its comments; returns it. */
    public JSONObject write(String memberId, String name, int kind, String title, String body) {
        JSONObject author = new JSONObject();
        author.put("member_id", memberId);
        author.put("name", name);
        JSONObject post = new JSONObject();
        post.put("id", String.valueOf(9000 + posts.size() + 1));
        post.put("kind", kind);
        post.put("title", title);
        post.put("description_html", "<p>" + body + "</p>");
        post.put("author", author);
        post.put("published_at", String.valueOf(System.currentTimeMillis() / 1000L + posts.size()));
        posts.add(post);
        backend.install(new ArticleDetailEndpoints()).put(kind == 1 ? "Post" : "Topic", post);
        return post;
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", PATH, this::create);
        backend.add(request -> {
            String path = LocalBackend.path(request);
            if ("PUT".equals(request.getMethod()) && path.startsWith(PATH + "/")) {
                return edit(path.substring(PATH.length() + 1), request.jsonBody());
            }
            if ("GET".equals(request.getMethod()) && path.startsWith(PROFILES) && path.endsWith(ACTIVITIES)) {
                return activities(path.substring(PROFILES.length(), path.length() - ACTIVITIES.length()),
                        request.getRequestUrl().queryParameter("limit"), request.getRequestUrl().queryParameter("tail_mark"));
            }
            return null;
        });
    }

    private Object create(LocalBackend.Call call) throws LocalBackend.ApiError {
        String body = call.param("body");
        if (body == null || body.trim().isEmpty()) {
            throw new LocalBackend.ApiError(400102, "topic body is empty");
        }
        Map<String, Object> member = backend.install(new CommentEndpoints()).author(call);
        JSONObject post = write(String.valueOf(member.get("id")), String.valueOf(member.get("name")),
                Integer.parseInt(call.required("kind")), call.param("title"), body);
        JSONArray stocks = new JSONArray();
        com.google.gson.JsonElement counters = call.body.get("counter_ids");
        if (counters != null && counters.isJsonArray()) {
            for (com.google.gson.JsonElement c : counters.getAsJsonArray()) {
                stocks.add(new JSONObject(Map.of("counter_id", c.getAsString())));
            }
        }
        post.put("stocks", stocks);
        ContainerArticleEndpoints containers = backend.install(new ContainerArticleEndpoints());
        String targetType = call.param("target_type");
        if ("Subject".equals(targetType) || "Container".equals(targetType)) {
            containers.file(false, call.required("target_id"), post);
        }
        com.google.gson.JsonElement hashtags = call.body.get("hashtags");
        if (hashtags != null && hashtags.isJsonArray()) {
            for (com.google.gson.JsonElement h : hashtags.getAsJsonArray()) {
                containers.file(true, h.getAsString(), post);
            }
        }
        return com.google.gson.JsonParser.parseString(com.alibaba.fastjson.JSON.toJSONString(answer(post)));
    }

    private JSONObject edit(String id, JSONObject body) {
        for (JSONObject post : posts) {
            if (post.getString("id").equals(id)) {
                String text = body.getString("body");
                if (text == null || text.trim().isEmpty()) {
                    return LocalBackend.error(400102, "topic body is empty");
                }
                post.put("title", body.getString("title"));
                post.put("description_html", "<p>" + text + "</p>");
                return LocalBackend.ok(answer(post));
            }
        }
        return LocalBackend.error(404201, "topic not found");
    }

    private JSONObject activities(String memberId, String limitParam, String tailMark) {
        int limit = limitParam == null ? 20 : Math.max(1, Integer.parseInt(limitParam));
        List<JSONObject> mine = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (memberId.equals(posts.get(i).getJSONObject("author").getString("member_id"))) mine.add(posts.get(i));
        }
        int start = 0;
        for (int i = 0; tailMark != null && i < mine.size(); i++) {
            if (tailMark.equals(mine.get(i).getString("id"))) start = i + 1;
        }
        JSONArray page = new JSONArray();
        for (int i = start; i < mine.size() && i < start + limit; i++) page.add(mine.get(i));
        JSONObject data = new JSONObject();
        data.put("articles", page);
        data.put("has_more", start + page.size() < mine.size());
        data.put("tail_mark", page.isEmpty() ? "" : page.getJSONObject(page.size() - 1).getString("id"));
        return LocalBackend.ok(data);
    }

    private static Map<String, Object> answer(JSONObject post) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("article", post);
        return data;
    }
}
