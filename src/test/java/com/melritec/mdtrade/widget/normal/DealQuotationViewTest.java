package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.mdtrade.AccountColours;
import com.melritec.trade.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.quote.QuotePushServer;
import dealstock.DealStockWatcher;

/**
 * The deal form's quotation: the quote centre's pushed quote of the counter shows as last done with
 * its change from the previous close, the form hears it, and a tap on last done fills the price.
 */
@RunWith(RobolectricTestRunner.class)
public class DealQuotationViewTest {
    private QuotePushServer server;

    @After
    public void tearDown() throws Exception {
        QuoteDataCenter.getInstance().getQuoteClient().quitWs();
        if (server != null) server.shutdown();
        AccountColours.restore();
    }

    @Test
    public void pushedQuoteShowsWithItsChangeAndTapFillsThePrice() throws Exception {
        AccountColours.install();
        server = new QuotePushServer().start();
        QuoteDataCenter center = QuoteDataCenter.getInstance();
        center.getQuoteClient().setWsUrl(server.url());
        LinkedBlockingQueue<Integer> arrived = new LinkedBlockingQueue<>();
        center.getQuoteClient().addPushListener((command, body) -> arrived.add(command));
        center.getQuoteClient().connect();
        center.subscribeQuotes(Collections.singletonList("ST/US/AAPL"));
        assertEquals(Integer.valueOf(101), arrived.poll(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        StockDetail pushed = center.getCachedDetail("ST/US/AAPL");
        assertNotNull(pushed);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DealFormHost form = new DealFormHost(activity);
        form.getDealInfo().counterId = "ST/US/AAPL";
        List<String> heard = new ArrayList<>();
        DealQuotationView quotation = new DealQuotationView(activity, null);
        quotation.setWatcher(new DealStockWatcher() {
            @Override
            public void onQuoteChanged(String lastDone, String prevClose) {
                heard.add(lastDone + "/" + prevClose);
            }

            @Override
            public void fillPrice(String price, boolean assign) {
                heard.add("fill " + price);
            }
        });
        activity.setContentView(quotation);
        quotation.setDealStockInterface(form);

        TextView lastDone = quotation.findViewById(R.id.tv_last_done);
        assertEquals(pushed.getLast_done(), lastDone.getText().toString());
        double change = MathUtils.subtract(pushed.getLast_done(), "190.00");
        assertEquals(QuoteUtils.formatChange(change, QuoteUtils.getDecimalDigits(pushed.getLast_done())),
                ((TextView) quotation.findViewById(R.id.tv_change_amount)).getText().toString());
        int colour = change > 0 ? AccountColours.UP : change < 0 ? AccountColours.DOWN : AccountColours.FLAT;
        assertEquals(colour, lastDone.getCurrentTextColor());
        assertEquals(View.VISIBLE, quotation.findViewById(R.id.ll_price).getVisibility());
        assertEquals(pushed.getLast_done() + "/190.00", heard.get(0));

        lastDone.performClick();
        assertEquals("fill " + pushed.getLast_done(), heard.get(heard.size() - 1));
    }
}
