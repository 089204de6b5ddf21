// Stands in for the watch-list part of the app's HTTP API (not reachable here): each member's groups and the
// stocks in them (the session's member, AccountEndpoints; without a session the guest's; a session token it
// doesn't know → HTTP 401), kept as server state and changed by the requests; unknown counters are refused.
package backend.watchlist;

import backend.AccountEndpoints;
import backend.LocalBackend;
import backend.market.MarketInstruments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


public class WatchListEndpoints implements LocalBackend.EndpointHandler, LocalBackend.Endpoints {

    public static final int CODE_UNKNOWN_COUNTER = 404001;
    public static final int CODE_NO_GROUP = 404002;
    public static final int CODE_BAD_NAME = 400002;

    private final MarketInstruments market;
    /** Member id ("" the guest) → that member's groups; groups: the asking member's. */
    private final Map<String, List<JSONObject>> groupsOf = new HashMap<>();
    private List<JSONObject> groups;
    private long nextGroupId = 2;
    private LocalBackend backend;

    /** For LocalBackend.installAll: its own copy of the instruments. */
    public WatchListEndpoints() {
        this(new MarketInstruments());
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.add(this);
    }

    public WatchListEndpoints(MarketInstruments market) {
        this.market = market;
        groupsOf("");
    }

    /** Makes the member's groups the ones asked (a new member's: the "all" group, id 1). */
    private void groupsOf(String member) {
        groups = groupsOf.get(member);
        if (groups == null) {
            groups = new ArrayList<>();
            groupsOf.put(member, groups);
            newGroup("all", "system");
        }
    }

    private JSONObject newGroup(String name, String type) {
        JSONObject group = new JSONObject();
        group.put("id", "system".equals(type) ? "1" : String.valueOf(nextGroupId++));
        group.put("name", name);
        group.put("type", type);
        group.put("counter_ids", new JSONArray());
        groups.add(group);
        return group;
    }

    private JSONObject group(long id) {
        for (JSONObject g : groups) {
            if (g.getString("id").equals(String.valueOf(id))) {
                return g;
            }
        }
        return null;
    }

    private JSONObject snapshot() {
        JSONObject data = new JSONObject();
        data.put("groups", JSON.parse(JSON.toJSONString(groups)));
        JSONObject names = new JSONObject();
        for (JSONObject g : groups) {
            for (Object id : g.getJSONArray("counter_ids")) {
                MarketInstruments.Instrument instrument = market.get(String.valueOf(id));
                if (instrument != null) {
                    names.put(instrument.counterId, instrument.name);
                }
            }
        }
        data.put("names", names);
        return LocalBackend.ok(data);
    }

    @Override
    public synchronized JSONObject handle(LocalBackend.Request request) throws LocalBackend.ApiError {
        String path = LocalBackend.path(request);
        if (!path.startsWith("/v1/watchlist/")) {
            return null;
        }
        String member = backend == null ? null : backend.install(new AccountEndpoints()).sessionMember(request.header("authorization"));
        groupsOf(member == null ? "" : member);
        JSONObject body = request.jsonBody();
        if (body == null) {
            body = new JSONObject();
        }
        switch (path) {
            case "/v1/watchlist/groups":
                return snapshot();
            case "/v1/watchlist/switch": {
                JSONObject data = new JSONObject();
                data.put("follow_enabled", true);
                return LocalBackend.ok(data);
            }
            case "/v1/watchlist/recommend": {
                // Stocks (not indexes or options) the user does not follow yet.
                JSONArray list = new JSONArray();
                for (MarketInstruments.Instrument instrument : market.all()) {
                    if (instrument.counterId.startsWith("ST/") && !group(1).getJSONArray("counter_ids").contains(instrument.counterId)) {
                        JSONObject item = new JSONObject();
                        item.put("counter_id", instrument.counterId);
                        item.put("name", instrument.name);
                        list.add(item);
                    }
                }
                return LocalBackend.ok(list);
            }
            case "/v1/watchlist/follow_count": {
                // Other users' follows (a fixed number per counter from its id) plus this user's own.
                JSONObject counts = new JSONObject();
                String ids = request.url.queryParameter("counter_ids");
                for (String id : ids == null ? new String[0] : ids.split(",")) {
                    if (market.get(id) == null) {
                        continue;
                    }
                    int others = 0;
                    for (char c : id.toCharArray()) {
                        others += c;
                    }
                    counts.put(id, others % 1000 + (group(1).getJSONArray("counter_ids").contains(id) ? 1 : 0));
                }
                return LocalBackend.ok(counts);
            }
            case "/v1/watchlist/invalid_tickers": {
                // Options past their expiry date (yyMMdd in the code) are no longer quoted.
                JSONArray invalid = new JSONArray();
                for (Object id : group(1).getJSONArray("counter_ids")) {
                    String counterId = String.valueOf(id);
                    if (counterId.startsWith("OP/") && counterId.matches("OP/[A-Z]+/[A-Z]+\\d{6}[CP]\\d+")) {
                        String date = counterId.replaceAll("OP/[A-Z]+/[A-Z]+(\\d{6}).*", "$1");
                        if (date.compareTo("250101") < 0) {
                            invalid.add(counterId);
                        }
                    }
                }
                return LocalBackend.ok(invalid);
            }
            case "/v1/watchlist/groups/create": {
                String name = body.getString("name");
                if (name == null || name.trim().isEmpty()) {
                    return LocalBackend.error(CODE_BAD_NAME, "group name is empty");
                }
                newGroup(name.trim(), "custom");
                return snapshot();
            }
            case "/v1/watchlist/groups/rename": {
                JSONObject g = group(body.getLongValue("id"));
                if (g == null || !"custom".equals(g.getString("type"))) {
                    return LocalBackend.error(CODE_NO_GROUP, "no such group");
                }
                String name = body.getString("name");
                if (name == null || name.trim().isEmpty()) {
                    return LocalBackend.error(CODE_BAD_NAME, "group name is empty");
                }
                g.put("name", name.trim());
                return snapshot();
            }
            case "/v1/watchlist/groups/delete": {
                for (Object id : ids(body, "ids")) {
                    JSONObject g = group(Long.parseLong(String.valueOf(id)));
                    if (g != null && "custom".equals(g.getString("type"))) {
                        groups.remove(g);
                    }
                }
                return snapshot();
            }
            case "/v1/watchlist/groups/clear": {
                JSONObject g = group(body.getLongValue("id"));
                if (g == null) {
                    return LocalBackend.error(CODE_NO_GROUP, "no such group");
                }
                List<Object> removed = new ArrayList<>(g.getJSONArray("counter_ids"));
                g.getJSONArray("counter_ids").clear();
                if (body.getBooleanValue("remove_all")) {
                    for (JSONObject other : groups) {
                        other.getJSONArray("counter_ids").removeAll(removed);
                    }
                }
                return snapshot();
            }
            case "/v1/watchlist/stocks/add": {
                JSONArray counters = ids(body, "counter_ids");
                for (Object id : counters) {
                    if (market.get(String.valueOf(id)) == null) {
                        return LocalBackend.error(CODE_UNKNOWN_COUNTER, "unknown counter " + id);
                    }
                }
                List<JSONObject> targets = new ArrayList<>();
                targets.add(group(1));
                for (Object gid : ids(body, "group_ids")) {
                    JSONObject g = group(Long.parseLong(String.valueOf(gid)));
                    if (g == null) {
                        return LocalBackend.error(CODE_NO_GROUP, "no such group " + gid);
                    }
                    targets.add(g);
                }
                for (JSONObject g : targets) {
                    JSONArray list = g.getJSONArray("counter_ids");
                    for (Object id : counters) {
                        if (!list.contains(id)) {
                            list.add(0, id);
                        }
                    }
                }
                return snapshot();
            }
            case "/v1/watchlist/stocks/remove": {
                JSONArray counters = ids(body, "counter_ids");
                boolean removeAll = body.getBooleanValue("remove_all");
                for (JSONObject g : groups) {
                    if (removeAll || ids(body, "group_ids").contains(Long.parseLong(g.getString("id")))) {
                        g.getJSONArray("counter_ids").removeAll(counters);
                    }
                }
                return snapshot();
            }
            case "/v1/watchlist/stocks/move": {
                String counterId = body.getString("counter_id");
                String before = body.getString("before_counter_id");
                JSONArray list = group(1).getJSONArray("counter_ids");
                if (!list.contains(counterId) || !list.contains(before)) {
                    return LocalBackend.error(CODE_UNKNOWN_COUNTER, "not followed");
                }
                list.remove(counterId);
                list.add(list.indexOf(before), counterId);
                return snapshot();
            }
            default:
                return null;
        }
    }

    private static JSONArray ids(JSONObject body, String key) {
        JSONArray array = body.getJSONArray(key);
        if (array == null) {
            return new JSONArray();
        }
        JSONArray normalized = new JSONArray();
        for (Iterator<Object> it = array.iterator(); it.hasNext(); ) {
            Object v = it.next();
            normalized.add(v instanceof Number ? ((Number) v).longValue() : v);
        }
        return normalized;
    }
}
