// Stands in for the third-party login of the app's API server (r2.AccountApi loginWithThirdParty,
// POST /v4/auth/third_party/login; getAlipayCode, GET /v1/auth/alipay/get_code): the platform's
// token is checked with the platform (signin.PlatformSignIn.userOf); the member that platform
// account signed in as logs in again, an account new to the app becomes a new member (first_login).
// A token the platform does not know is refused (401075). Alipay's sign-in starts with auth params
// the server signs for the app id (state: platform account → member).
package backend.account;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class ThirdPartyLoginEndpoints implements LocalBackend.Endpoints {
    private final Map<String, AccountEndpoints.Account> members = new ConcurrentHashMap<>();
    private LocalBackend backend;

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/v4/auth/third_party/login", this::login);
        backend.route("GET", "/v1/auth/alipay/get_code", this::alipayParams);
    }

    /** The member a platform account logs in as (null: none yet). */
    public AccountEndpoints.Account memberOf(int platform, String platformUser) {
        return members.get(platform + ":" + platformUser);
    }

    private Object login(LocalBackend.Call call) throws LocalBackend.ApiError {
        AccountEndpoints accounts = backend.install(new AccountEndpoints());
        int platform = Integer.parseInt(call.required("platform"));
        String user = signin.PlatformSignIn.userOf(platform, call.param("auth_code"));
        if (user == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_CAPTCHA, "Sign-in with this platform failed, please try again");
        }
        boolean first = !members.containsKey(platform + ":" + user);
        AccountEndpoints.Account member = members.computeIfAbsent(platform + ":" + user,
                key -> accounts.addAccount(0, "third-" + key, UUID.randomUUID().toString(), false, null));
        Map<String, Object> login = accounts.openLogin(member);
        login.put("first_login", first);
        return login;
    }

    private Object alipayParams(LocalBackend.Call call) throws LocalBackend.ApiError {
        Map<String, Object> answer = new java.util.HashMap<>();
        answer.put("params", "apiname=com.alipay.account.auth&app_id=" + call.required("app_id")
                + "&auth_type=" + call.required("auth_type") + "&target_id=" + UUID.randomUUID());
        return answer;
    }
}
