/*
 * Tests the forgotten-password flow reached from the logged-out login page. One test logs a +852
 * member in and out. It then checks that the reset page sends its code to the saved number and
 * country code with nothing typed. The other test types a +86 number, sends a code, tries a wrong
 * code and then the right one. Each page is built from the intent its predecessor started, and the
 * main looper is drained after every click so the backend call and its toast finish first.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melritec.account.mvp.ui.activity.ForgetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.AppContext;
import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private LocalBackend backend;
    private ActivityController<ForgetPasswordActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        // Cleared so the launcher routes through the welcome page to phone login.
        AccountManager.getInstance().clearLogin();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.shutdown();
    }

    /**
     * Types into a field of the reset page held by the controller, so it works only once the
     * controller is set.
     */
    private void type(int id, String text) {
        ((EditText) controller.get().findViewById(id)).setText(text);
    }

    /** Logged out, the launcher opens the welcome page, which hands over to phone login. */
    private com.melritec.account.mvp.ui.activity.PhoneLoginActivity loginPage() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(global.longbridge.android.LaunchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.WelcomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The three pages are built in order because each getNextStartedActivity takes the intent
        // the page before started.
        return Robolectric.buildActivity(
                com.melritec.account.mvp.ui.activity.PhoneLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** A +852 member who logged in on the device and out again: "Forgot password" sends the code to the saved number with its country code. */
    @Test
    public void afterLogoutTheCodeGoesToTheSavedNumberWithItsCountryCode() {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        accounts.addAccount(852, "61232321", "old-secret", false, null);
        com.melritec.account.mvp.ui.activity.PhoneLoginActivity login = loginPage();
        ((EditText) login.findViewById(R.id.et_country_code)).setText("852");
        ((EditText) login.findViewById(R.id.et_phone)).setText("61232321");
        ((EditText) login.findViewById(R.id.et_password)).setText("old-secret");
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After logout the login page and the reset page pick up the saved number and country
        // code.
        AccountManager.getInstance().logout();

        loginPage().findViewById(R.id.tv_forget_password).performClick();
        controller = Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // No number is typed on the reset page, so the code must go to the saved +852 number.
        controller.get().findViewById(R.id.tv_send_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(accounts.codeSentTo(852, "61232321") != null);
    }

    @Test
    public void theSmsCodeResetsThePasswordAWrongOneIsRefused() {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account account = accounts.addAccount(86, "13500000000", "old-secret", false, null);
        // from the launcher (logged out: welcome → phone login), "Forgot password", then the page's own send
        android.app.Application app = RuntimeEnvironment.getApplication();
        loginPage().findViewById(R.id.tv_forget_password).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup();
        type(R.id.et_phone, "13500000000");
        controller.get().findViewById(R.id.tv_send_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sms = accounts.codeSentTo(86, "13500000000");
        // The success toast is checked after the backend has recorded the code.
        assertEquals("Verification code sent", ShadowToast.getTextOfLatestToast());
        type(R.id.et_password, "new-secret");
        // Picks a code sure to differ from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(R.id.et_code, "000000".equals(sms) ? "111111" : "000000");
        controller.get().findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Incorrect verification code", ShadowToast.getTextOfLatestToast());
        // After a refused code the account keeps its old password and the page stays open.
        assertEquals("old-secret", account.password);
        assertFalse(controller.get().isFinishing());

        type(R.id.et_code, sms);
        controller.get().findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("new-secret", account.password);
        // The reset request carries the number typed on the page, and success closes the page.
        assertEquals("13500000000", backend.lastCall("/v1/auth/reset_password").param("mobile"));
        assertTrue(controller.get().isFinishing());
    }
}
