// Stands in for the member-info endpoint of the app's API server (r2.AccountApi getMemberInfo,
// GET /v2/member/info): the asking session's member with the verifications it holds, worked out
// from what AccountEndpoints keeps of it (its phone, its email if any, a second factor if it has one)
// and the capital accounts opened for it (CapitalAccountEndpoints).
package backend.account;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class MemberInfoEndpoints implements LocalBackend.Endpoints {
    private LocalBackend backend;

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", "/v2/member/info", this::memberInfo);
    }

    private Object memberInfo(LocalBackend.Call call) throws LocalBackend.ApiError {
        AccountEndpoints accounts = backend.install(new AccountEndpoints());
        String memberId = accounts.memberOf(call.header("authorization"));
        AccountEndpoints.Account account = memberId == null ? null : accounts.accountOf(memberId);
        if (account == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        List<Map<String, Object>> verifications = new ArrayList<>();
        verifications.add(verification("mobile", "+" + account.countryCode + " " + masked(account.mobile)));
        if (account.email != null && !account.email.isEmpty()) {
            verifications.add(verification("email", maskedEmail(account.email)));
        }
        if (account.tfa) {
            verifications.add(verification("tfa", "2FA"));
        }
        int opened = backend.install(new CapitalAccountEndpoints()).openedAccounts(memberId);
        if (opened > 0) {
            verifications.add(verification("id_card", opened + " capital account(s)"));
        }
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("level", verifications.size());
        level.put("verify_info", verifications);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("member_id", memberId);
        info.put("level_info", level);
        return info;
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
