/*
 * Drives the invite-code dialog against a local backend that issues one valid code. A wrong code
 * must bring up the server's refusal toast and leave confirm disabled. The issued code must enable
 * confirm and lock the input. Clicking confirm must then report true once to the dialog's
 * callback, record one agreement on the server and mark the account as invite-verified.
 */
package com.melritec.libcomment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.libcomment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.PortAiInviteEndpoints;
import kotlin.Unit;

/** PortAI's invite-code gate: a wrong code is refused with the server's message; a valid one unlocks confirm, which passes the gate. */
@RunWith(RobolectricTestRunner.class)
public class ChatGptInviteCodeDialogTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Switched on before the backend is started, so it is in effect for every request the
        // dialog makes.
        BackendTestSupport.runCallsInline();
        backend = new LocalBackend().start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void wrongCodeIsRefusedAndAValidOnePassesTheGate() {
        // "PAI777" is the only code this server issues, so "WRONG1" below is expected to be
        // refused.
        PortAiInviteEndpoints server = backend.install(new PortAiInviteEndpoints().issue("PAI777"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> passed = new ArrayList<>();
        // The Kotlin callback must return Unit.INSTANCE; each result it receives is appended to
        // passed, so the list also shows how many times it fired.
        ChatGptInviteCodeDialog dialog = new ChatGptInviteCodeDialog(ok -> { passed.add(ok); return Unit.INSTANCE; });
        dialog.show(host.getSupportFragmentManager(), "invite");
        // Idling lets the show transaction commit, which requireView below depends on.
        shadowOf(Looper.getMainLooper()).idle();
        EditText code = dialog.requireView().findViewById(R.id.et_invite_code);
        TextView confirm = dialog.requireView().findViewById(R.id.tv_confirm);

        code.setText("WRONG1");
        // The code is checked on text change alone, with no click; idling lets the reply and its
        // toast reach the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This invite code is not valid", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isEnabled());

        // Moves the main looper clock on 600 ms before the second entry, so anything the first
        // entry queued with a delay has run by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        code.setText("PAI777");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isEnabled());
        // After a valid code the test expects the input locked, so the code that passed cannot be
        // edited before confirming.
        assertFalse(code.isEnabled());

        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback, with true; a second call or false would fail this check.
        assertEquals(List.of(true), passed);
        assertEquals(1, server.agreements());
        // The router's provider yields a general type, so it is cast to AccountService to read the
        // verified flag.
        AccountService account = (AccountService) RouteTable.getRouter().accountService().get();
        assertTrue(account.isChatGptInviteVerified());
    }
}
