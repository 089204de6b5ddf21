// Stand-in for the API server's H5 offline-package list and the CDN that serves the packages.
// State: the packages published (app id, version, file name, bytes). The list answer is built
// from that state; each entry's md5 is computed from the bytes it points at.
package backend.h5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflinePackageEndpoint extends Dispatcher {
    public static final String LIST_PATH = "/v1/h5/offline_packages";
    private static final String FILES = "/h5pkg/";

    private static class Published {
        String appId;
        String version;
        String fileName;
        byte[] bytes;
    }

    private final Map<String, Published> packages = new LinkedHashMap<>();
    private final List<String> downloads = new ArrayList<>();
    private String origin = "";

    /** The address the server is reached at, used in the download links it lists. */
    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public synchronized void publish(String appId, String version, String fileName, byte[] bytes) {
        Published p = new Published();
        p.appId = appId;
        p.version = version;
        p.fileName = fileName;
        p.bytes = bytes;
        packages.put(appId, p);
    }

    /** The package files asked for, in order. */
    public synchronized List<String> downloads() {
        return new ArrayList<>(downloads);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
        if (LIST_PATH.equals(path)) {
            return list();
        }
        if (path.startsWith(FILES)) {
            String[] parts = path.substring(FILES.length()).split("/", 2);
            Published p = packages.get(parts[0]);
            if (p != null && parts.length == 2 && parts[1].equals(p.fileName)) {
                downloads.add(parts[0] + "/" + parts[1]);
                return new MockResponse().setBody(new Buffer().write(p.bytes));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse list() {
        try {
            JSONArray list = new JSONArray();
            for (Published p : packages.values()) {
                list.put(new JSONObject()
                        .put("app_id", p.appId)
                        .put("version", p.version)
                        .put("value", origin + FILES + p.appId + "/" + p.fileName)
                        .put("md5sum", md5(p.bytes)));
            }
            JSONObject body = new JSONObject().put("code", 0).put("message", "")
                    .put("data", new JSONObject().put("list", list));
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
