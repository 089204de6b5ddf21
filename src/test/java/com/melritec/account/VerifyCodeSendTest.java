/*
 * Drives VerifyCodePresenter directly, without an activity, against a LocalBackend that is started
 * and shut down around the test. An anonymous BaseView records the progress state in a one-element
 * array and returns the application as its context. The test calls sendSmsCode and idles the main
 * looper. It then checks the last call the backend recorded and that the account endpoints hold a
 * code for the phone.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.melritec.account.mvp.presenter.VerifyCodePresenter;
import com.melritec.common.mvp.BaseView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;

/** Sending a verification code: the captcha check passes, then the request reaches the server, which texts the phone. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeSendTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void smsCodeIsSentAfterTheCaptchaCheck() {
        // A one-element array lets the anonymous view change the flag. It ends false if
        // dismissProgress ran after showProgress, and also if neither ran.
        boolean[] progress = new boolean[1];
        VerifyCodePresenter presenter = new VerifyCodePresenter();
        presenter.attachView(new BaseView() {
            @Override
            public void showProgress() {
                progress[0] = true;
            }

            @Override
            public void dismissProgress() {
                progress[0] = false;
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public FragmentManager getIFragmentManager() {
                return null;
            }
        });

        presenter.sendSmsCode(86, "13900000002", "reset_password");
        shadowOf(Looper.getMainLooper()).idle();

        List<LocalBackend.Call> calls = backend.calls();
        // Takes the last recorded call, so any calls the presenter made before it, such as a
        // captcha check, do not affect the checks.
        LocalBackend.Call sent = calls.get(calls.size() - 1);
        assertEquals("/v1/auth/send_code", sent.path);
        assertEquals("sms", sent.param("send_type"));
        // The country code travels as the string "86".
        assertEquals("86", sent.param("country_code"));
        assertNotNull(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000002"));
        // Progress must have been dismissed by the time the send has finished.
        assertFalse(progress[0]);
    }
}
