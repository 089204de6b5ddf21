// Stands in for the phone-binding steps of the app's API server (r2.AccountApi verifyRequest,
// verify): the code sent to the new phone (AccountEndpoints) binds it to the asking member
// (SecurityEndpoints' phone of the member); a phone another member has is refused with 403005,
// the answer the code page turns into its bind-error page.
package backend.account;

import java.util.HashMap;

import backend.AccountEndpoints;
import backend.LocalBackend;

public class PhoneBindEndpoints implements LocalBackend.Endpoints {
    private LocalBackend backend;

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/v1/member/bind_mobile/verify", this::bind);
        backend.route("POST", "/v1/member/change_mobile/verify", this::bind);
    }

    private Object bind(LocalBackend.Call call) throws LocalBackend.ApiError {
        AccountEndpoints accounts = backend.install(new AccountEndpoints());
        String member = accounts.memberOf(call.header("authorization"));
        if (member == null) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
        }
        int countryCode = Integer.parseInt(call.required("country_code"));
        String mobile = call.required("mobile");
        String code = call.param("code");
        if (code == null || !code.equals(accounts.codeSentTo(countryCode, mobile))) {
            throw new LocalBackend.ApiError(AccountEndpoints.ERROR_WRONG_CODE, "Incorrect verification code");
        }
        SecurityEndpoints security = backend.install(new SecurityEndpoints());
        String phone = countryCode + "-" + mobile;
        if (security.phoneTaken(member, phone)) {
            throw new LocalBackend.ApiError(SecurityEndpoints.ERROR_PHONE_BOUND, "This phone number is bound to another account");
        }
        security.setPhone(member, phone);
        return new HashMap<String, Object>();
    }
}
