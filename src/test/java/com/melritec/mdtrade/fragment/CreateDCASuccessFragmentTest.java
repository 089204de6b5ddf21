/*
 * Tests the screen shown after a DCA plan is created, hosted in a bare FragmentActivity. The plan
 * comes from a local trade endpoint. Each test adds one plan in setUp and keeps its id in planId,
 * which the opener passes to the fragment. Requests are posted to the main looper, so each step
 * idles the looper to let replies and dialogs arrive. The tests cover choosing a reminder time
 * that the server saves, refusing the picker when notifications are off, and the trade button
 * opening the DCA trade page with the plan listed.
 */
package com.melritec.mdtrade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.common.utils.dca.CommonDcaDetail;
import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.dialogs.DcaSetPushTimeDialog;
import com.melritec.trade.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.AppContext;
import backend.LocalBackend;
import backend.trade.TradeEndpoint;

@RunWith(RobolectricTestRunner.class)
public class CreateDCASuccessFragmentTest {
    private final LocalBackend server = new LocalBackend();
    private final TradeEndpoint backend = new TradeEndpoint();
    /**
     * Set in setUp from the endpoint's new plan, and used by every call to open.
     */
    private String planId;

    @Before
    public void setUp() throws Exception {
        server.add(backend).start();
        // requests run after the current main-thread work, as they would on the io thread
        NetworkManager.getInstance().setIoExecutor(r -> new android.os.Handler(Looper.getMainLooper()).post(r));
        AppContext.init(RuntimeEnvironment.getApplication());
        // the tap throttle's last tap belongs to the previous test's clock, which starts over
        java.lang.reflect.Field last = com.melritec.common.utils.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime is static, so the field is set with a null target.
        last.setLong(null, 0L);
        // The plan is active and monthly, with an amount of 1000 HKD.
        planId = backend.addPlan("ST/HK/700", "Tencent", "Active", "Monthly", "1000", "HKD");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Every call builds a new activity and fragment, so the second open in a test reads the plan's
     * state from the server again.
     */
    private FragmentActivity open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonDcaDetail detail = new CommonDcaDetail();
        detail.setPlanId(planId);
        detail.setCounterId("ST/HK/700");
        detail.setStockName("Tencent");
        detail.setAmountText("1,000.00 HKD");
        detail.setEasternTime("09:30");
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CreateDCASuccessFragment.newInstance(detail), "dca").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void tapPushTime(FragmentActivity activity) {
        activity.findViewById(R.id.tv_push_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reminderPickedIsSavedByTheServerAndShownWhenThePlanOpensAgain() throws Exception {
        FragmentActivity activity = open();
        // The name comes out as name(code.market): the code 700 and market HK are taken from the
        // counter id ST/HK/700.
        assertEquals("Tencent(700.HK)", ((TextView) activity.findViewById(R.id.tv_stock_name)).getText().toString());

        tapPushTime(activity);
        DcaSetPushTimeDialog dialog = (DcaSetPushTimeDialog) activity.getSupportFragmentManager().findFragmentByTag(DcaSetPushTimeDialog.TAG);
        assertNotNull(dialog);
        ((ViewGroup) dialog.requireView()).getChildAt(1).performClick();   // 6 hours before
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.dca_create_six_hour_ago),
                ((TextView) activity.findViewById(R.id.tv_push_time)).getText().toString());
        // Picking an option closes the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DcaSetPushTimeDialog.TAG));
        // alter_hours is the field the endpoint stored on the first plan. The value 6 matches the
        // six-hours-before option.
        assertEquals(6, backend.plans().get(0).getInt("alter_hours"));   // kept by the server

        FragmentActivity again = open();                                     // the plan now carries its reminder
        assertEquals(activity.getString(R.string.dca_create_six_hour_ago),
                ((TextView) again.findViewById(R.id.tv_push_time)).getText().toString());
        // Once the plan has a reminder, the title above it changes as well.
        assertEquals(activity.getString(R.string.dca_title_investment_push),
                ((TextView) again.findViewById(R.id.tv_push_title)).getText().toString());
    }

    @Test
    public void withNotificationsOffThePickerIsRefusedAndTheMemberIsAskedToTurnThemOn() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off for the app before the screen opens.
        shadowOf(nm).setNotificationsEnabled(false);
        FragmentActivity activity = open();

        tapPushTime(activity);

        // The picker never opens. A dialog tagged "CommonDialog" appears instead.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DcaSetPushTimeDialog.TAG));
        DialogFragment notice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertNotNull(notice);
    }

    @Test
    public void tradeButtonOpensThePlansStockDcaTradePageWithItsPlans() {
        FragmentActivity activity = open();
        activity.findViewById(R.id.btn_trade).performClick();
        // The click only starts an intent. The trade page is then built from that intent so its
        // own loading can be checked.
        android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.melritec.mdtrade.activity.DcaTradeActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(com.melritec.mdtrade.activity.DcaTradeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Tencent", ((TextView) page.findViewById(R.id.tv_dca_stock_name)).getText().toString());
        assertEquals("1,000.00 HKD", ((TextView) page.findViewById(R.id.tv_dca_amount)).getText().toString());
        androidx.recyclerview.widget.RecyclerView plans = page.findViewById(R.id.recycler_view);
        // The page's list shows the one plan the endpoint holds.
        assertEquals(1, plans.getAdapter().getItemCount());
    }
}
