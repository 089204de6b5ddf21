// Stands in for the app's upload server (not reachable here): POST /file/upload takes a multipart
// form (bucket, optional key, file) and answers the stored file's key and the address it is served at.
package backend.common;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUploadEndpoints implements LocalBackend.Endpoints, LocalBackend.EndpointHandler {
    public static final String UPLOAD_PATH = "/file/upload";
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    /** stored key -> the bucket it went to. */
    private final Map<String, String> stored = new LinkedHashMap<>();
    private LocalBackend backend;

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.add(this);
    }

    public synchronized Map<String, String> stored() {
        return new LinkedHashMap<>(stored);
    }

    @Override
    public synchronized JSONObject handle(LocalBackend.Request request) {
        if (!"POST".equals(request.getMethod()) || !UPLOAD_PATH.equals(LocalBackend.path(request))) {
            return null;
        }
        String body = request.getBody();
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) {
            return error(400001, "multipart form required");
        }
        String boundary = body.substring(0, eol);
        Map<String, String> fields = new LinkedHashMap<>();
        String fileName = null;
        for (String part : body.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            Matcher m = NAME.matcher(part.substring(0, headEnd));
            if (!m.find()) {
                continue;
            }
            if (m.group(2) != null) {
                fileName = m.group(2);
            } else {
                String value = part.substring(headEnd + 4);
                fields.put(m.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        String bucket = fields.get("bucket");
        if (bucket == null || bucket.isEmpty()) {
            return error(400001, "bucket is required");
        }
        if (fileName == null) {
            return error(400001, "file is required");
        }
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = fields.get("key");
        if (name == null || name.isEmpty()) {
            name = "f" + (stored.size() + 1);
        }
        String key = bucket + "/" + name + ext;
        stored.put(key, bucket);
        JSONObject data = new JSONObject();
        data.put("key", key);
        data.put("url", backend.url() + "file/" + key);
        return LocalBackend.ok(data);
    }

    private static JSONObject error(int code, String message) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("message", message);
        return json;
    }
}
