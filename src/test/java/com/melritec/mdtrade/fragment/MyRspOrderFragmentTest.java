/*
 * Robolectric test of the fragment that lists a counter's recurring investment plans. Plans are
 * seeded on a local trade endpoint before the server starts, the fragment is hosted in a bare
 * activity, and each check first lays out the list so that its rows exist. It checks filtering to
 * one counter and by status, the labels a row shows, and the detail screen a row opens.
 */
package com.melritec.mdtrade.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.activity.MyRspOrderDetailActivity;
import com.melritec.trade.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LocalBackend;
import backend.trade.TradeEndpoint;

/**
 * Each test starts the shared server after seeding its endpoint, and tearDown shuts it down.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRspOrderFragmentTest {
    private final LocalBackend server = new LocalBackend();

    @After
    public void tearDown() {
        server.shutdown();
    }

    /**
     * Idles the main looper so the loaded plans are applied, then measures and lays out the list
     * at a phone-sized area. This creates and binds the rows that getChildAt returns. It is called
     * again after every change to the list.
     */
    private static RecyclerView laidOut(FragmentActivity activity, MyRspOrderFragment fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void plansOfTheCounterAreListedAndFilteredByStatus() throws Exception {
        TradeEndpoint backend = new TradeEndpoint();
        // Two plans for VOO and one for QQQ. Only the suspended plan's id is kept, to check the
        // detail intent.
        backend.addPlan("ST/US/VOO", "Vanguard S&P 500", "Active", "Weekly", "100", "USD");
        String paused = backend.addPlan("ST/US/VOO", "Vanguard S&P 500", "Suspended", "Monthly", "500", "USD");
        backend.addPlan("ST/US/QQQ", "Invesco QQQ", "Active", "Weekly", "50", "USD");
        // The server starts only after the plans are added, so the first load already sees all
        // three.
        server.add(backend).start();
        // Network tasks run inline, so the fragment's load has finished before laidOut idles.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is created for VOO only.
        MyRspOrderFragment fragment = MyRspOrderFragment.Companion.newInstance("ST/US/VOO");
        // commitNow attaches the fragment and creates its view before the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Two plans are listed: the QQQ plan is left out.
        assertEquals(2, laidOut(activity, fragment).getAdapter().getItemCount());

        // Filtering by "Suspended" leaves the one monthly plan.
        fragment.filterByStatus("Suspended");
        RecyclerView list = laidOut(activity, fragment);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView status = list.getChildAt(0).findViewById(R.id.tv_status);
        TextView cycle = list.getChildAt(0).findViewById(R.id.tv_cycle_value);
        // A plan stored as "Suspended" is shown as "Paused".
        assertEquals("Paused", status.getText().toString());
        // A monthly amount of 500 reads as 500.00 USD per month.
        assertEquals("500.00 USD / month", cycle.getText().toString());

        list.getChildAt(0).performClick();
        // Tapping the row starts the detail screen from the hosting activity.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRspOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped plan's id under "plan_id".
        assertEquals(paused, detail.getStringExtra("plan_id"));
    }
}
