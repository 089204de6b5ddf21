/*
 * Robolectric tests drive the trade-password page against a local backend that is started for each
 * test, then shut down after it once the shared login is cleared. One test reaches the page
 * through the account service. It checks that an entry such as 12ab shows the rule text and sends
 * nothing, and that a matching six-digit entry is stored by the backend, makes the service report
 * that a trade unlock is needed, and closes the page. The other test opens the page with type 0
 * and checks that confirming starts the verification-code page with the forget SMS type instead of
 * setting a password.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.mvp.ui.activity.SetTradePasswordActivity;
import com.melritec.account.mvp.ui.activity.SettingBaseActivity;
import com.melritec.account.mvp.ui.activity.VerificationCodeActivity;
import com.melritec.common.router.service.AccountService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.CapitalAccountEndpoints;

/** Setting the trade password from the account service's page: six digits twice, then the account has one. */
@RunWith(RobolectricTestRunner.class)
public class SetTradePasswordTest {
    /**
     * Replaced in each setUp, so no test sees calls recorded by another; lastCall assertions
     * depend on this.
     */
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        // AccountManager is a process-wide singleton, so the login is cleared first; otherwise the
        // next test would start already logged in.
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void sixDigitsTwiceSetTheTradePasswordAndOtherInputIsRefused() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000071", false);
        AccountTestLogin.loadAccounts();
        AccountService service = AccountTestLogin.service();
        // This is the baseline: the member has no trade password yet, so no unlock is needed; the
        // same call flips to true once the password is set.
        assertFalse(service.needTradeUnlock());

        // Under Robolectric, starting an activity only records the intent, so the page is built by
        // hand from the recorded intent on the next lines.
        service.openAccountPage(RuntimeEnvironment.getApplication(), 3);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SetTradePasswordActivity screen = Robolectric.buildActivity(SetTradePasswordActivity.class, started).setup().get();
        EditText password = screen.findViewById(R.id.et_password);
        EditText confirm = screen.findViewById(R.id.et_password_confirm);

        password.setText("12ab");
        confirm.setText("12ab");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals(screen.getString(R.string.account_trade_password_rule),
                ((TextView) screen.findViewById(R.id.tv_page_body)).getText().toString());
        // No request reached the backend, which shows that the four-character entry is refused on
        // the device before any network call.
        assertNull(backend.lastCall("/v1/member/trade/set_password"));

        password.setText("135790");
        confirm.setText("135790");
        screen.findViewById(R.id.btn_confirm).performClick();
        // Drains the main looper so the set-password response is delivered and the page reacts to
        // it before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // The backend keeps the password per member id, so reading it back proves that the request
        // carried the typed digits for this member.
        assertEquals("135790", backend.endpoints(CapitalAccountEndpoints.class).tradePassword(member.memberId));
        assertTrue(service.needTradeUnlock());   // the account now has a trade password
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aForgottenPasswordFirstOpensTheCodePageThroughTradePasswordPresenter() {
        AccountTestLogin.logIn(backend, "13900000072", false);
        // The intent is built directly rather than through the service; EXTRA_TYPE 0 is the flow
        // the test name calls a forgotten password.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetTradePasswordActivity.class).putExtra(SettingBaseActivity.EXTRA_TYPE, 0);
        SetTradePasswordActivity screen = Robolectric.buildActivity(SetTradePasswordActivity.class, intent).setup().get();

        // Confirm is pressed with both fields empty; in this flow the page does not validate
        // digits but routes to the code page first.
        screen.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent codePage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), codePage.getComponent().getClassName());
        assertEquals("reset_trade_password_forget", codePage.getStringExtra("smsType"));
        // Going to the code page must not also set a password; the reset only happens after the
        // code is verified.
        assertNull(backend.lastCall("/v1/member/trade/set_password"));
    }
}
