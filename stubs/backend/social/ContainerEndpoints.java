/*
 * Stand-in for the hashtag (container / subject) part of the social API: state = the container
 * pages the server knows (added by addContainer / addHashtag) and the subjects the member has
 * starred. POST /content/subject/star stars or unstars one (subject_id required); GET
 * /content/containers/{id} answers a container page, GET /social/hashtags/detail a hashtag page
 * (by id, or by name), each with the member's current star; an unknown one is refused.
 */
package backend.social;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ContainerEndpoints implements LocalBackend.Endpoints {
    private static final String CONTAINERS = "/content/containers/";
    private final Set<String> starred = ConcurrentHashMap.newKeySet();
    private final Map<String, JSONObject> containers = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> hashtags = new ConcurrentHashMap<>();

    public boolean isStarred(String subjectId) {
        return starred.contains(subjectId);
    }

    /** A topic container page; returns its data, for the test to add counters, events, votes and settings. */
    public JSONObject addContainer(String id, String title) {
        JSONObject page = page(id, title, "container");
        containers.put(id, page);
        return page;
    }

    /** A plain hashtag page (id "0", addressed by its hashtag_id or its name). */
    public JSONObject addHashtag(String hashtagId, String name) {
        JSONObject page = page("0", name, "hashtag");
        page.put("hashtag_id", hashtagId);
        hashtags.put(hashtagId, page);
        return page;
    }

    private static JSONObject page(String id, String title, String kind) {
        JSONObject page = new JSONObject(new LinkedHashMap<>());
        page.put("id", id);
        page.put("title", title);
        page.put("hashtag", title);
        page.put("kind", kind);
        page.put("topics_count", "0");
        page.put("views_count", "0");
        JSONObject setting = new JSONObject();
        setting.put("starable", true);
        page.put("setting", setting);
        return page;
    }

    private JSONObject withStar(JSONObject page) {
        JSONObject answer = new JSONObject(new LinkedHashMap<>(page));
        String subject = "container".equals(page.getString("kind")) ? page.getString("id") : page.getString("hashtag_id");
        answer.put("is_star", starred.contains(subject));
        return answer;
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", "/content/subject/star", call -> {
            String subjectId = call.param("subject_id");
            if (subjectId == null || subjectId.isEmpty() || "0".equals(subjectId)) {
                // a hashtag page has no container id: its hashtag is starred
                subjectId = call.required("hashtag_id");
            }
            boolean star = Boolean.parseBoolean(call.required("star"));
            if (star) {
                starred.add(subjectId);
            } else {
                starred.remove(subjectId);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("subject_id", subjectId);
            data.put("is_star", star);
            return data;
        });
        backend.route("GET", "/social/hashtags/detail", call -> {
            String id = call.param("id");
            JSONObject page = id == null ? null : hashtags.get(id);
            String name = decode(call.param("name"));
            if (page == null && name != null) {
                for (JSONObject candidate : hashtags.values()) {
                    if (name.equals(candidate.getString("title"))) {
                        page = candidate;
                    }
                }
            }
            if (page == null) {
                throw new LocalBackend.ApiError(404001, "no such hashtag");
            }
            return withStar(page);
        });
        backend.add(request -> {
            String path = LocalBackend.path(request);
            if (!"GET".equals(request.getMethod()) || !path.startsWith(CONTAINERS)) {
                return null;
            }
            String id = path.substring(CONTAINERS.length());
            JSONObject page = containers.get(id);
            return page == null ? LocalBackend.error(404001, "no such container") : LocalBackend.ok(withStar(page));
        });
    }

    private static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
