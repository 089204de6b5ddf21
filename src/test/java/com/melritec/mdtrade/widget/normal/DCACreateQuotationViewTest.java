/*
 * Drives the DCA form's quote strip against the test form host. It puts a quote with last done
 * 10.50 and previous close 10.00 into the host's view model, asks the strip to refresh, then reads
 * its text views, colour and tap result. The strip reads the quote through the host given to
 * setDealStockInterface and reports a tap through its watcher, so both are wired before
 * refreshDetail runs. AccountColours.install sets the colours the assertion compares against, and
 * tearDown undoes it.
 */
package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.android.mdtrade.export.entity.BaseQuoteDetail;
import com.melritec.trade.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dealstock.DealStockWatcher;
import com.melritec.mdtrade.AccountColours;

/** The DCA form's quote strip: last done with its change from the previous close; a tap on it fills the price. */
@RunWith(RobolectricTestRunner.class)
public class DCACreateQuotationViewTest {

    @After
    public void tearDown() throws Exception {
        // An @After method runs even when the test fails, so a failed run cannot leave the
        // installed colours in place for later tests.
        AccountColours.restore();
    }

    @Test
    public void quoteShowsChangeAndTapFillsThePrice() throws Exception {
        AccountColours.install();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DealFormHost form = new DealFormHost(activity);
        form.getDealInfo().counterId = "ST/US/AAPL";
        BaseQuoteDetail detail = new BaseQuoteDetail();
        detail.setCounter_id("ST/US/AAPL");
        detail.setLast_done("10.50");
        detail.setPrev_close("10.00");
        // The quote goes into the live data the strip reads on refresh; setValue is allowed here
        // because the test body runs on the main thread.
        form.model.getQuoteDetailLive().setValue(detail);
        List<String> filled = new ArrayList<>();
        DCACreateQuotationView strip = new DCACreateQuotationView(activity, null);
        // The anonymous watcher overrides only fillPrice and records each price, so the final list
        // holds one entry per fill.
        strip.setWatcher(new DealStockWatcher() {
            @Override
            public void fillPrice(String price, boolean assign) {
                filled.add(price);
            }
        });
        // The strip is made the activity's content so that findViewById and performClick act on an
        // attached view.
        activity.setContentView(strip);
        strip.setDealStockInterface(form);

        strip.refreshDetail();

        assertEquals("10.50", ((TextView) strip.findViewById(R.id.tv_last_done)).getText().toString());
        // Worked numbers: 10.50 − 10.00 gives +0.50, and 0.50 / 10.00 gives 5%, shown signed with
        // two decimals.
        assertEquals("+0.50", ((TextView) strip.findViewById(R.id.tv_change_amount)).getText().toString());
        assertEquals("+5.00%", ((TextView) strip.findViewById(R.id.tv_change_rate)).getText().toString());
        // Last done is above the previous close, so the up colour is expected.
        assertEquals(AccountColours.UP, ((TextView) strip.findViewById(R.id.tv_last_done)).getCurrentTextColor());
        strip.findViewById(R.id.tv_last_done).performClick();
        // One tap must fill exactly the last-done text, and only once.
        assertEquals(List.of("10.50"), filled);
    }
}
