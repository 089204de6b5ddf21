/*
 * Runs the real deal screen against local servers. A quote push server feeds the shared
 * QuoteDataCenter over a web socket, and a LocalBackend with trade and deal endpoints answers the
 * screen's trade calls. The first test subscribes a US counter, waits for a pushed quote, and
 * opens DealStockActivity through the route table. It checks the quotation against the cached
 * quote and the 190.00 price registered with the deal endpoint, then taps last done to fill the
 * price input. The second test sets the option_extend_price remote flag, opens an option counter,
 * and puts a pre-market quote straight into the activity's view model to check the extended-hours
 * price and its tap.
 */
package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.melritec.android.mdtrade.export.entity.BaseQuoteDetail;
import com.melritec.android.mdtrade.export.entity.OptionExtendPrice;
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.core.uitls.MathUtils;
import com.melritec.mdtrade.AccountColours;
import com.melritec.mdtrade.activity.DealStockActivity;
import com.melritec.trade.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import backend.quote.QuotePushServer;
import backend.trade.DealEndpoint;
import backend.trade.TradeEndpoint;

/**
 * The deal form's quotation: the quote centre's pushed quote of the counter shows as last done with
 * its change from the previous close on the deal screen (/trade/stock_deal), and a tap on last done fills the price.
 */
@RunWith(RobolectricTestRunner.class)
public class DealQuotationViewTest {
    /**
     * Started only by the first test and left null in the second, which is why tearDown checks it.
     */
    private QuotePushServer server;
    private final LocalBackend backend = new LocalBackend();
    private final TradeEndpoint trade = new TradeEndpoint();
    /**
     * The deal endpoint is built on the trade endpoint, and both are added to the backend before
     * it starts.
     */
    private final DealEndpoint deal = new DealEndpoint(trade);

    @After
    public void tearDown() throws Exception {
        // The quote centre is a singleton, so its socket is closed after each test to keep a later
        // test from inheriting a live connection.
        QuoteDataCenter.getInstance().getQuoteClient().quitWs();
        if (server != null) server.shutdown();
        backend.shutdown();
        AccountColours.restore();
        // Called with null after each test, as the counterpart of the update made in the second
        // test.
        RemoteConfigManager.getInstance().update(null);
    }

    @Test
    public void pushedQuoteShowsWithItsChangeAndTapFillsThePrice() throws Exception {
        AccountColours.install();
        server = new QuotePushServer().start();
        QuoteDataCenter center = QuoteDataCenter.getInstance();
        center.getQuoteClient().setWsUrl(server.url());
        LinkedBlockingQueue<Integer> arrived = new LinkedBlockingQueue<>();
        // Records only each push's command number; the blocking queue lets the test wait, with a
        // time limit, for pushes delivered asynchronously.
        center.getQuoteClient().addPushListener((command, body) -> arrived.add(command));
        center.getQuoteClient().connect();
        center.subscribeQuotes(Collections.singletonList("ST/US/AAPL"));
        // poll returns null after ten seconds with no push, which fails this comparison instead of
        // hanging the run.
        assertEquals(Integer.valueOf(101), arrived.poll(10, TimeUnit.SECONDS));
        // Work posted to the main looper by the push is run before the cache is read.
        shadowOf(Looper.getMainLooper()).idle();
        StockDetail pushed = center.getCachedDetail("ST/US/AAPL");
        assertNotNull(pushed);

        // The stock is registered with the deal endpoint before the screen opens, so the screen
        // finds it when it loads.
        backend.add(trade).add(deal).start();
        deal.addStock("ST/US/AAPL", "Apple", "USD", 1, "190.00");
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDeal("ST/US/AAPL", null).navigation(app);
        // navigation starts the activity on Robolectric's shadow application; the started intent
        // is taken back and used to build DealStockActivity, so the route's extras reach it.
        DealStockActivity activity = Robolectric.buildActivity(DealStockActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(101), arrived.poll(10, TimeUnit.SECONDS));   // the form subscribes its counter: the next quote
        shadowOf(Looper.getMainLooper()).idle();
        View quotation = activity.findViewById(R.id.deal_quotation);
        TextView lastDone = quotation.findViewById(R.id.tv_last_done);
        assertEquals(pushed.getLast_done(), lastDone.getText().toString());
        // Expected change is last done minus the registered 190.00; for example 191.25 − 190.00 =
        // 1.25, formatted with as many decimals as last done has.
        double change = MathUtils.subtract(pushed.getLast_done(), "190.00");
        assertEquals(QuoteUtils.formatChange(change, QuoteUtils.getDecimalDigits(pushed.getLast_done())),
                ((TextView) quotation.findViewById(R.id.tv_change_amount)).getText().toString());
        // Colour rule: above the reference is up, below is down, equal is flat.
        int colour = change > 0 ? AccountColours.UP : change < 0 ? AccountColours.DOWN : AccountColours.FLAT;
        assertEquals(colour, lastDone.getCurrentTextColor());
        assertEquals(View.VISIBLE, quotation.findViewById(R.id.ll_price).getVisibility());

        lastDone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap must put the exact last-done text into the price input's EditText.
        assertEquals(pushed.getLast_done(), ((DealPriceInputView2) activity.findViewById(R.id.div_price)).getInputEt().getText().toString());
    }

    @Test
    public void tapOnAnOptionsExtendedHoursPriceFillsThatPrice() throws Exception {
        AccountColours.install();
        JSONObject config = new JSONObject();
        config.put("option_extend_price", true);
        // The flag is set before the screen opens, so the screen is built with it on.
        RemoteConfigManager.getInstance().update(config);
        backend.add(trade).add(deal).start();
        String option = "OP/US/AAPL250117C190000";
        deal.addStock(option, "AAPL 250117 190.00 C", "USD", 100, "5.00");
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDeal(option, null).navigation(app);
        DealStockActivity activity = Robolectric.buildActivity(DealStockActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BaseQuoteDetail detail = new BaseQuoteDetail();
        detail.setCounter_id(option);
        // Last done 5.00, market price 5.10 and extended price 5.20 all differ, so an expected
        // 5.20 can only come from the extended price.
        detail.setTrade_status(QuoteUtils.TRADE_STATUS_US_PRE);
        detail.setLast_done("5.00");
        detail.setPrev_close("5.00");
        detail.setPretrade_close("5.00");
        detail.setMarket_price("5.10");
        detail.setExtendPrice(new OptionExtendPrice("5.20"));
        // Asking the activity's ViewModelProvider reaches the model scoped to that activity rather
        // than making a fresh one.
        new ViewModelProvider(activity).get(StockDealViewModel.class).getQuoteDetailLive().setValue(detail);
        shadowOf(Looper.getMainLooper()).idle();
        TextView extended = activity.findViewById(R.id.tv_us_before_after_price);
        assertEquals("5.20", extended.getText().toString());

        extended.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap fills the extended price, not last done or the market price.
        assertEquals("5.20", ((DealPriceInputView2) activity.findViewById(R.id.div_price)).getInputEt().getText().toString());
    }
}
