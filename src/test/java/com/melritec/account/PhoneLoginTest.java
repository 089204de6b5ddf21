/*
 * Exercises the phone login page against a local backend holding one +86 account. It covers
 * password login, a wrong password, login by SMS code, and the number kept after logout. Each test
 * reaches the page the way a logged-out user does: from the launcher, through the welcome page.
 * Robolectric's record of started activities carries each intent to the next activity built.
 * Clicks are followed by draining the main looper, so backend calls and their callbacks finish
 * before the asserts.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.mvp.ui.activity.PhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.AppContext;
import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private LocalBackend backend;
    private AccountEndpoints accounts;
    private ActivityController<PhoneLoginActivity> controller;

    @Before
    public void setUp() throws Exception {
        // AppContext gets the test application before anything reads it.
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        accounts = backend.endpoints(AccountEndpoints.class);
        accounts.addAccount(86, "13800000000", "secret-1", false, null);
        // Cleared after the backend starts so the launcher sees a logged-out app and routes to the
        // welcome page.
        AccountManager.getInstance().clearLogin();
    }

    @After
    public void tearDown() {
        // Destroys the login page last opened through openFromLauncher, held in the controller
        // field.
        controller.pause().stop().destroy();
        backend.shutdown();
    }

    /** Logged out, the launcher opens the welcome page, which (no SIM number here) hands over to phone login. */
    private PhoneLoginActivity openFromLauncher() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(global.longbridge.android.LaunchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Each getNextStartedActivity call takes the intent the previous page started, so the
        // launch, welcome and login pages must be built in this order.
        Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.WelcomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Kept in the field so the tests and tearDown can drive this page's lifecycle.
        controller = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return controller.get();
    }

    private PhoneLoginActivity typeAndPress(String phone, String password) {
        PhoneLoginActivity activity = openFromLauncher();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Draining the main looper lets the login request and its result run before the caller
        // checks state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void passwordLoginStoresTheSessionTheServerGave() {
        PhoneLoginActivity activity = typeAndPress("13800000000", "secret-1");

        // Only the phone was typed, so the request carries the default country code 86.
        LocalBackend.Call call = backend.lastCall("/v2/auth/password_login");
        assertEquals("86", call.param("country_code"));
        assertTrue(AccountManager.getInstance().isLogin());
        // The stored member ID must be the one the backend ties to the stored token, which shows
        // the session came from the server's answer.
        assertEquals(AccountManager.getInstance().getMemberId(), accounts.memberOf(AccountManager.getInstance().getToken()));
        assertTrue(activity.isFinishing());
    }

    /** A +852 member who logged out finds the number with its country code on the login page: the password alone logs in. */
    @Test
    public void afterLogoutTheLastNumberComesWithItsCountryCode() {
        accounts.addAccount(852, "61232321", "secret-2", false, null);
        PhoneLoginActivity first = openFromLauncher();
        ((EditText) first.findViewById(R.id.et_country_code)).setText("852");
        ((EditText) first.findViewById(R.id.et_phone)).setText("61232321");
        ((EditText) first.findViewById(R.id.et_password)).setText("secret-2");
        first.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first page is destroyed and the member logged out, so the next launcher pass opens a
        // fresh login page that must fill in the number from what was saved.
        controller.pause().stop().destroy();
        AccountManager.getInstance().logout();

        PhoneLoginActivity again = openFromLauncher();
        assertEquals("852", ((EditText) again.findViewById(R.id.et_country_code)).getText().toString());
        assertEquals("61232321", ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
        // a wrong password first: its dialog's "Log in with code" opens the login page again, with the same number and code
        ((EditText) again.findViewById(R.id.et_password)).setText("wrong");
        again.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> codeLogin = new java.util.ArrayList<>();
        ((androidx.fragment.app.DialogFragment) again.getSupportFragmentManager().findFragmentByTag("CommonDialog")).requireView()
                .findViewsWithText(codeLogin, again.getString(R.string.common_code_login), android.view.View.FIND_VIEWS_WITH_TEXT);
        codeLogin.get(0).performClick();
        // The dialog's button starts a new login page, and building it from that intent shows what
        // number and country code were passed along.
        PhoneLoginActivity byCode = Robolectric.buildActivity(PhoneLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("852 61232321", ((EditText) byCode.findViewById(R.id.et_country_code)).getText() + " "
                + ((EditText) byCode.findViewById(R.id.et_phone)).getText());
        ((EditText) again.findViewById(R.id.et_password)).setText("secret-2");
        again.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountManager.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        PhoneLoginActivity activity = typeAndPress("13800000000", "wrong");

        // The text shown is the backend's error message, and the page stays open with no login
        // stored.
        assertEquals("Incorrect account or password", ((TextView) activity.findViewById(R.id.tv_login_error)).getText().toString());
        assertFalse(AccountManager.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void codeLoginOpensTheCodePageForThePhone() {
        PhoneLoginActivity activity = openFromLauncher();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        // No password is typed, because the code-login button needs only the phone number.
        activity.findViewById(R.id.btn_code_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        android.content.Intent code = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melritec.account.mvp.ui.activity.VerificationCodeActivity", code.getComponent().getClassName());
        assertEquals("login", code.getStringExtra("smsType"));
        assertEquals("13800000000", code.getStringExtra("mobile"));

        // the page sends the code as it opens and says where it went; that code logs in
        com.melritec.account.mvp.ui.activity.VerificationCodeActivity page =
                Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.VerificationCodeActivity.class, code).setup().get();
        // The code page sends the code while opening, so the looper is drained before the backend
        // is asked what it sent.
        shadowOf(Looper.getMainLooper()).idle();
        String sent = accounts.codeSentTo(86, "13800000000");
        assertTrue(sent != null);
        // substring(7) of the 11-digit "13800000000" is "0000", so the subtitle must show the
        // number's last four digits.
        assertTrue(((TextView) page.findViewById(R.id.tv_login_sub_title)).getText().toString().contains("13800000000".substring(7)));
        ((EditText) page.findViewById(R.id.verification_code_edit)).setText(sent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountManager.getInstance().isLogin());
    }
}
