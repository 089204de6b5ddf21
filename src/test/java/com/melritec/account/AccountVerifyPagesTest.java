package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.mvp.ui.activity.LBOneLoginActivity;
import com.melritec.account.mvp.ui.activity.SetPasswordActivity;
import com.melritec.account.mvp.ui.activity.SetTradePasswordActivity;
import com.melritec.account.mvp.ui.activity.VerificationCodeActivity;
import com.melritec.account.mvp.ui.activity.VerifyMyEmailActivity;
import com.melritec.account.mvp.ui.activity.VerifyMyPhoneActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import appevent.NavigateClearEvent;
import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.SecurityEndpoints;
import backend.account.TotpEndpoints;

/** The pages that verify the member's own phone or email, and the one-click phone binding page. */
@RunWith(RobolectricTestRunner.class)
public class AccountVerifyPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        AccountTestLogin.logIn(backend, "13900000131", false);
        AccountManager.getInstance().setCountryCode("86");
        AccountManager.getInstance().setMobile("13900000131");
        AccountManager.setEmail("bo@example.com");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private Intent pressNext(android.app.Activity page) {
        page.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void verifyMyPhoneSendsTheCodeToTheOwnPhoneAndClosesWithTheFlow() {
        VerifyMyPhoneActivity page = open(VerifyMyPhoneActivity.class,
                new Intent(app, VerifyMyPhoneActivity.class).putExtra("smsType", "reset_trade_password"));
        assertTrue(((TextView) page.findViewById(R.id.tv_page_body)).getText().toString().contains("139****0131"));
        Intent code = pressNext(page);
        assertTrue(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000131") != null);
        assertEquals(VerificationCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("reset_trade_password", code.getStringExtra("smsType"));
        // the code sent is the one the server takes: the new trade password page follows
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, code);
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000131"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SetTradePasswordActivity.class.getName(), shadowOf(codePage).getNextStartedActivity().getComponent().getClassName());

        EventBus.getDefault().post(new NavigateClearEvent(VerificationCodeActivity.class, VerifyMyPhoneActivity.class));
        assertTrue(page.isFinishing());
    }

    @Test
    public void verifyMyEmailSendsTheCodeToTheOwnEmail() {
        VerifyMyEmailActivity page = open(VerifyMyEmailActivity.class,
                new Intent(app, VerifyMyEmailActivity.class).putExtra("smsType", "set_trade_password_email"));
        Intent code = pressNext(page);
        assertTrue(backend.endpoints(SecurityEndpoints.class).codeSentTo("bo@example.com") != null);
        assertEquals("bo@example.com", code.getStringExtra("email"));
        assertEquals("set_trade_password_email", code.getStringExtra("smsType"));
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, code);
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText("000000".equals(backend.endpoints(SecurityEndpoints.class).codeSentTo("bo@example.com")) ? "111111" : "000000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(codePage).getNextStartedActivity());   // a wrong code goes no further
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText(backend.endpoints(SecurityEndpoints.class).codeSentTo("bo@example.com"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SetTradePasswordActivity.class.getName(), shadowOf(codePage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theResetPasswordCodeLetsTheMemberSetANewPassword() {
        VerifyMyPhoneActivity page = open(VerifyMyPhoneActivity.class,
                new Intent(app, VerifyMyPhoneActivity.class).putExtra("smsType", "reset_password"));
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, pressNext(page));
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000131"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(codePage).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        SetPasswordActivity setPage = open(SetPasswordActivity.class, next);
        ((EditText) setPage.findViewById(R.id.et_password)).setText("new-secret-9");
        ((EditText) setPage.findViewById(R.id.et_password_confirm)).setText("new-secret-9");
        setPage.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("new-secret-9", backend.endpoints(AccountEndpoints.class).accountByPhone("86-13900000131").password);
        assertTrue(setPage.isFinishing());
    }

    @Test
    public void theCodeSentToThePhoneTurnsTheAuthenticatorOff() {
        TotpEndpoints totp = backend.endpoints(TotpEndpoints.class).turnOn(AccountManager.getInstance().getMemberId());
        AccountManager2.getInstance().setAuthenticatorEnabled(true);
        VerifyMyPhoneActivity page = open(VerifyMyPhoneActivity.class,
                new Intent(app, VerifyMyPhoneActivity.class).putExtra("smsType", "totp"));
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, pressNext(page));
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000131"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(totp.isOn(AccountManager.getInstance().getMemberId()));
        assertFalse(AccountManager2.getInstance().isAuthenticatorEnabled());
    }

    @Test
    public void oneLoginPageBindsATypedPhoneThroughTheCodePage() {
        LBOneLoginActivity page = open(LBOneLoginActivity.class, new Intent(app, LBOneLoginActivity.class));
        assertEquals(null, pressNext(page));   // no number typed: nothing goes on
        ((EditText) page.findViewById(R.id.et_input)).setText("13900000132");
        Intent code = pressNext(page);
        assertEquals(VerificationCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("bind_mobile", code.getStringExtra("smsType"));
        assertEquals("13900000132", code.getStringExtra("mobile"));
        // the code sent to the new phone binds it to the member
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, code);
        String sent = backend.endpoints(AccountEndpoints.class).issueCode(86, "13900000132");
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText(sent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("86-13900000132", backend.endpoints(SecurityEndpoints.class).phoneOf(AccountManager.getInstance().getMemberId()));
        assertEquals("13900000132", AccountManager.getInstance().getMobile());
    }
}
