/*
 * Tests of the ID-card result screen, opened through the router with a code and a message extra.
 * For one code it shows the message and hides the relogin link. For another, tapping relogin ends
 * the session, starts the welcome screen and finishes the page. Each test sets up its own context
 * and backend, since the class has no shared setup.
 */
package com.melritec.wealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melritec.common.router.Route;
import com.melritec.wealth.mvp.ui.activity.IDCardOcrStateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class IDCardOcrStateTest {

    @Test
    public void minorIdCardShowsTheMessageWithoutRelogin() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // With code 404011 the test expects the relogin link to stay hidden.
        Route.path("/mine/id_card_ocr_state").withInt("code", 404011).withString("message", "Applicants must be 18 or older").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IDCardOcrStateActivity.class.getName(), started.getComponent().getClassName());

        // setup drives create, start and resume, so the extras are bound to views before they are
        // read.
        ActivityController<IDCardOcrStateActivity> controller = Robolectric.buildActivity(IDCardOcrStateActivity.class, started).setup();
        IDCardOcrStateActivity activity = controller.get();
        assertEquals("Applicants must be 18 or older", ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_relogin).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void reloginEndsTheSessionAndClosesThePageForTheWelcomePage() throws Exception {
        // The backend is started inside the test and shut down in finally, so it is released even
        // when an assertion fails.
        backend.LocalBackend server = backend.BackendTestSupport.start();
        try {
            // A logged-in session is needed so that relogin has one to end; no capital accounts
            // are loaded.
            com.melritec.account.AccountTestLogin.logInWithoutAccounts(server, "13900000151");
            Route.path("/mine/id_card_ocr_state").withInt("code", 404002).withString("message", "This ID card is already in use").navigate();
            IDCardOcrStateActivity page = Robolectric.buildActivity(IDCardOcrStateActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            page.findViewById(R.id.tv_relogin).performClick();
            // Logout and the next navigation are posted to the main thread, so they run only after
            // this idle.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

            org.junit.Assert.assertFalse(com.melritec.account.AccountManager.getInstance().isLogin());
            // The page's own intent was already taken when the page was built, so the next
            // recorded start is the one made by relogin.
            assertEquals(com.melritec.account.mvp.ui.activity.WelcomeActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            org.junit.Assert.assertTrue(page.isFinishing());
        } finally {
            server.shutdown();
        }
    }
}
