/*
 * Queues two alert dialogs through the DialogManager singleton behind a top fence and checks that
 * they surface one at a time, most urgent first. AlertTask is the IDialog each DialogTask wraps.
 * It records its name in a shared list when shown and forwards the AlertDialog's dismissal to the
 * listener the manager registers. That list is what the assertions read.
 */
package com.melritec.common.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.melritec.common.manager.dialog.DialogManager;
import com.melritec.common.manager.dialog.DialogTask;
import com.melritec.common.manager.dialog.IDialog;
import com.melritec.common.manager.dialog.OnIDialogDismissListener;
import com.melritec.common.manager.dialog.OnIDialogShowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
    public static class HostActivity extends Activity {
    }

    /** A queued alert: shows an AlertDialog titled with its name and reports its dismissal. */
    static class AlertTask implements IDialog {
        final Activity activity;
        final String name;
        final List<String> shown;
        /**
         * Set by the manager and null until then, which is why the dismiss callback checks it.
         */
        OnIDialogDismissListener dismissListener;

        AlertTask(Activity activity, String name, List<String> shown) {
            this.activity = activity;
            this.name = name;
            this.shown = shown;
        }

        @Override
        public void setDialogDismissListener(OnIDialogDismissListener listener) {
            dismissListener = listener;
        }

        @Override
        public void setDialogShowListener(OnIDialogShowListener listener) {
        }

        @Override
        public void showIDialog() {
            shown.add(name);
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(name).create();
            dialog.setOnDismissListener(d -> {
                if (dismissListener != null) dismissListener.onDismiss();
            });
            dialog.show();
        }
    }

    @Test
    public void queuedDialogsShowOneAtATimeInPriorityOrder() {
        // Initialises the app context before the manager singleton is first touched; getInstance
        // returns one process-wide instance.
        AppContext.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        DialogManager manager = DialogManager.getInstance();

        // While the "guide" fence stands, queued tasks are held rather than shown, which the empty
        // list below confirms.
        manager.addTopFence("guide");
        manager.show(new DialogTask.Builder().IDialog(new AlertTask(activity, "survey", shown))
                .priority(DialogTask.PRIORITY_V510).popupInsertType(DialogTask.ADD_QUEUE).build());
        manager.show(new DialogTask.Builder().IDialog(new AlertTask(activity, "risk notice", shown))
                .priority(DialogTask.PRIORITY_M400).popupInsertType(DialogTask.ADD_QUEUE).build());
        assertEquals(0, shown.size());

        // Lifting the fence shows one task. The PRIORITY_M400 task, queued second, comes before
        // the PRIORITY_V510 one, so queue order does not decide which is shown.
        manager.removeTopFence("guide");
        assertEquals(List.of("risk notice"), shown);
        // Dismissing the first dialog and draining the main looper does not by itself show the
        // next one; the explicit show() call pulls "survey" from the queue.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("risk notice"), shown);
        manager.show();
        assertEquals(List.of("risk notice", "survey"), shown);
    }
}
