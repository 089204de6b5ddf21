/*
 * Stand-in for the social API's link reader (POST /v1/social/url/parse, AgreementRequestApi.parseSocialUrl):
 * reads what a shared community link points at from its path — /post/{id} a long post, /topics/{id} a short one (topic),
 * /profile/{id} or /member/{id} a member, /hashtag/{name} a topic tag, /stock/{counterId} a stock —
 * and answers its type and id; any other link (or no link) is refused as one the app can't open.
 */
package backend.social;

import backend.LocalBackend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class SocialUrlParseEndpoints implements LocalBackend.Endpoints {
    public static final int UNSUPPORTED_LINK = 400404;

    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("post", "post");
        TYPES.put("topics", "topic");
        TYPES.put("profile", "member");
        TYPES.put("member", "member");
        TYPES.put("hashtag", "hashtag");
        TYPES.put("stock", "stock");
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", "/v1/social/url/parse", call -> {
            HttpUrl url = HttpUrl.parse(call.required("url"));
            List<String> segments = url == null ? null : url.pathSegments();
            String type = segments == null || segments.size() != 2 ? null : TYPES.get(segments.get(0));
            if (type == null || segments.get(1).isEmpty()) {
                throw new LocalBackend.ApiError(UNSUPPORTED_LINK, "This link is not supported");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", type);
            data.put("id", segments.get(1));
            return data;
        });
    }
}
