// Stands in for the H5 part of the app's HTTP API (not reachable here): the offline-package list,
// answered from the packages the server has published.
package backend.h5;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class OfflinePackageEndpoints implements LocalBackend.EndpointHandler {
    public static final String LIST_PATH = "/v1/h5/offline_packages";

    /** app id -> its published package (the newest publish wins). */
    private final Map<String, JSONObject> packages = new LinkedHashMap<>();

    public synchronized OfflinePackageEndpoints publish(String appId, String version, String url, String md5sum) {
        JSONObject item = new JSONObject();
        item.put("app_id", appId);
        item.put("version", version);
        item.put("value", url);
        item.put("md5sum", md5sum);
        packages.put(appId, item);
        return this;
    }

    @Override
    public synchronized JSONObject handle(LocalBackend.Request request) {
        if (!"GET".equals(request.getMethod()) || !LIST_PATH.equals(LocalBackend.path(request))) {
            return null;
        }
        JSONObject data = new JSONObject();
        data.put("list", new JSONArray(new ArrayList<Object>(packages.values())));
        return LocalBackend.ok(data);
    }
}
