// Stands in for the search part of the app's HTTP API (not reachable here): market shortcuts and search
// signals, answered from the server's catalogue and the request's parameters.
package backend.search;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class SearchEndpoints implements LocalBackend.EndpointHandler {

    /** The server's shortcut catalogue: name, type, url. */
    private final List<JSONObject> shortCuts = new ArrayList<>();
    /** The server's current signals: counter id and the move it describes. */
    private final List<JSONObject> signals = new ArrayList<>();

    public SearchEndpoints addShortCut(String name, int type, String url) {
        JSONObject item = new JSONObject();
        item.put("name", name);
        item.put("type", type);
        item.put("url", url);
        item.put("icon", "");
        shortCuts.add(item);
        return this;
    }

    public SearchEndpoints addSignal(String counterId, String move) {
        JSONObject item = new JSONObject();
        item.put("id", String.valueOf(signals.size() + 1));
        item.put("counter_id", counterId);
        item.put("title", counterId.substring(counterId.indexOf('/') + 1) + " " + move);
        item.put("link", "lb://page/stock/detail?id=" + counterId);
        signals.add(item);
        return this;
    }

    @Override
    public JSONObject handle(LocalBackend.Request request) {
        HttpUrl url = request.getRequestUrl();
        String path = LocalBackend.path(request);
        if ("/v1/search/market_shortcuts".equals(path)) {
            int size;
            try {
                size = Integer.parseInt(url.queryParameter("size"));
            } catch (NumberFormatException e) {
                return LocalBackend.error(400001, "size is required");
            }
            if (size <= 0) {
                return LocalBackend.error(400001, "size must be positive");
            }
            String types = url.queryParameter("types");
            List<String> wanted = new ArrayList<>();
            if (types != null && !types.isEmpty()) {
                for (String t : types.split(",")) wanted.add(t.trim());
            }
            JSONArray list = new JSONArray();
            for (JSONObject item : shortCuts) {
                if (list.size() >= size) break;
                if (wanted.isEmpty() || wanted.contains(String.valueOf(item.getIntValue("type")))) {
                    list.add(item);
                }
            }
            return LocalBackend.ok(page(list));
        }
        if ("/v1/search/signals".equals(path)) {
            return LocalBackend.ok(page(new JSONArray(new ArrayList<>(signals))));
        }
        return null;
    }

    private static JSONObject page(JSONArray list) {
        JSONObject page = new JSONObject();
        page.put("list", list);
        page.put("has_more", false);
        page.put("total", list.size());
        return page;
    }
}
