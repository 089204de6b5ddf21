/*
 * Stand-in for the social API's ad popups (GET /social/ad_popups): state = the popups the operators
 * put up, per place in the app (target_type). A place with none answers an empty list; a request
 * without a place is refused.
 */
package backend.social;

import backend.LocalBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdPopupEndpoints implements LocalBackend.Endpoints {
    private final Map<String, List<Map<String, Object>>> popups = new ConcurrentHashMap<>();

    /** Puts up a popup for a place (what the operators do in their console). */
    public AdPopupEndpoints put(String targetType, String id, String title, String link) {
        Map<String, Object> popup = new LinkedHashMap<>();
        popup.put("id", id);
        popup.put("title", title);
        popup.put("link", link);
        popups.computeIfAbsent(targetType, k -> new ArrayList<>()).add(popup);
        return this;
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/social/ad_popups", call -> {
            String place = call.required("target_type");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", new ArrayList<>(popups.getOrDefault(place, new ArrayList<>())));
            return data;
        });
    }
}
