/*
 * Checks the cancel path of the repeat-order risk dialog. With the do-not-remind box ticked,
 * tapping the left button reports only a cancel to the callback. It also dismisses the dialog and
 * leaves the account settings without the reminder key. The app context and route table are
 * prepared first, then the dialog is shown on a real activity and looked up by tag once the main
 * looper has run.
 */
package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.R;
import com.melritec.common.router.RouteTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class RepeatOrderRiskViewTest {

    @Test
    public void declinedRepeatOrderStopsAndKeepsTheReminder() throws Exception {
        // Done before the activity and dialog are created, so both start with the app context and
        // route table in place.
        AppContext.init(RuntimeEnvironment.getApplication());
        RouteTable.ensureReady();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Collects the callback's answers in order, so the assert can tell a lone cancel from a
        // cancel followed by a confirm.
        List<String> answers = new ArrayList<>();
        RepeatOrderRiskView.open(activity.getSupportFragmentManager(), new RepeatOrderRiskView.RiskCallback() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        // Showing a dialog fragment is committed through the main looper; idling runs that commit,
        // so the tag lookup below finds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        RepeatOrderRiskView dialog = (RepeatOrderRiskView) activity.getSupportFragmentManager().findFragmentByTag("RepeatOrderRiskView");
        ((CheckBox) dialog.requireView().findViewById(R.id.cb_no_repeat)).setChecked(true);

        // The second idle lets the dismissal finish before isAdded is checked.
        dialog.requireView().findViewById(R.id.base_dialog_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cancel"), answers);
        assertFalse(dialog.isAdded());
        // Mode 0 is MODE_PRIVATE, the mode the settings file is read with here.
        SharedPreferences prefs = activity.getSharedPreferences("account_settings", 0);
        assertFalse(prefs.contains("trade_show_repeat_order_risk"));   // only a confirm stores "don't remind"
    }

}
