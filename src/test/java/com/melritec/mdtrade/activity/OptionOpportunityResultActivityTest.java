/*
 * Opens the option opportunity result screen with parcelled opportunity data and drives it through
 * quote-centre pushes and the contract change dialog. Option-price pushes are fed straight into
 * the quote data centre as serialized protobuf messages. The main looper is then advanced by the
 * screen's rebind delay, and the price text is read back. Colours are installed for each test and
 * restored after it. The local backend and the activity controller are shared between a test and
 * tearDown.
 */
package com.melritec.mdtrade.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melritec.common.global.entity.StockHold;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.quotews.QuoteWsCommand;
import com.melritec.mdtrade.AccountColours;
import com.melritec.mdtrade.data.entity.OptionOpportunity;
import com.melritec.mdtrade.data.entity.OptionOpportunityData;
import com.melritec.trade.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.BackendTestSupport;
import backend.LocalBackend;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass.QuoteOptionPrice;

/**
 * The option opportunity result: the contract's price follows the quote centre's option-price
 * pushes (one rebind 300 ms after a push); another contract is chosen in the change dialog, which
 * refuses a malformed expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionOpportunityResultActivityTest {
    /**
     * Each test starts the backend itself, and tearDown shuts it down.
     */
    private LocalBackend backend;
    /**
     * Only the push test keeps a controller. The first test runs its whole lifecycle inline, so
     * tearDown skips the screen when this is null.
     */
    private ActivityController<OptionOpportunityResultActivity> screen;

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        AccountColours.restore();
        backend.shutdown();
    }

    /**
     * Reads the displayed text of a TextView found by id under the given root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** An opportunity opened before its contract was known is closed without error. */
    @Test
    public void aResultWithoutAContractCloses() throws Exception {
        backend = BackendTestSupport.start();
        AccountColours.install();
        OptionOpportunityData data = new OptionOpportunityData();
        // The holding is empty and no contract id is set, so the screen has no contract to show.
        data.setStockHold(new StockHold());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionOpportunityResultActivity.class)
                .putExtra(OptionOpportunityResultActivity.Companion.getExtraKey(), data);
        // The whole lifecycle runs at once. The test passes as long as nothing throws.
        Robolectric.buildActivity(OptionOpportunityResultActivity.class, intent).setup().pause().stop().destroy();
    }

    @Test
    public void pushedPriceIsShownAndAnotherContractCanBeChosen() throws Exception {
        backend = BackendTestSupport.start();
        AccountColours.install();
        StockHold hold = new StockHold();
        hold.counter_id = "ST/US/AAPL";
        hold.showCode = "AAPL";
        hold.showName = "Apple";
        hold.quantity = "300";
        hold.interestEligibleQty = "300";
        OptionOpportunityData data = new OptionOpportunityData();
        data.setStockHold(hold);
        // This counter id is the one the screen must match when it filters pushes.
        data.setOptionCounterId("OP/US/AAPL250620C200000");
        data.setOptionLastDone("3.20");
        data.setStrikePrice("200");
        data.setExpireDate("20250620");
        data.setContractDirection("C");
        data.setOptionOpportunity(OptionOpportunity.YIELD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionOpportunityResultActivity.class)
                .putExtra(OptionOpportunityResultActivity.Companion.getExtraKey(), data);
        screen = Robolectric.buildActivity(OptionOpportunityResultActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        // Before any push, the price shown is the last done value from the intent.
        assertEquals("3.20", text(root, R.id.tv_option_price));

        QuoteOptionPrice other = QuoteOptionPrice.newBuilder().setCounterId("OP/US/AAPL250620C210000").setLastDone("1.10").build();
        QuoteOptionPrice mine = QuoteOptionPrice.newBuilder().setCounterId("OP/US/AAPL250620C200000").setLastDone("3.45").build();
        // A push for another contract comes first and must not change the price. Only the push
        // whose counter id matches is applied.
        QuoteDataCenter.getInstance().onPush(QuoteWsCommand.PUSH_OPTION_PRICE, other.toByteArray());
        QuoteDataCenter.getInstance().onPush(QuoteWsCommand.PUSH_OPTION_PRICE, mine.toByteArray());
        // Advancing 300 ms is long enough for the single delayed rebind that follows a push.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("3.45", text(root, R.id.tv_option_price));

        root.findViewById(R.id.btn_modify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The change dialog is found by the tag "OptionChanceDialog_HK", even though the holding
        // is a US stock.
        View dialog = ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("OptionChanceDialog_HK")).requireView();
        ((EditText) dialog.findViewById(R.id.et_expire_date)).setText("2025-07");
        dialog.findViewById(R.id.btn_option_confirm).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_option_error).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_expire_date)).setText("20250718");
        ((EditText) dialog.findViewById(R.id.et_strike_price)).setText("210");
        dialog.findViewById(R.id.btn_option_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected code is built from the same data class with the newly chosen values, so the
        // test does not hard-code the code's format.
        OptionOpportunityData chosen = new OptionOpportunityData();
        chosen.setStockHold(hold);
        chosen.setStrikePrice("210");
        chosen.setExpireDate("20250718");
        chosen.setContractDirection("C");
        assertEquals(chosen.getOptionShowCode(), text(root, R.id.tv_option_code));
        // This counter id follows the same pattern as the first: 250718 for the expiry 20250718,
        // C, and 210000 for strike 210. The screen must now listen to this contract.
        QuoteDataCenter.getInstance().onPush(QuoteWsCommand.PUSH_OPTION_PRICE,
                QuoteOptionPrice.newBuilder().setCounterId("OP/US/AAPL250718C210000").setLastDone("2.05").build().toByteArray());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("2.05", text(root, R.id.tv_option_price));
    }
}
