/*
 * Stand-in for the social API's community feed (SocialApi.getFeaturedActivities, POST
 * /v3/social/activities/featured; TopicActivityApi asks the same path for the feed tab's badge with
 * a scene). Computed from the posts the stand-in holds (ContainerArticleEndpoints: every container's
 * and hashtag's posts and the posts members wrote (TopicEndpoints), each once): newest first (published_at, then the later filed), a page (limit,
 * 20 if none) at a time from next_params.offset, with the cursor of the next page. No activities are
 * topped or featured here.
 */
package backend.social;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/v3/social/activities/featured";

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", PATH, call -> {
            Map<String, JSONObject> byId = new LinkedHashMap<>();
            for (JSONObject post : backend.install(new ContainerArticleEndpoints()).allPosts()) {
                byId.put(post.getString("id"), post);
            }
            for (JSONObject post : backend.install(new TopicEndpoints()).allPosts()) {
                byId.put(post.getString("id"), post);
            }
            List<JSONObject> feed = new ArrayList<>(byId.values());
            Collections.reverse(feed);
            feed.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("published_at")).reversed());
            String limitParam = call.param("limit");
            int limit = limitParam == null ? 20 : Math.max(1, Integer.parseInt(limitParam));
            com.google.gson.JsonObject next = call.object("next_params");
            int offset = next != null && next.has("offset") ? next.get("offset").getAsInt() : 0;
            JSONArray page = new JSONArray();
            for (int i = offset; i < feed.size() && i < offset + limit; i++) {
                page.add(backend.install(new LikeEndpoints()).shown(feed.get(i), call.header("authorization")));
            }
            JSONObject data = new JSONObject();
            data.put("topped", new JSONArray());
            data.put("featured", new JSONArray());
            data.put("articles", page);
            data.put("count", feed.size());
            data.put("has_more", offset + page.size() < feed.size());
            JSONObject cursor = new JSONObject();
            cursor.put("offset", offset + page.size());
            data.put("next_params", cursor);
            return com.google.gson.JsonParser.parseString(data.toJSONString());
        });
    }
}
