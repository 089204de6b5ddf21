/*
 * Robolectric tests of the wealth record screens, run against a local backend. Fund flows and
 * withdrawal records are seeded through WealthRecordsEndpoints, and each screen is reached by its
 * route through open(). Assertions read both the list adapters and the query parameters of the
 * last recorded backend call. setUp logs member ACC1 in and locks its trade session, so the
 * withdrawal screens first need the trade password entered by openWithdrawRecords(). pick() drives
 * the filter dialog that the filter button opens, and tearDown destroys the last opened activity,
 * shuts the backend and clears session and login.
 */
package com.melritec.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.common.router.Route;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.utils.AccountTypeUtils;
import com.melritec.wealth.mvp.ui.activity.FundRecordActivity;
import com.melritec.wealth.mvp.ui.activity.WithdrawDetailActivity;
import com.melritec.wealth.mvp.ui.activity.WithdrawRecordsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.WealthRecordsEndpoints;

@RunWith(RobolectricTestRunner.class)
public class WealthRecordsTest {
    private LocalBackend backend;
    private WealthRecordsEndpoints records;
    private ActivityController<?> controller;
    /**
     * Static but reassigned to ACC1 in every setUp; it also serves as the login's member id and as
     * the suffix of its token, giving session-ACC1.
     */
    private static String accountId;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        accountId = "ACC1";
        // The backend starts before any login or endpoint lookup, since both go through it.
        backend = BackendTestSupport.start();
        records = backend.endpoints(WealthRecordsEndpoints.class);
        // the member ACC1 is logged in (its id is the records' account id); its trade session is locked
        com.melritec.account.mvp.model.entity.Login login = new com.melritec.account.mvp.model.entity.Login();
        login.token = "session-" + accountId;
        login.member_id = accountId;
        com.melritec.account.AccountManager.getInstance().setLogin(login);
        // Sets the trade password that openWithdrawRecords() later types in; resetTrade then
        // leaves the trade session locked, so the withdrawal screen has to ask for it.
        backend.endpoints(backend.trade.TradeSessionEndpoint.class).setTradePassword("", "135790");
        com.melritec.common.router.RouteTable.tradeService().route().get().resetTrade();
    }

    @After
    public void tearDown() {
        // Only the most recently opened activity is held here; it is driven through pause, stop
        // and destroy before the backend shuts down.
        if (controller != null) controller.pause().stop().destroy();
        backend.shutdown();
        AccountTypeUtils.UserSession.clear();
        com.melritec.account.AccountManager.getInstance().clearLogin();
    }

    /**
     * Navigates by route instead of building the activity directly, so the route mapping is
     * checked too: the intent the router started must name type, and that same intent, extras
     * included, builds the activity. Idling the main looper after setup lets the first load's
     * posted callbacks fill the screen before the caller asserts.
     */
    private <T extends android.app.Activity> T open(String path, Class<T> type) {
        Route.path(path).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, started).setup();
        controller = c;
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Checks the boxes labelled [labels] in the open filter dialog and confirms it. */
    private static void pick(String... labels) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        for (String label : labels) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // findViewsWithText matches any text containing the label, ignoring case, so the check
            // below keeps only check boxes whose text equals the label exactly; a label with no
            // match is passed over without error.
            root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v instanceof CheckBox && label.contentEquals(((CheckBox) v).getText())) ((CheckBox) v).setChecked(true);
            }
        }
        // Confirming sends a new query; the idle lets its answer reach the list before the caller
        // reads it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fundRecordsListTheAccountsFlowsOfItsBusinessesAndFilterByDirection() {
        // a member of the stand-in: the remote configuration gives the business types with the account's info
        String member = com.melritec.account.AccountTestLogin.logIn(backend, "13900000088", true).memberId;
        com.melritec.account.AccountTestLogin.loadAccounts();
        // One second of main-looper time lets work posted by the login and the account load run
        // before the screen is opened.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        records.addFlow(member, "Deposit", "deposits_and_withdrawals", "2", "HKD", "5000.00", 1_780_000_000L);
        records.addFlow(member, "Buy AAPL", "stocks_and_warrants", "1", "USD", "1200.00", 1_781_000_000L);
        records.addFlow(member, "IPO allotment", "ipo", "1", "HKD", "300.00", 1_781_100_000L);
        records.addFlow("ACC2", "Deposit", "deposits_and_withdrawals", "2", "HKD", "10.00", 1_781_200_000L);

        FundRecordActivity activity = open("/fortune/record", FundRecordActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_records);
        // two months: the deposit; the buy and the IPO allotment (the other account's flow is not listed)
        assertEquals(5, list.getAdapter().getItemCount());
        // The first request asks for pages of 20 items.
        assertEquals("20", backend.lastCall("/v6/portfolio/transactionhistory").param("size"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_filter_pick).getVisibility());
        activity.findViewById(R.id.tv_filter_pick).performClick();
        // Choosing direction In and the cash business narrows the query; the expected count of 2
        // is the deposit and its month header.
        pick("In", activity.getString(R.string.wealth_fund_filter_biz_cash));
        assertEquals("2", backend.lastCall("/v6/portfolio/transactionhistory").param("category"));
        assertEquals("deposits_and_withdrawals", backend.lastCall("/v6/portfolio/transactionhistory").param("current_business_type"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void withdrawRecordsShowAPageOf20AndFilterByState() {
        // 25 withdrawals a minute apart, HKD for even i and USD for odd i; only i == 3 gets state
        // 3, the rest state 2, so the first page holds 20 and a state 3 filter leaves one.
        for (int i = 0; i < 25; i++) {
            records.addWithdrawal("ACC1", i % 2 == 0 ? "HKD" : "USD", "100.00", i == 3 ? 3 : 2, 1_780_000_000L + i * 60);
        }
        WithdrawRecordsActivity activity = openWithdrawRecords();
        RecyclerView list = activity.findViewById(R.id.market_rv_deposit_withdraw_records);
        // one month header and the first page of 20
        assertEquals(21, list.getAdapter().getItemCount());
        // Page numbering starts at 1 for the first request.
        assertEquals("1", backend.lastCall("/v6/portfolio/withdraw/record").param("page"));

        activity.findViewById(R.id.tv_filter_pick).performClick();
        pick("Rejected");
        // Rejected is sent as states=3; the 2 items left are the i == 3 withdrawal and its month
        // header.
        assertEquals("3", backend.lastCall("/v6/portfolio/withdraw/record").param("states"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The withdrawal records wait for the trade login: the member gives the trade password. */
    private WithdrawRecordsActivity openWithdrawRecords() {
        // The route opens the list with the trade password dialog on top, found by its fragment
        // tag; requireView throws if the dialog has no view yet.
        WithdrawRecordsActivity activity = open("/fortune/withdraw/record_list", WithdrawRecordsActivity.class);
        View password = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(com.melritec.mdtrade.dialogs.TradePasswordDialog.TAG)).requireView();
        ((android.widget.EditText) password.findViewById(com.melritec.trade.R.id.trade_password_input)).setText("135790");
        // Confirming with the password set in setUp unlocks trade; the idle lets the records load
        // that was waiting for it complete.
        password.findViewById(com.melritec.trade.R.id.trade_password_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(android.app.Activity page, int id) {
        // Casts to TextView, so id must name one; returns its current text as a String.
        return ((android.widget.TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aWithdrawalRowOpensItsDetailAndAnotherAccountsIsRefused() {
        records.addWithdrawal("ACC1", "USD", "250.00", 2, 1_780_000_000L);
        records.addWithdrawal("ACC2", "HKD", "10.00", 2, 1_780_000_060L);
        RecyclerView list = openWithdrawRecords().findViewById(R.id.market_rv_deposit_withdraw_records);
        // Position 1 is the ACC1 withdrawal below its month header at 0; the ACC2 withdrawal is
        // not in the list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WithdrawDetailActivity.class.getName(), started.getComponent().getClassName());
        android.app.Activity detail = Robolectric.buildActivity(WithdrawDetailActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amount: 250.00", text(detail, R.id.tv_withdraw_amount));
        assertEquals("Currency: USD", text(detail, R.id.tv_withdraw_currency));
        // State 2 is shown as Completed.
        assertEquals("Status: Completed", text(detail, R.id.tv_withdraw_state));

        // the other account's withdrawal is not this account's to see
        started.putExtra("id", "W2");
        // The same intent, now asking for id W2, builds a fresh detail page, which must show its
        // error view and leave the amount empty.
        detail = Robolectric.buildActivity(WithdrawDetailActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.withdraw_detail_error).getVisibility());
        assertEquals("", text(detail, R.id.tv_withdraw_amount));
    }

    @Test
    public void fundRecordsWithoutAnAccountShowTheErrorPage() {
        com.melritec.account.AccountManager.getInstance().clearLogin(); // signed out: no account
        FundRecordActivity activity = open("/fortune/record", FundRecordActivity.class);
        // With nobody logged in a request still goes out, but without an account_channel
        // parameter, and the page shows its error view.
        assertNull(backend.lastCall("/v6/portfolio/transactionhistory").param("account_channel"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.err_view).getVisibility());
    }
}
