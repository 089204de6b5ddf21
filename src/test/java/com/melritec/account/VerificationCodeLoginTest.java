/*
 * Robolectric tests that walk the app from its launcher intent through password login, the contact
 * page and the code page, against a LocalBackend started fresh for each test. setUp seeds one
 * account, clears any stored login and readies the route table. openCodePage is shared by all four
 * tests and hands each an already created code page. Each test then types a code, lays out the
 * window, or taps resend. It checks the backend's recorded calls, AccountManager's login state,
 * the latest toast or the page's finishing flag.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melritec.account.mvp.ui.activity.PhoneLoginActivity;
import com.melritec.account.mvp.ui.activity.VerificationCodeActivity;
import com.melritec.account.mvp.ui.activity.VerifyPreContactActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.AppContext;
import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;

/**
 * A password login the server answers with need_tfa goes on to the second factor: the contact
 * page sends a code to the member's phone and the code page (its content below the title bar) logs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeLoginTest {
    private Application app;
    private LocalBackend backend;
    /**
     * The account endpoint set of this test's backend; tests read the issued code and the member
     * behind a token from it.
     */
    private AccountEndpoints accounts;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        backend = BackendTestSupport.start();
        accounts = backend.endpoints(AccountEndpoints.class);
        // Seeds the account that openCodePage types into the login form: the same country code,
        // phone and password.
        accounts.addAccount(86, "13800000000", "secret-1", true, null);
        // AccountManager is a process-wide singleton, so clearing it here keeps a login left by an
        // earlier test from changing the launcher's route.
        AccountManager.getInstance().clearLogin();
        com.melritec.common.router.RouteTable.ensureReady();
    }

    @After
    public void tearDown() {
        // Shutting down after every test lets the next setUp start a new backend with only its own
        // seeded account.
        backend.shutdown();
    }

    /** From the launcher (logged out: welcome → phone login): password login → need_tfa → contact page → code sent → the code page, open. */
    private VerificationCodeActivity openCodePage() {
        // Each step builds the next activity from the intent the previous one started, so the
        // chain follows the app's own navigation. getNextStartedActivity consumes the intent it
        // returns.
        Robolectric.buildActivity(global.longbridge.android.LaunchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.WelcomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret-1");
        login.findViewById(R.id.btn_login).performClick();
        // Runs what the click posted to the main looper, so the navigation that follows the login
        // has happened before the next intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent contacts = shadowOf(app).getNextStartedActivity();
        // Checking the component first makes a differently routed login fail here with a clear
        // message, rather than inside buildActivity.
        assertEquals(VerifyPreContactActivity.class.getName(), contacts.getComponent().getClassName());
        VerifyPreContactActivity contactPage = Robolectric.buildActivity(VerifyPreContactActivity.class, contacts).setup().get();
        contactPage.findViewById(R.id.tv_page_body).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent code = shadowOf(app).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), code.getComponent().getClassName());
        return Robolectric.buildActivity(VerificationCodeActivity.class, code).setup().get();
    }

    @Test
    public void theCodeSentToThePhoneLogsIn() {
        VerificationCodeActivity page = openCodePage();
        // The code the backend recorded for this country code and phone while openCodePage ran.
        String sent = accounts.codeSentTo(86, "13800000000");

        ((EditText) page.findViewById(R.id.verification_code_edit)).setText(sent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(sent, backend.lastCall("/v2/auth/mobile_login").param("code"));
        assertTrue(AccountManager.getInstance().isLogin());
        // The stored member id must be the one the backend maps the stored token to.
        assertEquals(accounts.memberOf(AccountManager.getInstance().getToken()), AccountManager.getInstance().getMemberId());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theTitleBarLeavesTheCodePageItsRoom() {
        VerificationCodeActivity page = openCodePage();
        android.view.View window = page.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 1080×1920 px, so the heights below
        // come from that size.
        window.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        // 48 dp converted to pixels: at density 1.0 this is 48 px, at 2.0 it is 96 px.
        int barHeight = Math.round(48 * page.getResources().getDisplayMetrics().density);
        assertEquals(barHeight, page.findViewById(R.id.login_title_bar).getHeight());
        // The content must get more than 1000 of the 1920 px, so the bar cannot be taking the
        // page's room.
        assertTrue(page.findViewById(R.id.fl_login_content).getHeight() > 1000);
    }

    @Test
    public void aWrongCodeIsRefusedAndThePageStays() {
        VerificationCodeActivity page = openCodePage();
        String sent = accounts.codeSentTo(86, "13800000000");
        // Picks a code sure to differ from the sent one: if the sent code is "000000", "111111" is
        // used instead.
        String wrong = sent.equals("000000") ? "111111" : "000000";

        ((EditText) page.findViewById(R.id.verification_code_edit)).setText(wrong);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Incorrect verification code", ShadowToast.getTextOfLatestToast());
        // The wrong code still reached the server, so the refusal comes from the server's answer.
        assertNotEquals(null, backend.lastCall("/v2/auth/mobile_login"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aResendTheServerRefusesCanBeTappedAgain() {
        VerificationCodeActivity page = openCodePage();
        // Moves the main looper's clock on 61 seconds; the next assertion needs the resend view
        // enabled by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        android.view.View resend = page.findViewById(R.id.tv_resend);
        assertTrue(resend.isEnabled());
        // Replaces the send-code route so the next send fails with this ApiError, whose message
        // the toast must show.
        backend.route("POST", "/v1/auth/send_code", call -> {
            throw new LocalBackend.ApiError(400010, "Too many codes, try again later");
        });

        resend.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Too many codes, try again later", ShadowToast.getTextOfLatestToast());
        // After the refusal the resend view must stay enabled, so the user can tap it again.
        assertTrue(resend.isEnabled());
    }
}
