// Stands in for the organisation-account endpoints of the app's API server (r2.AccountApi
// getOrganizationList, getOrganizationInfo, verifyIdCard): each member's organisation account as
// registered (number, name, capital-account channel, the phone its codes go to, its holder's ID
// number). The list and the info are the asking member's; the ID check compares the card number sent
// (URL-safe Base64, as ParamUtils.encrypt sends it) with the holder's, at the account's channel.
package backend.account;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class OrgAccountEndpoints implements LocalBackend.Endpoints {
    public static final int ERROR_WRONG_ID = 401061;

    private LocalBackend backend;
    private final Map<String, Map<String, Object>> byMember = new ConcurrentHashMap<>();
    private final Map<String, String> idNumbers = new ConcurrentHashMap<>();

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", "/v1/account/contact/organization_list", this::list);
        backend.route("GET", "/v1/account/contact/organization_info", this::info);
        backend.route("POST", "/v1/account/verify_id_card", this::verifyIdCard);
    }

    /** The member holds an organisation account at channel; its codes go to countryCode/mobile. */
    public void register(String memberId, String accountNo, String name, String channel, int countryCode, String mobile, String idNumber) {
        Map<String, Object> organization = new LinkedHashMap<>();
        organization.put("account_channel", channel);
        organization.put("name", name);
        Map<String, Object> phone = new LinkedHashMap<>();
        phone.put("mobile_cipher", Base64.encodeToString(mobile.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE));
        phone.put("country_code", String.valueOf(countryCode));
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("account_no", accountNo);
        account.put("name", name);
        account.put("organization", organization);
        account.put("phone", phone);
        byMember.put(memberId, account);
        idNumbers.put(memberId, idNumber);
    }

    private String member(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = backend.install(new AccountEndpoints()).memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        return member;
    }

    private Object list(LocalBackend.Call call) throws LocalBackend.ApiError {
        List<Object> accounts = new ArrayList<>();
        Map<String, Object> account = byMember.get(member(call));
        if (account != null) {
            accounts.add(account);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("org_list", accounts);
        return answer;
    }

    private Object info(LocalBackend.Call call) throws LocalBackend.ApiError {
        Map<String, Object> account = byMember.get(member(call));
        if (account == null) {
            throw new LocalBackend.ApiError(400404, "No organisation account");
        }
        return account;
    }

    private Object verifyIdCard(LocalBackend.Call call) throws LocalBackend.ApiError {
        String member = member(call);
        Map<String, Object> account = byMember.get(member);
        Object organization = account == null ? null : account.get("organization");
        if (account == null || !call.required("account_channel").equals(((Map<?, ?>) organization).get("account_channel"))) {
            throw new LocalBackend.ApiError(400404, "No organisation account at this channel");
        }
        String card = new String(Base64.decode(call.required("card_id"), Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
        if (!card.trim().equalsIgnoreCase(idNumbers.get(member))) {
            throw new LocalBackend.ApiError(ERROR_WRONG_ID, "The ID number does not match");
        }
        return account.get("account_no");
    }
}
