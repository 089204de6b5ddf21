/*
 * Stand-in for a stock's talk in the social API, as the stock's community tab reads it: state = the
 * posts filed under a stock (each with its publish time and the view it gives, 1 up, 2 down) and
 * the stock's closing prices and milestones.
 * - GET /social/security/articles (counter_id, start_at/end_at seconds, min_id = newer than,
 *   max_id = older than, limit): the stock's posts newest first, a page at a time, and has_more
 *   when older ones follow; a list without a stock is refused.
 * - GET /social/mention_securities (counter_id): the post count, one bucket per day with posts
 *   (its span, latest post, count and prevailing view) and the milestones.
 * - GET /v1/quote/price_line (counter_id, begin_timestamp): the closing prices from that time on.
 */
package backend.social;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StockTalkEndpoints implements LocalBackend.Endpoints {
    private static final long DAY = 24 * 3600L;

    private static class Post {
        final String counterId;
        final long publishedAt;
        final int trend;
        final JSONObject article;

        Post(String counterId, long publishedAt, int trend, JSONObject article) {
            this.counterId = counterId;
            this.publishedAt = publishedAt;
            this.trend = trend;
            this.article = article;
        }
    }

    private final List<Post> posts = new CopyOnWriteArrayList<>();
    private final Map<String, TreeMap<Long, String>> prices = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> milestones = new ConcurrentHashMap<>();
    private LocalBackend backend;

    /** Files a short post about the stock, published at the time (seconds), giving the view (0 none, 1 up, 2 down); returns it. */
    public JSONObject addPost(String counterId, long publishedAt, String text, int trend) {
        JSONObject article = new JSONObject();
        article.put("id", String.valueOf(posts.size() + 1));
        article.put("kind", 0);
        article.put("description_html", "<p>" + text + " <span type=\"security-tag\" counter_id=\"" + counterId
                + "\" trend=\"" + trend + "\">" + counterId + "</span></p>");
        article.put("published_at", String.valueOf(publishedAt));
        posts.add(new Post(counterId, publishedAt, trend, article));
        return article;
    }

    /** The stock's closing price on a day (seconds). */
    public void setPrice(String counterId, long timestamp, String price) {
        prices.computeIfAbsent(counterId, k -> new TreeMap<>()).put(timestamp, price);
    }

    /** A milestone of the stock (type 1 is drawn on the chart). */
    public void addMilestone(String counterId, int type, long timestamp, String title) {
        JSONObject milestone = new JSONObject();
        milestone.put("type", type);
        milestone.put("timestamp", timestamp);
        milestone.put("title", title);
        milestones.computeIfAbsent(counterId, k -> new JSONArray()).add(milestone);
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", "/social/security/articles", this::articles);
        backend.route("GET", "/social/mention_securities", this::mentions);
        backend.route("GET", "/v1/quote/price_line", call -> {
            String counterId = call.required("counter_id");
            long begin = number(call.param("begin_timestamp"));
            JSONArray points = new JSONArray();
            prices.getOrDefault(counterId, new TreeMap<>()).tailMap(begin, true).forEach((time, price) -> {
                JSONObject point = new JSONObject();
                point.put("timestamp", time);
                point.put("price", price);
                points.add(point);
            });
            JSONObject data = new JSONObject();
            data.put("points", points);
            return data;
        });
    }

    private Object articles(LocalBackend.Call call) throws LocalBackend.ApiError {
        String counterId = call.required("counter_id");
        long start = number(call.param("start_at"));
        long end = call.param("end_at") == null ? Long.MAX_VALUE : number(call.param("end_at"));
        Post newerThan = byId(call.param("min_id"));
        Post olderThan = byId(call.param("max_id"));
        int limit = call.param("limit") == null ? 20 : (int) Math.max(1, number(call.param("limit")));
        List<Post> matching = new ArrayList<>();
        for (Post post : posts) {
            if (post.counterId.equals(counterId) && post.publishedAt >= start && post.publishedAt <= end
                    && (newerThan == null || post.publishedAt > newerThan.publishedAt)
                    && (olderThan == null || post.publishedAt < olderThan.publishedAt)) {
                matching.add(post);
            }
        }
        matching.sort((a, b) -> Long.compare(b.publishedAt, a.publishedAt));
        if (newerThan != null && matching.size() > limit) {
            // newer than the newest shown: the page right above it
            matching = matching.subList(matching.size() - limit, matching.size());
        }
        JSONArray page = new JSONArray();
        for (int i = 0; i < Math.min(limit, matching.size()); i++) {
            page.add(backend.install(new LikeEndpoints()).shown(matching.get(i).article, call.header("authorization")));
        }
        JSONObject data = new JSONObject();
        data.put("articles", page);
        data.put("has_more", newerThan == null && matching.size() > limit);
        return data;
    }

    private Object mentions(LocalBackend.Call call) throws LocalBackend.ApiError {
        String counterId = call.required("counter_id");
        TreeMap<Long, List<Post>> days = new TreeMap<>();
        int count = 0;
        for (Post post : posts) {
            if (post.counterId.equals(counterId)) {
                days.computeIfAbsent(post.publishedAt / DAY * DAY, k -> new ArrayList<>()).add(post);
                count++;
            }
        }
        JSONArray trends = new JSONArray();
        days.forEach((day, dayPosts) -> {
            int up = 0, down = 0;
            long latest = 0;
            for (Post post : dayPosts) {
                up += post.trend == 1 ? 1 : 0;
                down += post.trend == 2 ? 1 : 0;
                latest = Math.max(latest, post.publishedAt);
            }
            JSONObject bucket = new JSONObject();
            bucket.put("start_at", String.valueOf(day));
            bucket.put("end_at", String.valueOf(day + DAY - 1));
            bucket.put("last_topiced_at", String.valueOf(latest));
            bucket.put("count", dayPosts.size());
            bucket.put("trend", up > down ? 1 : down > up ? 2 : 0);
            trends.add(bucket);
        });
        JSONObject data = new JSONObject();
        data.put("mentions_count", count);
        data.put("security_trends", trends);
        data.put("milestones", milestones.getOrDefault(counterId, new JSONArray()));
        return data;
    }

    private Post byId(String id) {
        if (id == null || id.isEmpty()) return null;
        for (Post post : posts) {
            if (id.equals(post.article.getString("id"))) return post;
        }
        return null;
    }

    private static long number(String value) {
        try {
            return value == null || value.isEmpty() ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
