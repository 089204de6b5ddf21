// Stands in for the member info endpoint of the app's API server (r2.AccountApi getMemberInfo,
// GET /v2/member/info): the asking session's member with the profile the server keeps for it
// (nickname, avatar; none until set), its phone (the one it changed to in SecurityEndpoints, else
// its login phone; none for a platform's new member) and email, and the verifications it holds, worked out from what
// AccountEndpoints keeps of it (its phone, its email if any, a second factor if it has one) and the
// capital accounts opened for it (CapitalAccountEndpoints), answered to the session that asks.
package backend.account;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** The member's nickname, or null when none was set. */
    public String nickname(String memberId) {
        return nicknames.get(memberId);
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
        AccountEndpoints accounts = backend.install(new AccountEndpoints());
        String member = accounts.memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("member_id", member);
        info.put("nickname", nicknames.get(member));
        info.put("avatar", avatars.get(member));
        AccountEndpoints.Account account = accounts.accountOf(member);
        if (account != null) {
            String changed = backend.install(new SecurityEndpoints()).phoneOf(member);
            String[] phone = (changed != null ? changed : account.countryCode + "-" + account.mobile).split("-", 2);
            if (changed != null || account.countryCode > 0) {   // a platform's new member (ThirdPartyLoginEndpoints, country code 0) has none
                info.put("country_code", phone[0]);
                info.put("mobile", phone[1]);
            }
            info.put("email", account.email);
        }
        List<Map<String, Object>> verifications = verifications(account, member);
        Map<String, Object> levelInfo = new LinkedHashMap<>();
        levelInfo.put("level", verifications.size());
        levelInfo.put("verify_info", verifications);
        info.put("level_info", levelInfo);
        return info;
    }

    private List<Map<String, Object>> verifications(AccountEndpoints.Account account, String member) {
        List<Map<String, Object>> verifications = new ArrayList<>();
        if (account == null) {
            return verifications;
        }
        verifications.add(verification("mobile", "+" + account.countryCode + " " + masked(account.mobile)));
        if (account.email != null && !account.email.isEmpty()) {
            verifications.add(verification("email", maskedEmail(account.email)));
        }
        if (account.tfa) {
            verifications.add(verification("tfa", "2FA"));
        }
        int opened = backend.install(new CapitalAccountEndpoints()).openedAccounts(member);
        if (opened > 0) {
            verifications.add(verification("id_card", opened + " capital account(s)"));
        }
        return verifications;
    }

    private static Map<String, Object> verification(String kind, String name) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("kind", kind);
        item.put("verify_name", name);
        return item;
    }

    private static String masked(String mobile) {
        return mobile.length() <= 4 ? mobile : "****" + mobile.substring(mobile.length() - 4);
    }

    private static String maskedEmail(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }
}
