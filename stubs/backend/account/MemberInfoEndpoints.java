// Stands in for the member info endpoint of the app's API server (r2.AccountApi getMemberInfo,
// GET /v2/member/info): the asking session's member with the profile the server keeps for it
// (nickname, avatar; none until set), answered to the session that asks.
package backend.account;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class MemberInfoEndpoints implements LocalBackend.Endpoints {
    private final Map<String, String> nicknames = new ConcurrentHashMap<>();
    private final Map<String, String> avatars = new ConcurrentHashMap<>();
    private LocalBackend backend;

    /** The member changed their nickname (as the profile page would). */
    public void setNickname(String memberId, String nickname) {
        nicknames.put(memberId, nickname);
    }

    public void setAvatar(String memberId, String avatar) {
        avatars.put(memberId, avatar);
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", "/v2/member/info", this::memberInfo);
    }

    private Object memberInfo(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = backend.install(new AccountEndpoints()).memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("member_id", member);
        info.put("nickname", nicknames.get(member));
        info.put("avatar", avatars.get(member));
        Map<String, Object> levelInfo = new LinkedHashMap<>();
        levelInfo.put("verify_info", new java.util.ArrayList<>());
        info.put("level_info", levelInfo);
        return info;
    }
}
