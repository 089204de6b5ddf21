/*
 * Stand-in for a container's and a hashtag's post lists in the social API (POST
 * /content/containers/{id}/articles for a topic container, POST /social/hashtags/{id}/articles for
 * a hashtag; the stock lists "stock_topic"/"stock_opinion" are StockTopicEndpoints'). State = the
 * posts filed under a container or hashtag. The answer lists the posts of the asked type (1 =
 * post, 2 = topic/discussion, 0 = any), newest first or, with popular, most liked first, a page
 * (limit) at a time from next_params.offset, with the cursor of the next page; the first page
 * also carries the featured activities filed under it.
 */
package backend.social;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContainerArticleEndpoints implements LocalBackend.Endpoints {
    private static final String CONTAINERS = "/content/containers/";
    private static final String HASHTAGS = "/social/hashtags/";
    private static final String SUFFIX = "/articles";

    private static class Post {
        final boolean hashtag;
        final String ownerId;
        final JSONObject article;

        Post(boolean hashtag, String ownerId, JSONObject article) {
            this.hashtag = hashtag;
            this.ownerId = ownerId;
            this.article = article;
        }
    }

    private final List<Post> posts = new CopyOnWriteArrayList<>();
    private final List<Post> featured = new CopyOnWriteArrayList<>();

    /** A featured activity over a container's (or hashtag's) list, pointing at these targets (each with its "_type"). */
    public JSONObject addFeatured(boolean hashtag, String ownerId, JSONObject... targets) {
        JSONObject activity = new JSONObject();
        JSONArray list = new JSONArray();
        for (JSONObject t : targets) {
            JSONObject entry = new JSONObject();
            entry.put("target", t);
            list.add(entry);
        }
        activity.put("targets", list);
        featured.add(new Post(hashtag, ownerId, activity));
        return activity;
    }

    /** Files a post of a kind (1 = post, 2 = topic) under a container (or a hashtag's id); returns it. */
    public JSONObject addPost(boolean hashtag, String ownerId, String title, int kind, int likes) {
        JSONObject article = new JSONObject();
        article.put("id", "c" + (posts.size() + 1));
        article.put("title", title);
        article.put("description_html", "<p>" + title + "</p>");
        article.put("kind", kind);
        article.put("likes_count", likes);
        article.put("published_at", String.valueOf(System.currentTimeMillis() / 1000L + posts.size()));
        posts.add(new Post(hashtag, ownerId, article));
        return article;
    }

    /** Files a post written by a member under a container (or a hashtag's id). */
    public void file(boolean hashtag, String ownerId, JSONObject article) {
        posts.add(new Post(hashtag, ownerId, article));
    }

    @Override
    public void install(LocalBackend backend) {
        backend.add(request -> {
            String path = LocalBackend.path(request);
            if (!"POST".equals(request.getMethod()) || !path.endsWith(SUFFIX)) {
                return null;
            }
            boolean hashtag;
            String id;
            if (path.startsWith(HASHTAGS)) {
                hashtag = true;
                id = path.substring(HASHTAGS.length(), path.length() - SUFFIX.length());
            } else if (path.startsWith(CONTAINERS)) {
                hashtag = false;
                id = path.substring(CONTAINERS.length(), path.length() - SUFFIX.length());
                if ("stock_topic".equals(id) || "stock_opinion".equals(id)) {
                    return null;
                }
            } else {
                return null;
            }
            JSONObject body = request.jsonBody();
            int type = body.getIntValue("type");
            boolean popular = body.getBooleanValue("popular");
            int limit = body.containsKey("limit") ? Math.max(1, body.getIntValue("limit")) : 20;
            JSONObject next = body.getJSONObject("next_params");
            int offset = next == null ? 0 : next.getIntValue("offset");

            List<JSONObject> matching = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                Post p = posts.get(i);
                if (p.hashtag == hashtag && p.ownerId.equals(id)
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
            JSONArray featuredHere = new JSONArray();
            if (offset == 0) {
                for (Post f : featured) {
                    if (f.hashtag == hashtag && f.ownerId.equals(id)) featuredHere.add(f.article);
                }
            }
            data.put("featured", featuredHere);
            data.put("articles", page);
            data.put("count", matching.size());
            data.put("has_more", offset + limit < matching.size());
            JSONObject cursor = new JSONObject();
            cursor.put("offset", offset + page.size());
            data.put("next_params", cursor);
            return LocalBackend.ok(data);
        });
    }

    /** Every post filed here (under any container or hashtag), in filing order. */
    public List<JSONObject> allPosts() {
        List<JSONObject> all = new ArrayList<>();
        for (Post p : posts) all.add(p.article);
        return all;
    }
}
