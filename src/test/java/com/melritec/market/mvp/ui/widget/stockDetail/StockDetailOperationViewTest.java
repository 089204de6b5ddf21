/*
 * Drives StockDetailOperationView, the stock detail action bar, inside a TestStockPage against a
 * local backend started per test. Each test logs a member in and makes the bar the page's content.
 * It then gives the bar the page's counter id, calls loaded() and idles the main looper, so the
 * bar's answers arrive before anything is tapped. Buy goes through the trade password dialog to an
 * order intent. The more sheet is reached by laying out the bar's item list and tapping the item
 * titled with the more string. Started activities are read back from the application shadow, not
 * shown.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;
import com.melritec.market.mvp.ui.activity.StockDetailPageSettingActivity;
import com.melritec.market.mvp.ui.utils.StockDetailTabUtil;
import com.melritec.mdtrade.dialogs.TradePasswordDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.trade.TradeSessionEndpoint;

/**
 * The stock detail's action bar: for a counter the stand-in gateway lists trading channels for, a
 * member with a trade account gets buy and sell; buy asks for the trade password and then opens
 * the order page (/trade/stock_deal) for the counter, buying. "More" opens the sheet whose price
 * alert entry opens the counter's alert page, and whose page settings put the chosen tab first.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailOperationViewTest {
    /**
     * Set by the buy test and by openMoreSheet; tearDown shuts it down only when one was started.
     */
    private LocalBackend backend;

    @After
    public void tearDown() {
        if (backend != null) backend.shutdown();
        // The login lives in the AccountManager singleton and outlasts the test, so it is cleared
        // to keep the next test from starting signed in.
        AccountManager.getInstance().clearLogin();
    }

    @Test
    public void buyAsksTheTradePasswordThenOpensTheOrderPageOfTheCounter() throws Exception {
        backend = BackendTestSupport.start();
        // The endpoint accepts this password; the same digits are typed into the dialog below, and
        // any other entry would leave no order intent to read.
        backend.endpoints(TradeSessionEndpoint.class).setTradePassword("", "246810");
        AccountTestLogin.logIn(backend, "13900000077", true);
        AccountTestLogin.loadAccounts();
        ((TradeService) RouteTable.tradeService().route().get()).resetTrade();
        // A bare page built for the test; its counterId field is what the bar is given below.
        ActivityController<TestStockPage> controller = Robolectric.buildActivity(TestStockPage.class).setup();
        TestStockPage page = controller.get();
        StockDetailOperationView bar = new StockDetailOperationView(page, null);
        page.setContentView(bar);
        // The counter id is set before loaded(), so the bar's queries are for this counter; the
        // idle then delivers the answers that make buy and sell visible.
        bar.setCounterId(page.counterId);
        page.loaded();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, bar.getTv_buy().getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(com.melritec.market.R.id.tv_sell).getVisibility());
        bar.getTv_buy().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its tag and used straight away, so a missing dialog fails here
        // with a null pointer rather than a later assertion.
        View password = ((DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(TradePasswordDialog.TAG)).requireView();
        ((EditText) password.findViewById(com.melritec.trade.R.id.trade_password_input)).setText("246810");
        password.findViewById(com.melritec.trade.R.id.trade_password_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.melritec.mdtrade.activity.DealStockActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("ST/US/AAPL", order.getStringExtra("counter_id"));
        DealInfoBean deal = order.getParcelableExtra("deal_info");
        assertEquals("ST/US/AAPL", deal.counterId);
        // The test expects direction 1 for an order opened from buy.
        assertEquals(1, deal.getDirection());
        // Destroys the page so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void moreOpensTheSheetWhosePriceAlertOpensTheCountersAlertPage() throws Exception {
        ActivityController<TestStockPage> controller = Robolectric.buildActivity(TestStockPage.class).setup();
        ListView entries = openMoreSheet(controller.get());
        // The price alert entry is expected first; checking its string guards against the sheet's
        // entries being reordered.
        assertEquals(controller.get().getString(com.melritec.market.R.string.market_operation_notice), entries.getAdapter().getItem(0));
        entries.performItemClick(null, 0, 0);

        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The alert page is opened through a route whose path and counter id end up in the
        // intent's extras, so the test matches the extras' string form instead of a named key.
        assertTrue(String.valueOf(alert.getExtras()).contains("/quote/remind?counter_id=ST/US/AAPL"));
        controller.pause().stop().destroy();
    }

    @Test
    public void moreSheetsPageSettingPutsTheChosenFirstTabFirst() throws Exception {
        ActivityController<TestStockPage> controller = Robolectric.buildActivity(TestStockPage.class).setup();
        ListView entries = openMoreSheet(controller.get());
        // Page settings is expected at index 4, checked by its string before the click for the
        // same reason as the alert entry.
        assertEquals(controller.get().getString(com.melritec.market.R.string.market_operation_page_setting), entries.getAdapter().getItem(4));
        entries.performItemClick(null, 4, 4);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is built into the settings activity, so its own tab summary and radio
        // buttons can be driven.
        StockDetailPageSettingActivity setting = Robolectric.buildActivity(StockDetailPageSettingActivity.class, opened).setup().get();
        TextView tabs = setting.findViewById(com.melritec.market.R.id.tv_page_setting_tabs);
        assertTrue(tabs.getText().toString().startsWith("Quote · "));
        ((RadioButton) setting.findViewById(com.melritec.market.R.id.rb_page_setting_overview)).setChecked(true);
        // Checking the overview radio button updates the summary at once, without a looper turn,
        // and moves Quote to second place.
        assertTrue(tabs.getText().toString().startsWith("Overview · Quote"));
        // loadTabOrder reads back the stored choice, showing that it was saved and not only
        // displayed; the test expects 2 after overview was picked.
        assertEquals(2, StockDetailTabUtil.loadTabOrder());
        controller.pause().stop().destroy();
    }

    /** Logs a member in, puts the action bar on the page and taps its "more" item: the sheet's entries. */
    private ListView openMoreSheet(TestStockPage page) throws Exception {
        // Same sequence as the buy test: backend, login and accounts, then bar content, counter id
        // and loaded().
        backend = BackendTestSupport.start();
        AccountTestLogin.logIn(backend, "13900000077", true);
        AccountTestLogin.loadAccounts();
        StockDetailOperationView bar = new StockDetailOperationView(page, null);
        page.setContentView(bar);
        bar.setCounterId(page.counterId);
        page.loaded();
        shadowOf(Looper.getMainLooper()).idle();

        // The list is measured and laid out by hand so it has child views to walk; 1080 by 200
        // gives the items room.
        RecyclerView items = bar.findViewById(com.melritec.market.R.id.rv_operation);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 200);
        String more = page.getString(com.melritec.market.R.string.market_operation_more);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the items' click debounce
        // Items are matched by title rather than position. If none matches, nothing is clicked and
        // the sheet lookup below fails.
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (more.contentEquals(((TextView) item.findViewById(com.melritec.market.R.id.tv_title)).getText())) item.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is taken as the page's first fragment; nothing else is added to this bare
        // page.
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().getFragments().get(0);
        return ((AlertDialog) sheet.getDialog()).getListView();
    }
}
