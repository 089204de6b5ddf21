// Stands in for the capital-account endpoints of the app's API server (r2.AccountApi
// getAccountStatus, agreeAccountOptions, updateSetting): each member's capital accounts as the
// server keeps them, answered to the session that asks (AccountEndpoints knows the sessions).
package backend.account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class CapitalAccountEndpoints implements LocalBackend.Endpoints {
    /** One capital account of a member. */
    public static class CapitalAccount {
        public final String memberId;
        public final String aaid;
        public final String channel;
        public boolean open;
        public boolean tradePassword;
        public boolean optionsAgreed;
        public int state;

        CapitalAccount(String memberId, String aaid, String channel, boolean open, boolean tradePassword) {
            this.memberId = memberId;
            this.aaid = aaid;
            this.channel = channel;
            this.open = open;
            this.tradePassword = tradePassword;
            this.state = open ? 2 : 0;
        }
    }

    private final List<CapitalAccount> accounts = new CopyOnWriteArrayList<>();
    /** Member id → setting key → value, as updateSetting stored them. */
    private final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();
    private final Map<String, String> tradePasswords = new ConcurrentHashMap<>();
    private LocalBackend backend;

    public CapitalAccount addCapitalAccount(String memberId, String aaid, String channel, boolean open, boolean tradePassword) {
        CapitalAccount account = new CapitalAccount(memberId, aaid, channel, open, tradePassword);
        accounts.add(account);
        return account;
    }

    public String setting(String memberId, String key) {
        Map<String, String> values = settings.get(memberId);
        return values == null ? null : values.get(key);
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", "/v1/portfolio/asset/account/status", this::status);
        backend.route("POST", "/v1/member/account/options/agree", this::agreeOptions);
        backend.route("POST", "/v1/account/update_setting", this::updateSetting);
        backend.route("POST", "/v1/member/trade/set_password", this::setTradePassword);
        backend.route("POST", "/v1/member/trade/reset_password", this::setTradePassword);
        backend.route("POST", "/v2/member/trade/set_password", this::setTradePassword);
        backend.route("POST", "/v2/member/trade/reset_password", this::setTradePassword);
        backend.route("POST", "/v1/member/trade/forget_password", this::forgetTradePassword);
    }

    private String member(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = backend.install(new AccountEndpoints()).memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        return member;
    }

    /** The asking member's accounts, in the order they were opened. */
    private Object status(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        List<Map<String, Object>> status = new ArrayList<>();
        for (CapitalAccount a : accounts) {
            if (!a.memberId.equals(member)) {
                continue;
            }
            Map<String, Object> item = new HashMap<>();
            item.put("aaid", a.aaid);
            item.put("no", a.aaid);
            item.put("account_channel", a.channel);
            item.put("account_open", a.open);
            item.put("t_pwd", a.tradePassword);
            item.put("options_agree", a.optionsAgreed);
            item.put("state", a.state);
            status.add(item);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("status", status);
        data.put("external_links", new ArrayList<>());
        data.put("allow_open_broker_nums", 0);
        return data;
    }

    /** Signs the options agreement for the member's accounts on that channel. */
    private Object agreeOptions(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        String channel = call.required("account_channel");
        boolean found = false;
        for (CapitalAccount a : accounts) {
            if (a.memberId.equals(member) && a.channel.equals(channel)) {
                a.optionsAgreed = true;
                found = true;
            }
        }
        if (!found) {
            throw new LocalBackend.ApiError(400404, "No such account");
        }
        return new HashMap<>();
    }

    /**
     * The member's trade password (six digits, sent Base64-encoded as the app's setters send it): from
     * now on each of its accounts has one. The v2 forms are proven by a verify credential (used once).
     */
    private Object setTradePassword(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        if (call.path.startsWith("/v2/")
                && backend.install(new CodeVerifyEndpoints()).consume(call.param("verify_credentials")) == null) {
            throw new LocalBackend.ApiError(CodeVerifyEndpoints.ERROR_CREDENTIAL, "The verification has expired, please get a new code");
        }
        return setTradePassword(member, call);
    }

    /** A forgotten trade password: the phone's verify credential (auth_token, used once) names the member. */
    private Object forgetTradePassword(LocalBackend.Call call) throws LocalBackend.ApiError {
        String owner = backend.install(new CodeVerifyEndpoints()).consume(call.param("auth_token"));
        AccountEndpoints.Account account = owner == null || !owner.startsWith("phone:")
                ? null : backend.install(new AccountEndpoints()).accountByPhone(owner.substring(6));
        if (account == null) {
            throw new LocalBackend.ApiError(CodeVerifyEndpoints.ERROR_CREDENTIAL, "The verification has expired, please get a new code");
        }
        return setTradePassword(account.memberId, call);
    }

    private Object setTradePassword(String member, LocalBackend.Call call) throws LocalBackend.ApiError {
        String sent = call.required("trade_password");
        String password = sent;
        try {
            String decoded = new String(java.util.Base64.getDecoder().decode(sent), java.nio.charset.StandardCharsets.UTF_8);
            if (decoded.matches("\\d{6}")) {
                password = decoded;
            }
        } catch (IllegalArgumentException e) {
            // not Base64: taken as sent
        }
        if (!password.matches("\\d{6}")) {
            throw new LocalBackend.ApiError(400201, "The trade password is 6 digits");
        }
        tradePasswords.put(member, password);
        for (CapitalAccount a : accounts) {
            if (a.memberId.equals(member)) {
                a.tradePassword = true;
            }
        }
        return new HashMap<>();
    }

    /** The trade password the member set last; null when none was set here. */
    public String tradePassword(String memberId) {
        return tradePasswords.get(memberId);
    }

    private Object updateSetting(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        settings.computeIfAbsent(member, k -> new ConcurrentHashMap<>()).put(call.required("key"), call.required("value"));
        return new HashMap<>();
    }

    /** How many of the member's capital accounts are open. */
    public int openedAccounts(String memberId) {
        int n = 0;
        for (CapitalAccount a : accounts) {
            if (a.memberId.equals(memberId) && a.open) {
                n++;
            }
        }
        return n;
    }

    /** The member set this trade password earlier (as the set-password endpoint keeps it). */
    public void setTradePassword(String memberId, String password) {
        tradePasswords.put(memberId, password);
    }

    /** The member's capital accounts (aaid), in the order they were opened. */
    public List<String> aaidsOf(String memberId) {
        List<String> out = new ArrayList<>();
        for (CapitalAccount a : accounts) {
            if (a.memberId.equals(memberId)) {
                out.add(a.aaid);
            }
        }
        return out;
    }
}
