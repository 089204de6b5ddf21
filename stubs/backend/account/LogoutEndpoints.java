// Stands in for the logout endpoint of the app's API server (api.AgreementRequestApi logout,
// POST /v1/auth/logout): the asking session ends (AccountEndpoints forgets it), so later requests
// with it are answered 401. A request without a live session (the app may log out locally first)
// ends nothing and says so.
package backend.account;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class LogoutEndpoints implements LocalBackend.Endpoints {
    private LocalBackend backend;

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/v1/auth/logout", this::logout);
    }

    private Object logout(LocalBackend.Call call) throws LocalBackend.ApiError {
        AccountEndpoints accounts = backend.install(new AccountEndpoints());
        String token = call.header("authorization");
        String member = accounts.memberOf(token);
        if (member != null) {
            accounts.expireSession(token);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("member_id", member);
        answer.put("ended", member != null);
        return answer;
    }
}
