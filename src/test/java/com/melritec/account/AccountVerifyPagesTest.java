/*
 * Robolectric tests for the pages where the logged-in member verifies their own phone or email,
 * sets a new password, turns the authenticator on or off, binds a phone through the one-login
 * page, and goes on to the novice guide. The pages run against a local backend started for each
 * test. setUp logs a member in and sets the mobile and email the pages send codes to. A typical
 * flow presses next, opens the code page from the intent that was started, types the code the
 * backend issued, idles the main looper, and checks the backend state or the next page. tearDown
 * ends each opened activity, clears the login and stops the backend.
 */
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

import com.melritec.account.mvp.presenter.SecurityVerifyPresenter;
import com.melritec.account.mvp.ui.activity.LBOneLoginActivity;
import com.melritec.account.mvp.ui.activity.NewGuideActivity;
import com.melritec.account.mvp.ui.activity.SecondVerifySettingActivity;
import com.melritec.account.mvp.ui.activity.TotpBindActivity;
import com.melritec.account.mvp.ui.activity.TotpGeneratorActivity;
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
import backend.account.NoviceGuideEndpoints;
import backend.account.SecurityEndpoints;
import backend.account.TotpEndpoints;

/** The pages that verify the member's own phone or email, and the one-click phone binding page. */
@RunWith(RobolectricTestRunner.class)
public class AccountVerifyPagesTest {
    /**
     * The application builds the intents; its shadow also holds the pages started from outside an
     * activity, such as the first-login steps and the web route.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller opened, so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        // The password "pw" registered here is the login password used by the authenticator test.
        AccountTestLogin.logIn(backend, "13900000131", false);
        AccountManager.getInstance().setCountryCode("86");
        AccountManager.getInstance().setMobile("13900000131");
        // The email is set because the verify-email page sends its code to the member's own
        // address.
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

    /**
     * Clicks btn_next, idles so the answer applies, and returns the intent that was started, or
     * null when none was.
     */
    private Intent pressNext(android.app.Activity page) {
        page.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void verifyMyPhoneSendsTheCodeToTheOwnPhoneAndClosesWithTheFlow() {
        VerifyMyPhoneActivity page = open(VerifyMyPhoneActivity.class,
                new Intent(app, VerifyMyPhoneActivity.class).putExtra("smsType", "reset_trade_password"));
        // The body shows the member's own number masked to its first three and last four digits.
        assertTrue(((TextView) page.findViewById(R.id.tv_page_body)).getText().toString().contains("139****0131"));
        Intent code = pressNext(page);
        // The code went to the number stored in setUp, under country code 86.
        assertTrue(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000131") != null);
        assertEquals(VerificationCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("reset_trade_password", code.getStringExtra("smsType"));
        // the code sent is the one the server takes: the new trade password page follows
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, code);
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000131"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SetTradePasswordActivity.class.getName(), shadowOf(codePage).getNextStartedActivity().getComponent().getClassName());

        // The clear event names the code page and the verify page; receiving it finishes the
        // verify page, so the flow closes behind the new page.
        EventBus.getDefault().post(new NavigateClearEvent(VerificationCodeActivity.class, VerifyMyPhoneActivity.class));
        assertTrue(page.isFinishing());
    }

    @Test
    public void verifyMyEmailSendsTheCodeToTheOwnEmail() {
        VerifyMyEmailActivity page = open(VerifyMyEmailActivity.class,
                new Intent(app, VerifyMyEmailActivity.class).putExtra("smsType", "set_trade_password_email"));
        // The code goes to the member's own email, and the email and smsType are passed on in the
        // intent.
        Intent code = pressNext(page);
        assertTrue(backend.endpoints(SecurityEndpoints.class).codeSentTo("bo@example.com") != null);
        assertEquals("bo@example.com", code.getStringExtra("email"));
        assertEquals("set_trade_password_email", code.getStringExtra("smsType"));
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, code);
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText("000000".equals(backend.endpoints(SecurityEndpoints.class).codeSentTo("bo@example.com")) ? "111111" : "000000");
        // The code typed just above is sure to differ from the one issued: it is "000000", or
        // "111111" when the issued code happens to be "000000".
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
        // With the reset_password type, a correct code leads to the set-password page rather than
        // the trade-password page.
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        SetPasswordActivity setPage = open(SetPasswordActivity.class, next);
        ((EditText) setPage.findViewById(R.id.et_password)).setText("new-secret-9");
        ((EditText) setPage.findViewById(R.id.et_password_confirm)).setText("new-secret-9");
        setPage.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The backend finds the account by its hyphenated phone key and now stores the new
        // password.
        assertEquals("new-secret-9", backend.endpoints(AccountEndpoints.class).accountByPhone("86-13900000131").password);
        assertTrue(setPage.isFinishing());
    }

    @Test
    public void afterAOnePassCheckTheNewPasswordGoesWithItsValidationAndToken() {
        android.app.Activity from = open(android.app.Activity.class, new Intent(app, android.app.Activity.class));
        // Started through its static start method with validation and one-pass values, the page
        // must carry them into the set_password request.
        SetPasswordActivity.start(from, 3, "validation-1", "onepass-1", "text-1");
        SetPasswordActivity setPage = open(SetPasswordActivity.class, shadowOf(from).getNextStartedActivity());
        ((EditText) setPage.findViewById(R.id.et_password)).setText("new-secret-9");
        ((EditText) setPage.findViewById(R.id.et_password_confirm)).setText("new-secret-9");
        setPage.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocalBackend.Call call = backend.lastCall("/v1/auth/set_password");
        assertTrue(call != null);
        // The request nests the values in its captcha object: captcha.onepass.token holds the
        // one-pass token and captcha.geetest.validation holds the validation.
        assertEquals("onepass-1", call.object("captcha").getAsJsonObject("onepass").get("token").getAsString());
        assertEquals("validation-1", call.object("captcha").getAsJsonObject("geetest").get("validation").getAsString());
    }

    @Test
    public void theCodeSentToThePhoneTurnsTheAuthenticatorOff() {
        // The authenticator is on both on the backend, where turnOn returns the endpoints for
        // chaining, and in the app's flag, so the test can see both turned off.
        TotpEndpoints totp = backend.endpoints(TotpEndpoints.class).turnOn(AccountManager.getInstance().getMemberId());
        AccountManager2.getInstance().setAuthenticatorEnabled(true);
        VerifyMyPhoneActivity page = open(VerifyMyPhoneActivity.class,
                new Intent(app, VerifyMyPhoneActivity.class).putExtra("smsType", "totp"));
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, pressNext(page));
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000131"));
        shadowOf(Looper.getMainLooper()).idle();
        // The code for the totp type turns the authenticator off on the backend and clears the
        // app's flag.
        assertFalse(totp.isOn(AccountManager.getInstance().getMemberId()));
        assertFalse(AccountManager2.getInstance().isAuthenticatorEnabled());
    }

    @Test
    public void oneLoginPageBindsATypedPhoneThroughTheCodePage() {
        LBOneLoginActivity page = open(LBOneLoginActivity.class, new Intent(app, LBOneLoginActivity.class));
        // With no number typed, pressing next starts nothing.
        assertEquals(null, pressNext(page));   // no number typed: nothing goes on
        ((EditText) page.findViewById(R.id.et_input)).setText("13900000132");
        Intent code = pressNext(page);
        assertEquals(VerificationCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("bind_mobile", code.getStringExtra("smsType"));
        assertEquals("13900000132", code.getStringExtra("mobile"));
        // the code sent to the new phone binds it to the member
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, code);
        // issueCode gives a code for the new number that the backend will accept, and the test
        // types that code.
        String sent = backend.endpoints(AccountEndpoints.class).issueCode(86, "13900000132");
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText(sent);
        shadowOf(Looper.getMainLooper()).idle();
        // Binding stores the new number under the member on the backend and in AccountManager.
        assertEquals("86-13900000132", backend.endpoints(SecurityEndpoints.class).phoneOf(AccountManager.getInstance().getMemberId()));
        assertEquals("13900000132", AccountManager.getInstance().getMobile());
    }

    @Test
    public void aFirstLoginBindsThePhoneAndThenShowsTheNoviceGuide() {
        com.alibaba.fastjson.JSONObject config = new com.alibaba.fastjson.JSONObject();
        config.put("novice_guide", true);
        // Remote config turns the novice guide on, so that it follows the phone binding of a first
        // login.
        com.melritec.common.manager.RemoteConfigManager.getInstance().update(config);
        NoviceGuideEndpoints guide = backend.endpoints(NoviceGuideEndpoints.class);
        // The guide gets two tags: Tech, with one stock and one member, and Funds, with one stock.
        NoviceGuideEndpoints.Tag tech = guide.addTag("t1", "Tech");
        tech.stocks.put("ST/US/AAPL", "Apple");
        tech.members.put("m7", "Ann");
        guide.addTag("t2", "Funds").stocks.put("ST/HK/2800", "Tracker Fund");
        com.melritec.account.mvp.model.entity.Login login = new com.melritec.account.mvp.model.entity.Login();
        login.token = AccountManager.getInstance().getToken();
        login.member_id = AccountManager.getInstance().getMemberId();

        // The login passed here reuses the current session's token and member id; the first-login
        // handling starts the one-login page for binding a phone.
        com.melritec.account.utils.AccountInfoUtils.handleFirstLogin(app, login);
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(LBOneLoginActivity.class.getName(), bind.getComponent().getClassName());
        LBOneLoginActivity page = open(LBOneLoginActivity.class, bind);
        ((EditText) page.findViewById(R.id.et_input)).setText("13900000133");
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, pressNext(page));
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText(
                backend.endpoints(AccountEndpoints.class).issueCode(86, "13900000133"));
        shadowOf(Looper.getMainLooper()).idle();

        // After the binding, the novice guide page is started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewGuideActivity.class.getName(), next.getComponent().getClassName());
        NewGuideActivity guidePage = open(NewGuideActivity.class, next);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.LinearLayout items = guidePage.findViewById(R.id.ll_guide_items);
        // The tags are listed in the order they were added, so Tech is at index 0 and Funds at
        // index 1.
        assertEquals("Funds", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(0).performClick();   // Tech
        guidePage.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Tech is picked and next is pressed, the list holds Tech's stock and member as two
        // items, both checked.
        assertEquals(2, items.getChildCount());   // Apple and Ann, both picked
        ((android.widget.CheckBox) items.getChildAt(1)).setChecked(false);
        // Ann was unchecked just above, so only Apple stays picked when next is pressed.
        guidePage.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The saved selection is keyed by field name. It holds only the picked tag, only the
        // checked stock, and no members.
        java.util.Map<String, java.util.List<String>> saved = guide.selectionOf(AccountManager.getInstance().getMemberId());
        assertEquals(java.util.Collections.singletonList("t1"), saved.get("interest_tag_ids"));
        assertEquals(java.util.Collections.singletonList("ST/US/AAPL"), saved.get("counter_ids"));
        assertTrue(saved.get("member_ids").isEmpty());
        assertTrue(guidePage.isFinishing());
    }

    @Test
    public void theAuthenticatorKeyFromThePasswordCheckIsSetUpWithTheCodeTheAppShows() throws Exception {
        SecondVerifySettingActivity settings = open(SecondVerifySettingActivity.class, new Intent(app, SecondVerifySettingActivity.class));
        SecurityVerifyPresenter presenter = new SecurityVerifyPresenter();
        presenter.attachView(settings);
        // Asking for the secret with the login password turns the authenticator on at the backend
        // and starts the bind page, with the backend's key as its "secret" extra.
        presenter.fetchTotpSecret("pw");
        shadowOf(Looper.getMainLooper()).idle();
        TotpEndpoints totp = backend.endpoints(TotpEndpoints.class);
        String key = totp.keyOf(AccountManager.getInstance().getMemberId());
        assertTrue(totp.isOn(AccountManager.getInstance().getMemberId()));
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(TotpBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(key, bind.getStringExtra("secret"));
        TotpBindActivity bindPage = open(TotpBindActivity.class, bind);

        // the web page hands the same key to the app's own authenticator
        com.melritec.common.router.RouteTable.webviewSimple(backend.url() + "h5/totp").navigation(app);
        open(com.melritec.common.webview.WebViewActivity.class, shadowOf(app).getNextStartedActivity());
        messagebus.MessageBus.postEvent(new event.H5NotifyEvent("totp", new org.json.JSONObject().put("secret", key)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent generator = shadowOf(app).getNextStartedActivity();
        assertEquals(TotpGeneratorActivity.class.getName(), generator.getComponent().getClassName());
        TotpGeneratorActivity generatorPage = open(TotpGeneratorActivity.class, generator);
        shadowOf(Looper.getMainLooper()).idle();
        // The first six characters of the generator's body are the current code.
        String code = ((TextView) generatorPage.findViewById(R.id.tv_page_body)).getText().toString().substring(0, 6);

        ((EditText) bindPage.findViewById(R.id.et_input)).setText("12345");
        // A five-digit input is refused, and the bind page stays open.
        bindPage.findViewById(R.id.btn_next).performClick();
        assertFalse(bindPage.isFinishing());
        ((EditText) bindPage.findViewById(R.id.et_input)).setText(code);
        bindPage.findViewById(R.id.btn_next).performClick();
        // The six-digit code from the generator is accepted: the bind page closes and the app's
        // authenticator flag is on.
        assertTrue(bindPage.isFinishing());
        assertTrue(AccountManager2.getInstance().isAuthenticatorEnabled());
    }
}
