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
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.shutdown();
    }

    private void type(int id, String text) {
        ((EditText) controller.get().findViewById(id)).setText(text);
    }

    @Test
    public void theSmsCodeResetsThePasswordAWrongOneIsRefused() {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account account = accounts.addAccount(86, "13500000000", "old-secret", false, null);
        String sms = accounts.issueCode(86, "13500000000");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("type", ForgetPasswordActivity.FORGET_TYPE);
        controller = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup();
        type(R.id.et_phone, "13500000000");
        type(R.id.et_password, "new-secret");
        type(R.id.et_code, "000000".equals(sms) ? "111111" : "000000");
        controller.get().findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Incorrect verification code", ShadowToast.getTextOfLatestToast());
        assertEquals("old-secret", account.password);
        assertFalse(controller.get().isFinishing());

        type(R.id.et_code, sms);
        controller.get().findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("new-secret", account.password);
        assertEquals("13500000000", backend.lastCall("/v1/auth/reset_password").param("mobile"));
        assertTrue(controller.get().isFinishing());
    }
}
