/*
 * Stand-in for the key people of a stock's discussion on the social API (SocialApi getStockholders,
 * getActiveSpeakers, getHighLevelSpeakers), computed from the stock's posts (StockTopicEndpoints,
 * those with an author): GET /social/badges/stockholders — the posters whose capital account holds
 * the stock (CapitalAccountEndpoints, WealthAssetsEndpoints); GET /social/badges/active_speakers — the
 * posters, most posts first; GET /v1/social/badges/high_level_speakers — the posters of long articles
 * (kind 2), most liked first. At most five each; a request without a stock is refused.
 */
package backend.social;

import backend.LocalBackend;
import backend.WealthAssetsEndpoints;
import backend.account.CapitalAccountEndpoints;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StockBadgeEndpoints implements LocalBackend.Endpoints {
    private static final int MAX = 5;

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/social/badges/stockholders", call -> {
            CapitalAccountEndpoints accounts = backend.install(new CapitalAccountEndpoints());
            WealthAssetsEndpoints assets = backend.install(new WealthAssetsEndpoints());
            String counterId = call.required("counter_id");
            List<JSONObject> holders = new ArrayList<>();
            for (JSONObject user : ranked(backend, counterId, false).keySet()) {
                for (String aaid : accounts.aaidsOf(user.getString("member_id"))) {
                    if (assets.holds(aaid, counterId)) {
                        holders.add(user);
                        break;
                    }
                }
            }
            return wrap("profiles", holders);
        });
        backend.route("GET", "/social/badges/active_speakers", call ->
                wrap("active_speakers", top(ranked(backend, call.required("counter_id"), false))));
        backend.route("GET", "/v1/social/badges/high_level_speakers", call ->
                wrap("profiles", top(ranked(backend, call.required("counter_id"), true))));
    }

    /** The stock's posters with their score (posts, or likes of long articles), best first. */
    private static Map<JSONObject, Integer> ranked(LocalBackend backend, String counterId, boolean articlesByLikes) {
        Map<String, JSONObject> users = new LinkedHashMap<>();
        Map<String, Integer> scores = new LinkedHashMap<>();
        for (JSONObject post : backend.install(new StockTopicEndpoints()).postsAbout(counterId)) {
            JSONObject user = post.getJSONObject("user");
            if (user == null || (articlesByLikes && post.getIntValue("kind") != 2)) {
                continue;
            }
            String id = user.getString("member_id");
            users.putIfAbsent(id, user);
            scores.merge(id, articlesByLikes ? post.getIntValue("likes_count") : 1, Integer::sum);
        }
        List<String> ids = new ArrayList<>(scores.keySet());
        ids.sort((a, b) -> scores.get(b) - scores.get(a));
        Map<JSONObject, Integer> out = new LinkedHashMap<>();
        for (String id : ids) {
            out.put(users.get(id), scores.get(id));
        }
        return out;
    }

    private static List<JSONObject> top(Map<JSONObject, Integer> ranked) {
        List<JSONObject> out = new ArrayList<>(ranked.keySet());
        return out.subList(0, Math.min(MAX, out.size()));
    }

    private static Map<String, Object> wrap(String field, List<JSONObject> users) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, users.subList(0, Math.min(MAX, users.size())));
        return data;
    }
}
