// Stands in for the account endpoints of the app's API server (r2.AccountApi): accounts with
// passwords, the sessions they log in to, and verification codes (a code it sends is the one it accepts).
package backend;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountEndpoints implements LocalBackend.Endpoints {
    public static final int ERROR_WRONG_PASSWORD = 401016;
    public static final int ERROR_NO_ACCOUNT = 401044;
    public static final int ERROR_CAPTCHA = 401075;
    public static final int ERROR_WRONG_CODE = 401021;
    public static final int ERROR_NOT_LOGGED_IN = 401001;
    public static final int ERROR_REFRESH_REFUSED = 401004;

    /** One member: its phone login, password and whether logins need a second factor. */
    public static class Account {
        public final String memberId;
        public final int countryCode;
        public final String mobile;
        public String password;
        public final boolean tfa;
        public String email;

        Account(String memberId, int countryCode, String mobile, String password, boolean tfa, String email) {
            this.memberId = memberId;
            this.countryCode = countryCode;
            this.mobile = mobile;
            this.password = password;
            this.tfa = tfa;
            this.email = email;
        }
    }

    /** One logged-in device of a member; a login adds one, bound to the login's session token. */
    public static class Device {
        public final String id;
        public final String memberId;
        public final String name;
        public String os;
        public final long lastLoginAt;
        final String token;

        Device(String id, String memberId, String name, String os, long lastLoginAt, String token) {
            this.id = id;
            this.memberId = memberId;
            this.name = name;
            this.os = os;
            this.lastLoginAt = lastLoginAt;
            this.token = token;
        }
    }

    /** One inbox message of a member, in a message group. */
    public static class Message {
        public final String id;
        public final String memberId;
        public final int groupId;
        public final String groupName;
        public final String title;
        public final String content;
        public final long createdAt;
        public boolean read;

        Message(String id, String memberId, int groupId, String groupName, String title, String content, long createdAt) {
            this.id = id;
            this.memberId = memberId;
            this.groupId = groupId;
            this.groupName = groupName;
            this.title = title;
            this.content = content;
            this.createdAt = createdAt;
        }
    }

    /** Push settings of one member's message group: the channels it can use, those switched on. */
    public static class PushConfig {
        public final String memberId;
        public final int groupId;
        public final String name;
        public final List<String> available;
        public final List<String> on;

        PushConfig(String memberId, int groupId, String name, List<String> available, List<String> on) {
            this.memberId = memberId;
            this.groupId = groupId;
            this.name = name;
            this.available = available;
            this.on = on;
        }
    }

    private final List<PushConfig> pushConfigs = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<Message> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, Account> byMobile = new ConcurrentHashMap<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private long clock = 1_700_000_000L;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Refresh token → member id; each renews the session once. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Account addAccount(int countryCode, String mobile, String password, boolean tfa, String email) {
        Account account = new Account(String.valueOf(100000 + byMobile.size()), countryCode, mobile, password, tfa, email);
        byMobile.put(countryCode + "-" + mobile, account);
        return account;
    }

    /** A device the member logged in on earlier (its session has ended). */
    public Device addDevice(String memberId, String name, String os) {
        Device device = new Device(UUID.randomUUID().toString(), memberId, name, os, ++clock, null);
        devices.put(device.id, device);
        return device;
    }

    public PushConfig addPushConfig(String memberId, int groupId, String name, List<String> available, List<String> on) {
        PushConfig config = new PushConfig(memberId, groupId, name, new java.util.concurrent.CopyOnWriteArrayList<>(available),
                new java.util.concurrent.CopyOnWriteArrayList<>(on));
        pushConfigs.add(config);
        return config;
    }

    /** A message that arrived in the member's inbox, unread. */
    public Message addMessage(String memberId, int groupId, String groupName, String title, String content) {
        Message message = new Message(String.valueOf(messages.size() + 1), memberId, groupId, groupName, title, content, ++clock);
        messages.add(message);
        return message;
    }

    /** Logs account in as a new device, as a login would; returns the session token. */
    public String openSession(Account account) {
        return (String) session(account).get("token");
    }

    /** Logs account in as a new device; returns the login answer (token, refresh_token, member_id). */
    public Map<String, Object> openLogin(Account account) {
        return session(account);
    }

    public Device device(String id) {
        return devices.get(id);
    }

    /** The member id a session token belongs to; null for an unknown token. */
    public String memberOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The member id of a request's session token; null without a token; a token it doesn't know (expired) → HTTP 401. */
    public String sessionMember(String token) throws LocalBackend.ApiError {
        String member = memberOf(token);
        if (token != null && member == null) {
            throw new LocalBackend.ApiError(ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        return member;
    }

    /** Sends a fresh code to the phone, as the send-code step does; returns it (the SMS text). */
    public String issueCode(int countryCode, String mobile) {
        // Makes the same kind of code as sendCode, but without the captcha check and without
        // sending any message, so a test can get a code directly. It replaces any earlier code
        // stored under the same "countryCode-mobile" key.
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(countryCode + "-" + mobile, code);
        return code;
    }

    /** The last code sent to this phone (what its owner reads in the SMS). */
    public String codeSentTo(int countryCode, String mobile) {
        return sentCodes.get(countryCode + "-" + mobile);
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", "/v2/auth/password_login", this::passwordLogin);
        backend.route("POST", "/v2/auth/login/tfa_list", this::tfaList);
        backend.route("POST", "/v1/auth/send_code", this::sendCode);
        backend.route("POST", "/v1/auth/refresh_token", this::refreshToken);
        backend.route("POST", "/v2/auth/mobile_login", this::mobileLogin);
        backend.route("POST", "/v1/auth/reset_password", this::resetPassword);
        backend.route("GET", "/v1/member/devices", this::listDevices);
        backend.route("POST", "/v1/member/update_device", this::updateDevice);
        backend.add(this::deleteDevice);
        backend.route("GET", "/v6/message/inbox/groups/summary", this::messageGroups);
        backend.route("POST", "/v6/message/inbox/messages", this::groupMessages);
        backend.route("POST", "/v6/message/inbox/read", this::readGroup);
        backend.route("GET", "/v6/message/user_config", this::pushSettings);
        backend.route("POST", "/v6/message/user_config/update", this::updatePushChannels);
    }

    private Object passwordLogin(LocalBackend.Call call) throws LocalBackend.ApiError {
        requireCaptcha(call);
        Account account = null;
        String mobile = decodeUrlSafe(call.param("mobile"));
        if (mobile != null) {
            account = byMobile.get(call.param("country_code") + "-" + mobile);
        } else {
            String id = decodeUrlSafe(call.param("account"));
            String email = decodeUrlSafe(call.param("email"));
            for (Account a : byMobile.values()) {
                if (a.mobile.equals(id) || a.memberId.equals(id) || (email != null && email.equals(a.email))) {
                    account = a;
                }
            }
        }
        if (account == null) {
            throw new LocalBackend.ApiError(ERROR_NO_ACCOUNT, "This account does not exist");
        }
        if (!account.password.equals(decode(call.param("password")))) {
            throw new LocalBackend.ApiError(ERROR_WRONG_PASSWORD, "Incorrect account or password");
        }
        return session(account);
    }

    private Object tfaList(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = memberOf(call.header("authorization"));
        if (member == null) {
            // A token the server doesn't know (expired, or its device deleted) is answered with HTTP 401.
            throw new LocalBackend.ApiError(ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : byMobile.values()) {
            if (a.memberId.equals(member) && a.tfa) {
                Map<String, Object> phone = new HashMap<>();
                phone.put("contact_type", "1");
                phone.put("country_code", String.valueOf(a.countryCode));
                phone.put("mobile", mask(a.mobile));
                phone.put("mobile_cipher", Base64.encodeToString(a.mobile.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE));
                Map<String, Object> contact = new HashMap<>();
                contact.put("phones", Collections.singletonList(phone));
                Map<String, Object> method = new HashMap<>();
                method.put("type", 1);
                method.put("contact", contact);
                list.add(method);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("tfa_list", list);
        return data;
    }

    private Object sendCode(LocalBackend.Call call) throws LocalBackend.ApiError {
        requireCaptcha(call);
        String mobile = decodeUrlSafe(call.required("mobile"));
        // The code is only stored in sentCodes, and no SMS is sent from here. codeSentTo gives the
        // last stored code to a test, and mobileLogin or resetPassword accept it until one of them
        // removes it.
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(call.param("country_code") + "-" + mobile, code);
        return new HashMap<String, Object>();
    }

    /** A new password for the phone's account, proven by the code sent to that phone; logs in. */
    private Object resetPassword(LocalBackend.Call call) throws LocalBackend.ApiError {
        String key = call.required("country_code") + "-" + call.required("mobile");
        String code = call.param("code");
        if (code == null || !code.equals(sentCodes.get(key))) {
            throw new LocalBackend.ApiError(ERROR_WRONG_CODE, "Incorrect verification code");
        }
        Account account = byMobile.get(key);
        if (account == null) {
            throw new LocalBackend.ApiError(ERROR_NO_ACCOUNT, "This account does not exist");
        }
        String password = decode(call.required("new_password"));
        if (password.length() < 6) {
            throw new LocalBackend.ApiError(400003, "The password must have at least 6 characters");
        }
        sentCodes.remove(key);
        account.password = password;
        return session(account);
    }

    private Object mobileLogin(LocalBackend.Call call) throws LocalBackend.ApiError {
        JsonObject captcha = call.body.has("captcha") && call.body.get("captcha").isJsonObject()
                ? call.body.getAsJsonObject("captcha") : null;
        if (captcha != null && captcha.has("onelogin")) {
            return oneClickLogin(captcha.getAsJsonObject("onelogin").get("token").getAsString());
        }
        String mobile = decodeUrlSafe(call.required("mobile"));
        String key = call.param("country_code") + "-" + mobile;
        String code = call.param("code");
        if (code == null || !code.equals(sentCodes.get(key))) {
            throw new LocalBackend.ApiError(ERROR_WRONG_CODE, "Incorrect verification code");
        }
        sentCodes.remove(key);
        Account account = byMobile.get(key);
        if (account == null) {
            account = addAccount(Integer.parseInt(call.param("country_code")), mobile, UUID.randomUUID().toString(), false, null);
        }
        Map<String, Object> login = session(account);
        // sent with the session of the member's password step: the code is its second factor
        if (account.memberId.equals(memberOf(call.header("authorization")))) {
            login.put("need_tfa", false);
        }
        return login;
    }

    /**
     * A one-click login: the number-auth server names the line number of the carrier's token; the
     * member of that (+86) number logs in, a number not known yet becomes a new member.
     */
    private Object oneClickLogin(String token) throws LocalBackend.ApiError {
        String number = com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.getMobile(token);
        if (number == null) {
            throw new LocalBackend.ApiError(ERROR_CAPTCHA, "One-click login failed, please log in another way");
        }
        String mobile = number.startsWith("+86") ? number.substring(3) : number;
        Account account = byMobile.get("86-" + mobile);
        if (account == null) {
            account = addAccount(86, mobile, UUID.randomUUID().toString(), false, null);
        }
        Map<String, Object> login = session(account);
        login.put("mobile_registered", true);
        return login;
    }

    private String member(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        return member;
    }

    /** Newest login first; size per page; last_login_at: only devices logged in before it. */
    private Object listDevices(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        String token = call.header("authorization");
        int size = Integer.parseInt(call.required("size"));
        String before = call.param("last_login_at");
        long cursor = before == null || before.isEmpty() ? Long.MAX_VALUE : Long.parseLong(before);
        List<Device> mine = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.memberId.equals(member) && d.lastLoginAt < cursor) {
                mine.add(d);
            }
        }
        mine.sort((a, b) -> Long.compare(b.lastLoginAt, a.lastLoginAt));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Device d : mine.subList(0, Math.min(size, mine.size()))) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", d.id);
            row.put("name", d.name);
            row.put("os", d.os);
            row.put("last_login_at", d.lastLoginAt);
            row.put("current", token.equals(d.token));
            page.add(row);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("devices", page);
        return data;
    }

    private Object updateDevice(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        Device device = devices.get(call.required("id"));
        if (device == null || !device.memberId.equals(member)) {
            throw new LocalBackend.ApiError(404001, "No such device");
        }
        device.os = call.required("os");
        return new HashMap<String, Object>();
    }

    /** The member's message groups, in order of first message, each with its unread count. */
    private Object messageGroups(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        Map<Integer, Map<String, Object>> groups = new java.util.LinkedHashMap<>();
        for (Message m : messages) {
            if (!m.memberId.equals(member)) {
                continue;
            }
            Map<String, Object> group = groups.get(m.groupId);
            if (group == null) {
                group = new HashMap<>();
                group.put("id", m.groupId);
                group.put("name", m.groupName);
                group.put("unread_count", 0);
                groups.put(m.groupId, group);
            }
            group.put("latest", m.title);
            if (!m.read) {
                group.put("unread_count", (Integer) group.get("unread_count") + 1);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", new ArrayList<>(groups.values()));
        data.put("has_more", false);
        data.put("total", groups.size());
        return data;
    }

    /** Newest first; next_page_query.tail_mark is the id after which the page starts ("" = first). */
    private Object groupMessages(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        int groupId = Integer.parseInt(call.required("group_id"));
        JsonObject query = call.object("next_page_query");
        String tail = query != null && query.has("tail_mark") ? query.get("tail_mark").getAsString() : "";
        int size = query != null && query.has("page_size") ? query.get("page_size").getAsInt() : 20;
        List<Message> mine = new ArrayList<>();
        for (Message m : messages) {
            if (m.memberId.equals(member) && m.groupId == groupId) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        int from = 0;
        if (!tail.isEmpty()) {
            for (int i = 0; i < mine.size(); i++) {
                if (mine.get(i).id.equals(tail)) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(from + size, mine.size());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Message m : mine.subList(from, to)) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", m.id);
            row.put("title", m.title);
            row.put("content", m.content);
            row.put("read", m.read);
            row.put("created_at", m.createdAt);
            list.add(row);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        if (to < mine.size()) {
            Map<String, Object> next = new HashMap<>();
            next.put("tail_mark", mine.get(to - 1).id);
            next.put("page_size", size);
            data.put("next_page_query", next);
        }
        return data;
    }

    private Object pushSettings(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (PushConfig c : pushConfigs) {
            if (c.memberId.equals(member)) {
                Map<String, Object> row = new HashMap<>();
                row.put("group_id", c.groupId);
                row.put("name", c.name);
                row.put("available_channel", c.available);
                row.put("push_channel", c.on);
                list.add(row);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return data;
    }

    /** Switches on exactly the channels sent; a channel the group can't use is refused. */
    private Object updatePushChannels(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        int groupId = Integer.parseInt(call.required("group_id"));
        List<String> wanted = new ArrayList<>();
        if (call.body.has("push_channel") && call.body.get("push_channel").isJsonArray()) {
            for (com.google.gson.JsonElement e : call.body.getAsJsonArray("push_channel")) {
                wanted.add(e.getAsString());
            }
        }
        for (PushConfig c : pushConfigs) {
            if (c.memberId.equals(member) && c.groupId == groupId) {
                for (String channel : wanted) {
                    if (!c.available.contains(channel)) {
                        throw new LocalBackend.ApiError(400002, "Channel not available: " + channel);
                    }
                }
                c.on.clear();
                c.on.addAll(wanted);
                return new HashMap<String, Object>();
            }
        }
        throw new LocalBackend.ApiError(404001, "No such message group");
    }

    private Object readGroup(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        int groupId = Integer.parseInt(call.required("group_id"));
        for (Message m : messages) {
            if (m.memberId.equals(member) && m.groupId == groupId) {
                m.read = true;
            }
        }
        return new HashMap<String, Object>();
    }

    /** DELETE /v1/member/device/{id}: the device goes, and its session with it. */
    private com.alibaba.fastjson.JSONObject deleteDevice(LocalBackend.Request request) {
        String path = LocalBackend.path(request);
        if (!"DELETE".equals(request.getMethod()) || !path.startsWith("/v1/member/device/")) {
            return null;
        }
        Device device = devices.remove(path.substring("/v1/member/device/".length()));
        if (device == null) {
            return LocalBackend.error(404001, "No such device");
        }
        if (device.token != null) {
            sessions.remove(device.token);
        }
        return LocalBackend.ok(new com.alibaba.fastjson.JSONObject());
    }

    /** The access token's time is up: the server no longer takes it (its refresh token still renews the session). */
    public void expireSession(String token) {
        sessions.remove(token);
    }

    /** A refresh token renews the session once: a new access token and a new refresh token; an unknown one is answered with HTTP 401. */
    private Object refreshToken(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = refreshTokens.remove(call.required("refresh_token"));
        if (member == null) {
            throw new LocalBackend.ApiError(ERROR_REFRESH_REFUSED, "Login expired", 401);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, member);
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, member);
        Map<String, Object> credentials = new HashMap<>();
        credentials.put("token", token);
        credentials.put("refresh_token", refresh);
        Map<String, Object> data = new HashMap<>();
        data.put("credentials", credentials);
        return data;
    }

    private Map<String, Object> session(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.memberId);
        Device device = new Device(UUID.randomUUID().toString(), account.memberId, "Android phone", "Android", ++clock, token);
        devices.put(device.id, device);
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, account.memberId);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("refresh_token", refresh);
        login.put("member_id", account.memberId);
        login.put("need_tfa", account.tfa);
        return login;
    }

    private static void requireCaptcha(LocalBackend.Call call) throws LocalBackend.ApiError {
        JsonObject captcha = call.object("captcha");
        JsonObject geetest = captcha == null || !captcha.has("geetest") ? null : captcha.getAsJsonObject("geetest");
        if (geetest == null || !geetest.has("validation") || geetest.get("validation").getAsString().isEmpty()) {
            throw new LocalBackend.ApiError(ERROR_CAPTCHA, "Captcha check failed");
        }
    }

    private static String mask(String mobile) {
        return mobile.length() <= 4 ? mobile : "****" + mobile.substring(mobile.length() - 4);
    }

    private static String decode(String value) {
        return value == null ? null : new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    private static String decodeUrlSafe(String value) {
        // some screens send the number as it is (digits only), the others encoded
        if (value != null && value.matches("\\d+")) return value;
        return value == null ? null : new String(Base64.decode(value, Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
    }

    /** The member with that id, or null. */
    public Account accountOf(String memberId) {
        for (Account account : byMobile.values()) {
            if (account.memberId.equals(memberId)) {
                return account;
            }
        }
        return null;
    }

    /** The account that logs in with this phone ("countryCode-mobile"); null when none does. */
    public Account accountByPhone(String phone) {
        return byMobile.get(phone);
    }

    /** The account with that email; null when none has it. */
    public Account accountByEmail(String email) {
        for (Account account : byMobile.values()) {
            if (email != null && email.equals(account.email)) {
                return account;
            }
        }
        return null;
    }
}
