// Stands in for the account endpoints of the app's API server (r2.AccountApi): accounts with
// passwords, the sessions they log in to, and verification codes (a code it sends is the one it accepts).
package backend;

import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountEndpoints implements LocalBackend.EndpointHandler {
    public static final int ERROR_WRONG_PASSWORD = 401016;
    public static final int ERROR_NO_ACCOUNT = 401044;
    public static final int ERROR_CAPTCHA = 401075;
    public static final int ERROR_WRONG_CODE = 401021;
    public static final int ERROR_NOT_LOGGED_IN = 401001;

    /** One member: its phone login, password and whether logins need a second factor. */
    public static class Account {
        public final String memberId;
        public final int countryCode;
        public final String mobile;
        public final String password;
        public final boolean tfa;
        public final String email;

        Account(String memberId, int countryCode, String mobile, String password, boolean tfa, String email) {
            this.memberId = memberId;
            this.countryCode = countryCode;
            this.mobile = mobile;
            this.password = password;
            this.tfa = tfa;
            this.email = email;
        }
    }

    private final Map<String, Account> byMobile = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Account addAccount(int countryCode, String mobile, String password, boolean tfa, String email) {
        Account account = new Account(String.valueOf(100000 + byMobile.size()), countryCode, mobile, password, tfa, email);
        byMobile.put(countryCode + "-" + mobile, account);
        return account;
    }

    /** The member id a session token belongs to; null for an unknown token. */
    public String memberOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The last code sent to this phone (what its owner reads in the SMS). */
    public String codeSentTo(int countryCode, String mobile) {
        return sentCodes.get(countryCode + "-" + mobile);
    }

    @Override
    public JSONObject handle(LocalBackend.Request request) {
        String path = LocalBackend.path(request);
        JSONObject body = request.jsonBody();
        switch (path) {
            case "/v2/auth/password_login":
                return passwordLogin(body);
            case "/v2/auth/login/tfa_list":
                return tfaList(request.header("authorization"));
            case "/v1/auth/send_code":
                return sendCode(body);
            case "/v2/auth/mobile_login":
                return mobileLogin(body);
            default:
                return null;
        }
    }

    private JSONObject passwordLogin(JSONObject body) {
        if (!hasCaptcha(body)) {
            return LocalBackend.error(ERROR_CAPTCHA, "Captcha check failed");
        }
        Account account = null;
        String mobile = decodeUrlSafe(body.getString("mobile"));
        if (mobile != null) {
            account = byMobile.get(body.getString("country_code") + "-" + mobile);
        } else {
            String id = decodeUrlSafe(body.getString("account"));
            String email = decodeUrlSafe(body.getString("email"));
            for (Account a : byMobile.values()) {
                if (a.mobile.equals(id) || a.memberId.equals(id) || (email != null && email.equals(a.email))) {
                    account = a;
                }
            }
        }
        if (account == null) {
            return LocalBackend.error(ERROR_NO_ACCOUNT, "This account does not exist");
        }
        if (!account.password.equals(decode(body.getString("password")))) {
            return LocalBackend.error(ERROR_WRONG_PASSWORD, "Incorrect account or password");
        }
        return LocalBackend.ok(session(account));
    }

    private JSONObject tfaList(String token) {
        String member = memberOf(token);
        if (member == null) {
            return LocalBackend.error(ERROR_NOT_LOGGED_IN, "Please log in");
        }
        JSONArray list = new JSONArray();
        for (Account a : byMobile.values()) {
            if (a.memberId.equals(member) && a.tfa) {
                JSONObject phone = new JSONObject();
                phone.put("type", 1);
                phone.put("contact", "+" + a.countryCode + " " + mask(a.mobile));
                list.add(phone);
            }
        }
        JSONObject data = new JSONObject();
        data.put("tfa_list", list);
        return LocalBackend.ok(data);
    }

    private JSONObject sendCode(JSONObject body) {
        if (!hasCaptcha(body)) {
            return LocalBackend.error(ERROR_CAPTCHA, "Captcha check failed");
        }
        String mobile = decodeUrlSafe(body.getString("mobile"));
        if (mobile == null || mobile.isEmpty()) {
            return LocalBackend.error(400001, "Phone number required");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(body.getString("country_code") + "-" + mobile, code);
        return LocalBackend.ok(new JSONObject());
    }

    private JSONObject mobileLogin(JSONObject body) {
        String mobile = decodeUrlSafe(body.getString("mobile"));
        String key = body.getString("country_code") + "-" + mobile;
        String code = body.getString("code");
        if (code == null || !code.equals(sentCodes.get(key))) {
            return LocalBackend.error(ERROR_WRONG_CODE, "Incorrect verification code");
        }
        sentCodes.remove(key);
        Account account = byMobile.get(key);
        if (account == null) {
            account = addAccount(body.getIntValue("country_code"), mobile, UUID.randomUUID().toString(), false, null);
        }
        return LocalBackend.ok(session(account));
    }

    private JSONObject session(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.memberId);
        JSONObject login = new JSONObject();
        login.put("token", token);
        login.put("member_id", account.memberId);
        login.put("need_tfa", account.tfa);
        return login;
    }

    private static boolean hasCaptcha(JSONObject body) {
        JSONObject captcha = body.getJSONObject("captcha");
        JSONObject geetest = captcha == null ? null : captcha.getJSONObject("geetest");
        String validation = geetest == null ? null : geetest.getString("validation");
        return validation != null && !validation.isEmpty();
    }

    private static String mask(String mobile) {
        return mobile.length() <= 4 ? mobile : "****" + mobile.substring(mobile.length() - 4);
    }

    private static String decode(String value) {
        return value == null ? null : new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    private static String decodeUrlSafe(String value) {
        return value == null ? null : new String(Base64.decode(value, Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
    }
}
