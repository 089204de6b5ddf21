/*
 * Stand-in for the hashtag (container / subject) part of the social API: state = the subjects the
 * member has starred. POST /content/subject/star stars or unstars one (subject_id required).
 */
package backend.social;

import backend.LocalBackend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ContainerEndpoints implements LocalBackend.Endpoints {
    private final Set<String> starred = ConcurrentHashMap.newKeySet();

    public boolean isStarred(String subjectId) {
        return starred.contains(subjectId);
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", "/content/subject/star", call -> {
            String subjectId = call.required("subject_id");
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
    }
}
