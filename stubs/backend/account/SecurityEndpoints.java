// Stands in for the account-security endpoints of the app's API server (r2.AccountApi
// changeMemberMobile, verifyPassword, updateSecuritySetting; AgreementRequestApi sendEmailCode):
// the member's changed phone, the emails codes were sent to, the checked passwords (login password
// from AccountEndpoints, trade password from CapitalAccountEndpoints) and the security settings,
// answered to the session that asks.
package backend.account;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class SecurityEndpoints implements LocalBackend.Endpoints {
    public static final int ERROR_WRONG_PASSWORD = 401016;
    public static final int ERROR_PHONE_BOUND = 403005;

    /** Member id → "countryCode-mobile" the member changed their phone to. */
    private final Map<String, String> phones = new ConcurrentHashMap<>();
    /** Email → the last code sent to it. */
    private final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    /** Member id → security setting key → value. */
    private final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private LocalBackend backend;

    /** The phone ("countryCode-mobile") the member changed to; null when unchanged. */
    public String phoneOf(String memberId) {
        return phones.get(memberId);
    }

    /** The last code sent to this email (what its owner reads in the mail). */
    public String codeSentTo(String email) {
        return emailCodes.get(email);
    }

    public String setting(String memberId, String key) {
        Map<String, String> values = settings.get(memberId);
        return values == null ? null : values.get(key);
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/v1/member/change_mobile", this::changeMobile);
        backend.route("POST", "/v1/auth/email/send_code", this::sendEmailCode);
        backend.route("POST", "/v1/member/verify_password", this::verifyPassword);
        backend.route("POST", "/v1/member/security_setting", this::securitySetting);
    }

    private AccountEndpoints accounts() {
        return backend.install(new AccountEndpoints());
    }

    private String member(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = accounts().memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        return member;
    }

    /** A phone another member logs in with (or changed to) is refused; otherwise it becomes the member's. */
    private Object changeMobile(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        String phone = call.required("country_code") + "-" + call.required("mobile");
        AccountEndpoints.Account owner = accounts().accountByPhone(phone);
        boolean taken = owner != null && !owner.memberId.equals(member);
        for (Map.Entry<String, String> e : phones.entrySet()) {
            taken |= !e.getKey().equals(member) && e.getValue().equals(phone);
        }
        if (taken) {
            throw new LocalBackend.ApiError(ERROR_PHONE_BOUND, "This phone number is bound to another account");
        }
        phones.put(member, phone);
        return new HashMap<>();
    }

    private Object sendEmailCode(LocalBackend.Call call) throws LocalBackend.ApiError {
        String email = decode(call.required("email"));
        if (email == null || !email.contains("@")) {
            throw new LocalBackend.ApiError(400002, "Invalid email");
        }
        emailCodes.put(email, String.format("%06d", random.nextInt(1000000)));
        return new HashMap<>();
    }

    /** scene "trade": the trade password the member set; otherwise the login password. */
    private Object verifyPassword(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        checkPassword(member, call.param("scene"), decode(call.required("password")));
        Map<String, Object> login = new HashMap<>();
        login.put("member_id", member);
        return login;
    }

    /** Changes one security setting (e.g. p_trade_auth YES/NO), confirmed with the login password. */
    private Object securitySetting(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        checkPassword(member, "login", decode(call.required("password")));
        settings.computeIfAbsent(member, k -> new ConcurrentHashMap<>()).put(call.required("key"), call.required("value"));
        return "ok";
    }

    void checkPassword(String member, String scene, String password) throws LocalBackend.ApiError {
        String expected;
        if ("trade".equals(scene)) {
            expected = backend.install(new CapitalAccountEndpoints()).tradePassword(member);
        } else {
            AccountEndpoints.Account account = accounts().accountOf(member);
            expected = account == null ? null : account.password;
        }
        if (expected == null || !expected.equals(password)) {
            throw new LocalBackend.ApiError(ERROR_WRONG_PASSWORD, "Incorrect password");
        }
    }

    /** Secrets come Base64-encoded (EncodeUtils.encode), emails URL-safe (ParamUtils.formatAccount); anything else as typed. */
    static String decode(String value) {
        if (value == null) return null;
        for (int flags : new int[]{Base64.NO_WRAP, Base64.NO_WRAP | Base64.URL_SAFE}) {
            try {
                return new String(Base64.decode(value, flags), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // not this alphabet
            }
        }
        return value;
    }

    /** Whether a member other than this one logs in with the phone ("countryCode-mobile") or changed to it. */
    public boolean phoneTaken(String member, String phone) {
        AccountEndpoints.Account owner = accounts().accountByPhone(phone);
        boolean taken = owner != null && !owner.memberId.equals(member);
        for (Map.Entry<String, String> e : phones.entrySet()) {
            taken |= !e.getKey().equals(member) && e.getValue().equals(phone);
        }
        return taken;
    }

    /** The member's phone is now this one ("countryCode-mobile"). */
    public void setPhone(String member, String phone) {
        phones.put(member, phone);
    }
}
