/*
 * Stand-in for a stock's post lists in the social API (POST /content/containers/{slug}/articles,
 * slug "stock_topic" or "stock_opinion"): state = the posts filed under a slug and a stock. The
 * answer lists the stock's posts (next_params.counter_id) of the asked type (0 = any), newest
 * first or, with popular, most liked first, a page (limit) at a time from next_params.offset,
 * with the cursor of the next page; a list without a stock is refused.
 */
package backend.social;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StockTopicEndpoints implements LocalBackend.Endpoints {
    private static final String PREFIX = "/content/containers/";
    private static final String SUFFIX = "/articles";

    private static class Post {
        final String slug;
        final String counterId;
        final JSONObject article;

        Post(String slug, String counterId, JSONObject article) {
            this.slug = slug;
            this.counterId = counterId;
            this.article = article;
        }
    }

    private final List<Post> posts = new CopyOnWriteArrayList<>();

    /** Files a post (kind 1 = short post, 2 = article) under a slug and a stock; returns it. */
    public JSONObject addPost(String slug, String counterId, String title, String html, int kind, int likes) {
        JSONObject article = new JSONObject();
        article.put("id", String.valueOf(5000 + posts.size() + 1));   // apart from the stock talk's posts (StockTalkEndpoints): likes go by post id
        article.put("title", title);
        article.put("description_html", html);
        article.put("kind", kind);
        article.put("likes_count", likes);
        article.put("published_at", String.valueOf(System.currentTimeMillis() / 1000L + posts.size()));
        posts.add(new Post(slug, counterId, article));
        return article;
    }

    @Override
    public void install(LocalBackend backend) {
        backend.add(request -> {
            String path = LocalBackend.path(request);
            if (!"POST".equals(request.getMethod()) || !path.startsWith(PREFIX) || !path.endsWith(SUFFIX)) {
                return null;
            }
            String slug = path.substring(PREFIX.length(), path.length() - SUFFIX.length());
            if (!"stock_topic".equals(slug) && !"stock_opinion".equals(slug)) {
                return null; // a container's own list: ContainerArticleEndpoints
            }
            JSONObject body = request.jsonBody();
            JSONObject next = body.getJSONObject("next_params");
            String counterId = next == null ? null : next.getString("counter_id");
            if (counterId == null || counterId.isEmpty()) {
                return LocalBackend.error(400001, "counter_id is required");
            }
            int type = body.getIntValue("type");
            boolean popular = body.getBooleanValue("popular");
            int limit = body.containsKey("limit") ? Math.max(1, body.getIntValue("limit")) : 20;
            int offset = next.getIntValue("offset");

            List<JSONObject> matching = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                Post p = posts.get(i);
                if (p.slug.equals(slug) && p.counterId.equals(counterId)
                        && (type == 0 || p.article.getIntValue("kind") == type)) {
                    matching.add(backend.install(new LikeEndpoints()).shown(p.article, request.header("authorization")));
                }
            }
            if (popular) {
                matching.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("likes_count")).reversed());
            }
            JSONArray page = new JSONArray();
            for (int i = offset; i < matching.size() && i < offset + limit; i++) {
                page.add(matching.get(i));
            }
            JSONObject data = new JSONObject();
            data.put("topped", new JSONArray());
            data.put("articles", page);
            data.put("count", matching.size());
            data.put("has_more", offset + limit < matching.size());
            JSONObject cursor = new JSONObject();
            cursor.put("offset", offset + page.size());
            data.put("next_params", cursor);
            return LocalBackend.ok(data);
        });
    }

    /** Files a post written by a member (member id and name as its author); returns it. */
    public JSONObject addPost(String slug, String counterId, String title, String html, int kind, int likes,
                              String memberId, String name) {
        JSONObject article = addPost(slug, counterId, title, html, kind, likes);
        JSONObject user = new JSONObject();
        user.put("member_id", memberId);
        user.put("id", memberId);
        user.put("name", name);
        article.put("user", user);
        return article;
    }

    /** The stock's posts of every list, oldest first. */
    public List<JSONObject> postsAbout(String counterId) {
        List<JSONObject> out = new ArrayList<>();
        for (Post p : posts) {
            if (p.counterId.equals(counterId)) {
                out.add(p.article);
            }
        }
        return out;
    }
}
