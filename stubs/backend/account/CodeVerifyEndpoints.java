// Stands in for the code-check endpoints of the app's API server (r2.AccountApi verifyCodeForPassword,
// ValidateSend, ValidateSendMobile, ValidateSendCode, send/verifyCode, setPasswordV2, resetMemberPasswordV2):
// a code is checked against the last one sent to that phone (AccountEndpoints) or email
// (SecurityEndpoints); a right one is turned into a one-time verify credential that the next step
// (the new password) must bring.
package backend.account;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class CodeVerifyEndpoints implements LocalBackend.Endpoints {
    public static final int ERROR_CREDENTIAL = 401022;

    /** Verify credential (a token, or the code it was made from) → whose it is ("phone:cc-mobile", "email:x", "member:id"). */
    private final Map<String, String> credentials = new ConcurrentHashMap<>();
    private LocalBackend backend;

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/v1/auth/reset_password/verify_code", this::verifyForPassword);
        backend.route("POST", "/v1/auth/verify_code", this::verifyPhoneCode);
        backend.route("POST", "/v1/auth/mobile/verify_code", this::verifyPhoneCode);
        backend.route("POST", "/v1/auth/email/verify_code", this::verifyEmailCode);
        backend.route("POST", "/v1/member/verify_code", this::verifyMemberCode);
        backend.route("POST", "/v2/auth/set_password", call -> newPassword(call, "password"));
        backend.route("POST", "/v2/member/reset_password", call -> newPassword(call, "new_password"));
    }

    private AccountEndpoints accounts() {
        return backend.install(new AccountEndpoints());
    }

    /** The phone's code is right and its account exists: the code (and a token) may set its new password. */
    private Object verifyForPassword(LocalBackend.Call call) throws LocalBackend.ApiError {
        String key = phoneKey(call);
        String code = checkPhoneCode(key, call.param("code"));
        if (accounts().accountByPhone(key) == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NO_ACCOUNT, "This account does not exist");
        }
        String token = issue("phone:" + key);
        credentials.put(code, "phone:" + key);
        Map<String, Object> tokenOnly = new HashMap<>();
        tokenOnly.put("token", token);
        Map<String, Object> login = new HashMap<>();
        login.put("credentials", tokenOnly);
        return login;
    }

    private Object verifyPhoneCode(LocalBackend.Call call) throws LocalBackend.ApiError {
        String key = phoneKey(call);
        checkPhoneCode(key, call.param("code"));
        return answer(issue("phone:" + key));
    }

    private Object verifyEmailCode(LocalBackend.Call call) throws LocalBackend.ApiError {
        String email = decodeUrlSafe(call.required("email"));
        checkEmailCode(email, call.param("code"));
        return answer(issue("email:" + email));
    }

    /** The session's own phone (no target) or the target phone/email of the member; a verified email becomes the member's. */
    private Object verifyMemberCode(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = accounts().memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        AccountEndpoints.Account account = accounts().accountOf(member);
        String target = call.param("target");
        if (target != null && target.contains("@")) {
            checkEmailCode(target, call.param("code"));
            account.email = target;   // a verified new address becomes the member's email, as a changed phone does
        } else {
            String phone = backend.install(new SecurityEndpoints()).phoneOf(member);
            checkPhoneCode(phone != null ? phone : account.countryCode + "-" + account.mobile, call.param("code"));
        }
        return answer(issue("member:" + member));
    }

    /** A new login password, proven by a verify credential (used once). */
    private Object newPassword(LocalBackend.Call call, String field) throws LocalBackend.ApiError {
        String credential = call.required("verify_credentials");
        String owner = credentials.get(credential);
        if (owner == null) {
            throw new LocalBackend.ApiError(ERROR_CREDENTIAL, "The verification has expired, please get a new code");
        }
        String password = call.required(field);
        if (password.length() < 6) {
            throw new LocalBackend.ApiError(400003, "The password must have at least 6 characters");
        }
        AccountEndpoints.Account account = accountOf(owner);
        if (account == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NO_ACCOUNT, "This account does not exist");
        }
        credentials.values().removeIf(owner::equals);
        account.password = password;
        Map<String, Object> data = new HashMap<>();
        data.put("member_id", account.memberId);
        return data;
    }

    private AccountEndpoints.Account accountOf(String owner) {
        if (owner.startsWith("phone:")) {
            return accounts().accountByPhone(owner.substring(6));
        }
        if (owner.startsWith("member:")) {
            return accounts().accountOf(owner.substring(7));
        }
        return accounts().accountByEmail(owner.substring(6));
    }

    private String checkPhoneCode(String key, String code) throws LocalBackend.ApiError {
        int dash = key.indexOf('-');
        String sent = dash < 0 ? null : accounts().codeSentTo(Integer.parseInt(key.substring(0, dash)), key.substring(dash + 1));
        if (code == null || !code.equals(sent)) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_WRONG_CODE, "Incorrect verification code");
        }
        return code;
    }

    private void checkEmailCode(String email, String code) throws LocalBackend.ApiError {
        String sent = backend.install(new SecurityEndpoints()).codeSentTo(email);
        if (code == null || !code.equals(sent)) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_WRONG_CODE, "Incorrect verification code");
        }
    }

    private String issue(String owner) {
        String token = UUID.randomUUID().toString();
        credentials.put(token, owner);
        return token;
    }

    private static Map<String, Object> answer(String token) {
        Map<String, Object> data = new HashMap<>();
        data.put("verify_credentials", token);
        return data;
    }

    private static String phoneKey(LocalBackend.Call call) throws LocalBackend.ApiError {
        return call.required("country_code") + "-" + decodeUrlSafe(call.required("mobile"));
    }

    /** Phones and emails come as typed (digits) or URL-safe Base64 (ParamUtils.encrypt). */
    private static String decodeUrlSafe(String value) {
        if (value.matches("\\d+") || value.contains("@")) {
            return value;
        }
        return new String(Base64.decode(value, Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
    }

    /** Takes a verify credential once: whose it is ("phone:…", "email:…", "member:…"), or null for an unknown or used one. */
    public String consume(String credential) {
        String owner = credential == null ? null : credentials.get(credential);
        if (owner != null) {
            credentials.values().removeIf(owner::equals);
        }
        return owner;
    }
}
