/*
 * Throws from a separate thread so the exception goes to that thread's uncaught handling instead
 * of failing the test method. After joining the thread, the test advances the main looper by 300
 * ms so the posted dialog work runs, then inspects the CommonDialog found by tag. collect and
 * findButton walk the dialog's view tree. The second test recreates the activity and checks that
 * the dialog is not restored.
 */
package com.melritec.libcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.uiLib.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Application installs CrashHandler: an uncaught exception shows the restart/continue dialog. */
@RunWith(RobolectricTestRunner.class)
public class CrashDialogTest {
    @Test
    public void uncaughtExceptionShowsDialogAndContinueKeepsTheApp() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        // join returns after the worker has died, which means the uncaught exception has already
        // been handled on that thread.
        worker.join();
        // idleFor advances the looper clock, so tasks posted with delays of up to 300 ms also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        CommonDialog dialog = (CommonDialog) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        List<String> texts = new ArrayList<>();
        collect(dialog.requireView(), texts);
        // The indices rely on collect's depth-first order: the message text first, then the two
        // buttons.
        assertTrue(texts.get(0).startsWith("Something went wrong"));
        assertEquals("Continue", texts.get(1));
        assertEquals("Restart", texts.get(2));

        findButton(dialog.requireView(), "Continue").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
        // Continue must dismiss the dialog and leave the activity running.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void crashDialogDoesNotComeBackEmptyAfterTheScreenRotates() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("CommonDialog"));

        // recreate destroys and rebuilds the activity; a null lookup afterwards shows the dialog
        // was not restored into the new fragment manager.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("CommonDialog"));
    }

    private static void collect(View view, List<String> out) {
        // Button extends TextView, so the button labels are collected too, along with any empty
        // text views.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static Button findButton(View view, String text) {
        // Returns the first depth-first match or null; a missing label makes the performClick that
        // follows throw a NullPointerException.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }
}
