/*
 * Calls the account service's sendLoginSecurityCode through the send helper, against a
 * LocalBackend that is new for the test. send turns the callback into a string: "sent" on success,
 * or the failure code as text. It idles the main looper first, so the callback has run. The test
 * checks that an empty validation string gets AccountEndpoints.ERROR_CAPTCHA and that a non-empty
 * one succeeds.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melritec.common.router.service.AccountService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import param.ParamUtils;

/** The account service's security code (VerifyCodeSender): the code goes out with the captcha result; without one the server refuses and the caller hears why. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeSenderTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    private String send(String validation) {
        // Stays null if neither callback ran before the idle returned, which makes the comparison
        // in the test fail.
        String[] outcome = new String[1];
        // The phone goes in encrypted by ParamUtils, with the country code 86 passed on its own.
        AccountTestLogin.service().sendLoginSecurityCode(ParamUtils.encrypt("13900000004"), 86, "", "reset_password", validation, false,
                new AccountService.ProgressCallback() {
                    @Override
                    public void onSuccess() {
                        outcome[0] = "sent";
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        outcome[0] = String.valueOf(code);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return outcome[0];
    }

    @Test
    public void codeIsSentWithTheCaptchaResultAndRefusedWithout() {
        assertEquals(String.valueOf(AccountEndpoints.ERROR_CAPTCHA), send(""));
        assertEquals("sent", send("passed-validation"));
        // The code must be recorded for the same country code and plain phone number that send
        // encrypted.
        assertNotNull(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000004"));
    }
}
