/*
 * Stand-in for the social API's share report (AgreementRequestApi.reportShare, POST
 * /v1/social/share/report, target_type + target_id): state = how often each target was shared.
 * The answer is the target's share count after this report; a report without a target id, or of a
 * type other than Topic, Post, News or Comment, is refused.
 */
package backend.social;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShareReportEndpoints implements LocalBackend.Endpoints {
    public static final String PATH = "/v1/social/share/report";
    private static final List<String> TYPES = Arrays.asList("Topic", "Post", "News", "Comment");

    private final Map<String, Integer> shares = new ConcurrentHashMap<>();

    /** How often the target was reported shared here. */
    public int shares(String targetType, String targetId) {
        return shares.getOrDefault(targetType + "/" + targetId, 0);
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", PATH, this::report);
    }

    private Object report(LocalBackend.Call call) throws LocalBackend.ApiError {
        String type = call.required("target_type");
        String id = call.required("target_id");
        if (!TYPES.contains(type)) {
            throw new LocalBackend.ApiError(400001, "cannot report a share of a " + type);
        }
        int count = shares.merge(type + "/" + id, 1, Integer::sum);
        JSONObject data = new JSONObject();
        data.put("target_id", id);
        data.put("shares_count", count);
        return data;
    }
}
