// Stands in for the third-party login of the app's API server (r2.AccountApi loginWithThirdParty,
// POST /v4/auth/third_party/login; getAlipayCode, GET /v1/auth/alipay/get_code): the platform's
// token is checked with the platform (signin.PlatformSignIn.userOf); the member that platform
// account signed in as logs in again, an account new to the app becomes a new member (first_login).
// A token the platform does not know is refused (401075). The bind-phone step (bindThirdMobile,
// POST /v1/auth/bind_phone/login) ties the platform account (third_code) to the phone the code
// was sent to (its member, or a new one) and logs it in; a wrong code is refused (401021).
// Alipay's sign-in starts with auth params the server signs for the app id (state: platform account → member).
// A logged-in member links a platform account (bindThirdParty, POST /v1/auth/bind_third_party; one
// another member has is refused, 401027), lists the ones linked to it (getThirdPartyList, GET /v1/member/third_list)
// and unlinks its account of a platform (unbindThirdParty, POST /v1/auth/unbind_third_party; none linked is refused).
package backend.account;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class ThirdPartyLoginEndpoints implements LocalBackend.Endpoints {
    public static final int ERROR_LINKED_ELSEWHERE = 401027;
    private final Map<String, AccountEndpoints.Account> members = new ConcurrentHashMap<>();
    private LocalBackend backend;

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/v4/auth/third_party/login", this::login);
        backend.route("POST", "/v1/auth/bind_phone/login", this::bindPhone);
        backend.route("GET", "/v1/auth/alipay/get_code", this::alipayParams);
        backend.route("POST", "/v1/auth/bind_third_party", this::link);
        backend.route("GET", "/v1/member/third_list", this::linked);
        backend.route("POST", "/v1/auth/unbind_third_party", this::unlink);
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

    private Object bindPhone(LocalBackend.Call call) throws LocalBackend.ApiError {
        AccountEndpoints accounts = backend.install(new AccountEndpoints());
        int countryCode = Integer.parseInt(call.required("country_code"));
        String mobile = call.required("mobile");   // sent encrypted (url-safe base64) or as digits
        if (!mobile.matches("\\d+")) {
            mobile = new String(android.util.Base64.decode(mobile, android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE),
                    java.nio.charset.StandardCharsets.UTF_8);
        }
        String code = call.param("code");
        if (code == null || !code.equals(accounts.codeSentTo(countryCode, mobile))) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_WRONG_CODE, "Incorrect verification code");
        }
        AccountEndpoints.Account member = accounts.accountByPhone(countryCode + "-" + mobile);
        if (member == null) {
            member = accounts.addAccount(countryCode, mobile, UUID.randomUUID().toString(), false, null);
        }
        members.put(call.required("platform") + ":" + call.required("third_code"), member);
        return accounts.openLogin(member);
    }

    private AccountEndpoints.Account session(LocalBackend.Call call) throws LocalBackend.ApiError {
        AccountEndpoints accounts = backend.install(new AccountEndpoints());
        String member = accounts.memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        return accounts.accountOf(member);
    }

    private Object link(LocalBackend.Call call) throws LocalBackend.ApiError {
        AccountEndpoints.Account member = session(call);
        int platform = Integer.parseInt(call.required("platform"));
        String user = signin.PlatformSignIn.userOf(platform, call.param("auth_code"));
        if (user == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_CAPTCHA, "Sign-in with this platform failed, please try again");
        }
        AccountEndpoints.Account owner = members.putIfAbsent(platform + ":" + user, member);
        if (owner != null && !owner.memberId.equals(member.memberId)) {
            throw new LocalBackend.ApiError(ERROR_LINKED_ELSEWHERE, "This account is already linked to another member");
        }
        return new java.util.HashMap<String, Object>();
    }

    private Object unlink(LocalBackend.Call call) throws LocalBackend.ApiError {
        AccountEndpoints.Account member = session(call);
        String platform = call.required("platform") + ":";
        if (!members.entrySet().removeIf(e -> e.getKey().startsWith(platform) && e.getValue().memberId.equals(member.memberId))) {
            throw new LocalBackend.ApiError(404001, "No account of this platform is linked");
        }
        return new java.util.HashMap<String, Object>();
    }

    private Object linked(LocalBackend.Call call) throws LocalBackend.ApiError {
        AccountEndpoints.Account member = session(call);
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (Map.Entry<String, AccountEndpoints.Account> e : members.entrySet()) {
            if (e.getValue().memberId.equals(member.memberId)) {
                Map<String, Object> info = new java.util.HashMap<>();
                info.put("platform", Integer.parseInt(e.getKey().substring(0, e.getKey().indexOf(':'))));
                info.put("nickname", e.getKey().substring(e.getKey().indexOf(':') + 1));
                list.add(info);
            }
        }
        Map<String, Object> answer = new java.util.HashMap<>();
        answer.put("third_info", list);
        return answer;
    }

    private Object alipayParams(LocalBackend.Call call) throws LocalBackend.ApiError {
        Map<String, Object> answer = new java.util.HashMap<>();
        answer.put("params", "apiname=com.alipay.account.auth&app_id=" + call.required("app_id")
                + "&auth_type=" + call.required("auth_type") + "&target_id=" + UUID.randomUUID());
        return answer;
    }
}
