/*
 * Drives the option chain's deal pane in a bare AppCompatActivity. A LocalBackend serves the trade
 * and deal endpoints, and network tasks run inline on the calling thread. The first test sends
 * onDealData with an option and a fill price, advances 200 ms of main-looper time, and finds the
 * OptionDealFragment the pane added under the tag deal_single_deal. It then checks the drawer
 * state, the deal's counter and the view model's input price; tapping the drawer handle must call
 * the close listener once and clear the input price. The second test checks that the first opened
 * drawer rests with its first child moved down 40% of the drawer height. Both tests use the
 * activity-scoped StockDealViewModel in OPTION_LIST mode.
 */
package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.melritec.android.libui.drawer.teriary.DrawerState;
import com.melritec.android.libui.drawer.teriary.HoverDrawerLayout;
import com.melritec.android.mdtrade.export.entity.DealFillOriginData;
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel;
import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.fragment.OptionDealFragment;
import com.melritec.trade.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.AppContext;
import backend.LocalBackend;
import backend.trade.DealEndpoint;
import backend.trade.TradeEndpoint;

/**
 * The option chain's deal pane: an option picked on the list with a tapped price opens the pane
 * with the option's deal form at that price; the member closing the pane tells the page and
 * starts the deal over.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionDetailDealViewTest {
    private static final String OPTION = "OP/US/AAPL250117C200000";
    /**
     * JUnit 4 makes a new instance for each test method, so each test starts its own server and
     * tearDown stops it.
     */
    private final LocalBackend server = new LocalBackend();

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void pickedOptionOpensThePaneAndClosingItStartsOver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TradeEndpoint trade = new TradeEndpoint();
        DealEndpoint deal = new DealEndpoint(trade);
        server.add(trade).add(deal).start();
        // Runnable::run makes the IO executor run each task inline on the calling thread rather
        // than on another thread.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        AppContext.init(app);
        deal.addStock(OPTION, "AAPL 250117 200.00 Call", "USD", 100, "3.10");
        deal.setCash("USD", "10000");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OptionDetailDealView pane = new OptionDetailDealView(activity, null);
        // Match-parent layout params give the pane the whole window, so the drawer gets a real
        // height once laid out; the second test depends on that.
        activity.setContentView(pane, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StockDealViewModel model = new ViewModelProvider(activity).get(StockDealViewModel.class);
        // The mode is set on the activity's model before any deal data arrives.
        model.setMode(StockDealViewModel.DealMode.OPTION_LIST);
        AtomicInteger closed = new AtomicInteger();
        // The listener is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE; the counter records each close call.
        pane.setOnPaneCloseListener(() -> {
            closed.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(pane.isDealFragmentIdle());

        // The fill price 3.20 differs from the 3.10 registered with the endpoint, so the
        // input-price check shows the value came from the fill.
        DealFillOriginData fill = new DealFillOriginData("1");
        fill.setPrice("3.20");
        pane.onDealData(OPTION, "1", null, fill);
        // idleFor also runs tasks due within the next 200 ms of looper time, not only those due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        OptionDealFragment form = (OptionDealFragment) activity.getSupportFragmentManager().findFragmentByTag("deal_single_deal");
        assertNotNull(form);
        assertTrue(form.isAdded());
        assertFalse(pane.isDealFragmentIdle());
        assertEquals(DrawerState.HOVER, form.getDrawerLayout().getState());
        assertEquals(OPTION, model.getDealInfo().counterId);
        assertEquals("3.20", model.getInputPriceLive().getValue());

        form.getDrawerLayout().findViewById(R.id.view_drawer_handle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed.get());
        assertTrue(pane.isDealFragmentIdle());
        // After closing, the input price is back to null, so the next option picked starts without
        // the old price.
        assertEquals(null, model.getInputPriceLive().getValue());
    }

    @Test
    public void theFirstOpenedPaneRestsAtItsHoverHeightOnceLaidOutNotFullyOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TradeEndpoint trade = new TradeEndpoint();
        DealEndpoint deal = new DealEndpoint(trade);
        server.add(trade).add(deal).start();
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        AppContext.init(app);
        deal.addStock(OPTION, "AAPL 250117 200.00 Call", "USD", 100, "3.10");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OptionDetailDealView pane = new OptionDetailDealView(activity, null);
        activity.setContentView(pane, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new ViewModelProvider(activity).get(StockDealViewModel.class).setMode(StockDealViewModel.DealMode.OPTION_LIST);

        // No fill data this time, so the pane opens the form without a tapped price.
        pane.onDealData(OPTION, "1", null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        HoverDrawerLayout drawer = ((OptionDealFragment) activity.getSupportFragmentManager().findFragmentByTag("deal_single_deal")).getDrawerLayout();
        assertEquals(DrawerState.HOVER, drawer.getState());
        assertTrue(drawer.getHeight() > 0);
        // Worked: a drawer 1000 px high expects its first child moved down 400 px; both sides are
        // cast to int so fractional pixels cannot break the equality.
        assertEquals((int) (drawer.getHeight() * 0.4f), (int) drawer.getChildAt(0).getTranslationY());
    }
}
