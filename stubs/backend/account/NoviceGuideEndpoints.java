// Stands in for the novice-guide endpoints of the app's API server (r2.AccountApi getNoviceInfo,
// getInterestTag, getGuideByInterest, saveNoviceSelection): the interest tags the server offers, each
// with the stocks and columnists (members, special ones official) it suggests; the guide of the
// picked tags is their suggestions together; a member is a novice until a selection was saved.
// State: tags, saved selections per member.
package backend.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class NoviceGuideEndpoints implements LocalBackend.Endpoints {
    /** One interest tag and what it suggests (id → name). */
    public static class Tag {
        public final String id;
        public final String name;
        public final Map<String, String> stocks = new LinkedHashMap<>();
        public final Map<String, String> members = new LinkedHashMap<>();
        public final List<String> specialMembers = new ArrayList<>();

        Tag(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final List<Tag> tags = new CopyOnWriteArrayList<>();
    /** Member id → list name (interest_tag_ids, counter_ids, member_ids, special_member_ids) → ids saved. */
    private final Map<String, Map<String, List<String>>> selections = new ConcurrentHashMap<>();
    private LocalBackend backend;

    public Tag addTag(String id, String name) {
        Tag tag = new Tag(id, name);
        tags.add(tag);
        return tag;
    }

    public Map<String, List<String>> selectionOf(String memberId) {
        return selections.get(memberId);
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", "/v1/novice_guide/check_is_novice", this::isNovice);
        backend.route("GET", "/v2/novice_guide/get_interest_tag", this::interestTags);
        backend.route("POST", "/v2/novice_guide/get_guide_by_interest_id", this::guide);
        backend.route("POST", "/v1/novice_guide/save_selection", this::save);
    }

    private String member(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = backend.install(new AccountEndpoints()).memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        return member;
    }

    private Object isNovice(LocalBackend.Call call) throws LocalBackend.ApiError {
        Map<String, Object> answer = new HashMap<>();
        answer.put("is_novice", !selections.containsKey(member(call)));
        return answer;
    }

    private Object interestTags(LocalBackend.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Tag tag : tags) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", tag.id);
            item.put("name", tag.name);
            list.add(item);
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("list", list);
        return answer;
    }

    private Object guide(LocalBackend.Call call) throws LocalBackend.ApiError {
        List<String> picked = ids(call, "interest_tag_ids");
        if (picked.isEmpty()) {
            throw new LocalBackend.ApiError(400001, "interest_tag_ids is required");
        }
        Map<String, Map<String, Object>> stocks = new LinkedHashMap<>();
        Map<String, Map<String, Object>> members = new LinkedHashMap<>();
        for (Tag tag : tags) {
            if (!picked.contains(tag.id)) {
                continue;
            }
            for (Map.Entry<String, String> e : tag.stocks.entrySet()) {
                Map<String, Object> stock = new HashMap<>();
                stock.put("counter_id", e.getKey());
                stock.put("name", e.getValue());
                stocks.put(e.getKey(), stock);
            }
            for (Map.Entry<String, String> e : tag.members.entrySet()) {
                Map<String, Object> member = new HashMap<>();
                member.put("member_id", e.getKey());
                member.put("name", e.getValue());
                member.put("special", tag.specialMembers.contains(e.getKey()));
                members.put(e.getKey(), member);
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("stocks", new ArrayList<>(stocks.values()));
        answer.put("members", new ArrayList<>(members.values()));
        return answer;
    }

    private Object save(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        Map<String, List<String>> selection = new HashMap<>();
        for (String name : new String[]{"interest_tag_ids", "counter_ids", "member_ids", "special_member_ids"}) {
            selection.put(name, ids(call, name));
        }
        selections.put(member, selection);
        return new HashMap<String, Object>();
    }

    private static List<String> ids(LocalBackend.Call call, String name) {
        List<String> ids = new ArrayList<>();
        JsonElement e = call.body.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : (JsonArray) e) {
                ids.add(id.getAsString());
            }
        } else if (call.param(name) != null) {
            for (String id : call.param(name).split(",")) {
                if (!id.isEmpty()) ids.add(id);
            }
        }
        return ids;
    }
}
