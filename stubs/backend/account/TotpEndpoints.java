// Stands in for turning the authenticator (TOTP) off on the app's API server (AgreementRequestApi
// sendTotpCode, r2.AccountApi disableAuthenticator): after the captcha a code goes to the phone
// (AccountEndpoints, the one the code check takes); the off step must bring the member's verify
// credential from that check (CodeVerifyEndpoints), once. Setting it up (r2.AccountApi
// verifyPasswordIntent "totp"): the login password checked (SecurityEndpoints), a new random key
// becomes the member's authenticator (turned on), sent as cipher_totp_secret (URL-safe Base64 of
// its Base32 text).
// State: the members whose authenticator is on, the keys handed out.
package backend.account;

import com.google.gson.JsonObject;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class TotpEndpoints implements LocalBackend.Endpoints {
    public static final int ERROR_NOT_ON = 400005;

    private final Set<String> on = ConcurrentHashMap.newKeySet();
    private final Map<String, String> keys = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private LocalBackend backend;

    /** The member set an authenticator up. */
    public TotpEndpoints turnOn(String memberId) {
        on.add(memberId);
        return this;
    }

    /** The last authenticator key (Base32) handed to the member. */
    public String keyOf(String memberId) {
        return keys.get(memberId);
    }

    public boolean isOn(String memberId) {
        return on.contains(memberId);
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/v1/auth/totp/send_code", this::sendCode);
        backend.route("POST", "/v1/member/totp/disable", this::disable);
        backend.route("POST", "/v1/member/verify_password/intent", this::intent);
    }

    private Object intent(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = backend.install(new AccountEndpoints()).memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        backend.install(new SecurityEndpoints()).checkPassword(member, "login",
                SecurityEndpoints.decode(call.required("password")));
        if (!"totp".equals(call.param("intent"))) {
            throw new LocalBackend.ApiError(400002, "Unknown intent");
        }
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            key.append(alphabet.charAt(random.nextInt(32)));
        }
        keys.put(member, key.toString());
        on.add(member);
        Map<String, Object> answer = new HashMap<>();
        answer.put("cipher_totp_secret", Base64.encodeToString(key.toString().getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.URL_SAFE));
        return answer;
    }

    private Object sendCode(LocalBackend.Call call) throws LocalBackend.ApiError {
        JsonObject captcha = call.object("captcha");
        JsonObject geetest = captcha == null || !captcha.has("geetest") ? null : captcha.getAsJsonObject("geetest");
        if (geetest == null || !geetest.has("validation") || geetest.get("validation").getAsString().isEmpty()) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_CAPTCHA, "Captcha check failed");
        }
        backend.install(new AccountEndpoints()).issueCode(Integer.parseInt(call.required("country_code")), call.required("mobile"));
        return new HashMap<String, Object>();
    }

    private Object disable(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = backend.install(new AccountEndpoints()).memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        String owner = backend.install(new CodeVerifyEndpoints()).consume(call.param("code"));
        AccountEndpoints.Account account = backend.install(new AccountEndpoints()).accountOf(member);
        String phone = backend.install(new SecurityEndpoints()).phoneOf(member);
        phone = phone != null ? phone : account.countryCode + "-" + account.mobile;
        if (!("member:" + member).equals(owner) && !("phone:" + phone).equals(owner)) {
            throw new LocalBackend.ApiError(CodeVerifyEndpoints.ERROR_CREDENTIAL, "The verification has expired, please get a new code");
        }
        if (!on.remove(member)) {
            throw new LocalBackend.ApiError(ERROR_NOT_ON, "The authenticator is not turned on");
        }
        return new HashMap<String, Object>();
    }
}
