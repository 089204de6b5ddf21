/*
 * Stand-in for the social API's article detail (TopicActivityApi.getDetail, GET /v1/social/targets/detail):
 * state = the articles published (long posts "Post" and short ones "Topic": title, text, cover,
 * author). The answer is the article with its comment count and a page of its comments, newest first,
 * from CommentEndpoints' state (page/size, or after the comment named by tail_mark), with the cursor
 * of the next page. An unknown article, another target type or a size below 1 is refused.
 */
package backend.social;

import backend.LocalBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ArticleDetailEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/v1/social/targets/detail";
    public static final int ERROR_NO_ARTICLE = 404201;

    private final Map<String, Map<String, Object>> articles = new ConcurrentHashMap<>();
    private LocalBackend backend;

    /** Publishes an article of the type ("Post" or "Topic") by the author; returns it. */
    public Map<String, Object> publish(String type, String title, String descriptionHtml, String cover, String authorName) {
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("id", String.valueOf(7000 + articles.size() + 1));
        article.put("kind", "Post".equals(type) ? 1 : 0);
        article.put("title", title);
        article.put("description_html", descriptionHtml);
        article.put("cover", cover);
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("name", authorName);
        article.put("author", author);
        article.put("published_at", String.valueOf(System.currentTimeMillis() / 1000L));
        articles.put(type + "/" + article.get("id"), article);
        return article;
    }

    /** An article a member wrote (TopicEndpoints), readable by its type and id. */
    public void put(String type, Map<String, Object> article) {
        articles.put(type + "/" + article.get("id"), article);
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", PATH, this::detail);
    }

    private Object detail(LocalBackend.Call call) throws LocalBackend.ApiError {
        String type = call.required("target_type");
        String id = call.required("target_id");
        if (!"Post".equals(type) && !"Topic".equals(type)) {
            throw new LocalBackend.ApiError(400001, "target_type must be Post or Topic");
        }
        int page = Math.max(1, number(call.param("page"), 1));
        int size = number(call.param("size"), 20);
        if (size < 1) {
            throw new LocalBackend.ApiError(400001, "size must be positive");
        }
        Map<String, Object> article = articles.get(type + "/" + id);
        if (article == null) {
            throw new LocalBackend.ApiError(ERROR_NO_ARTICLE, "article not found");
        }
        List<Map<String, Object>> comments = backend.install(new CommentEndpoints()).commentsOn(type, id);
        int start = (page - 1) * size;
        String tailMark = call.param("tail_mark");
        if (tailMark != null && !tailMark.isEmpty()) {
            start = 0;
            for (int i = 0; i < comments.size(); i++) {
                if (tailMark.equals(comments.get(i).get("id"))) {
                    start = i + 1;
                }
            }
        }
        List<Map<String, Object>> pageItems = new ArrayList<>();
        for (int i = start; i < comments.size() && i < start + size; i++) {
            pageItems.add(comments.get(i));
        }
        Map<String, Object> shown = backend.install(new LikeEndpoints()).shown(article, call.header("authorization"));
        shown.put("comments_count", comments.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("article", shown);
        data.put("comments", pageItems);
        data.put("has_more", start + pageItems.size() < comments.size());
        data.put("tail_mark", pageItems.isEmpty() ? "" : pageItems.get(pageItems.size() - 1).get("id"));
        return data;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
