/*
 * Unit tests that drive StockDetailTemplate.INSTANCE directly, with no activity: each check writes
 * one row into a new TextView through bindStockDetail, bindOptionDetail or bindWarrantDetail and
 * reads back its text or colour. The stock and option helpers first set the view to "--", so a row
 * the template leaves alone still reads "--". The checks cover per-market turnover and float
 * rules, market value, P/E, option and warrant figures, and the rise and fall colours of the day's
 * prices.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.market.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lb.quote.gateway.OptionDetailResponseOuterClass.OptionDetailResponse;

/** The template's rows: market rules, loss/missing branches, price colours, option and warrant figures. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTemplateTest {
    /**
     * The Robolectric application, used both as the Context the template binds with and to build
     * each TextView.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shared singleton template, so every test binds through the same instance.
     */
    private final StockDetailTemplate template = StockDetailTemplate.INSTANCE;

    @Test
    public void stockRowsFollowTheirMarketRules() {
        // A-share volume is in lots: turnover ratio 20,000 lots of a 1,000,000,000 float = 0.20%
        StockDetail cn = stock("ST/SH/600519", "1700", "1680");
        // 20,000 lots reading as 0.20% means each lot counts as 100 shares: 2,000,000 /
        // 1,000,000,000 = 0.002.
        cn.setAmount("20000");
        // Total shares differ from the float on purpose: dividing by them would give about 0.16%,
        // so 0.20% proves the float is the divisor for A-shares.
        cn.setTotal_shares("1256197800");
        cn.setCirculating_shares("1000000000");
        assertEquals("0.20%", bind(cn, StockDetailParamsItem.TUROVER_RATIO));
        // US turnover is against total shares; a missing US float shows "--", a missing SG float 0
        StockDetail us = stock("ST/US/AAPL", "190", "188");
        us.setAmount("2000000");
        us.setTotal_shares("100000000");
        us.setCirculating_shares("50000000");
        // 2,000,000 / 100,000,000 = 2.00%; the float of 50,000,000 would give 4.00%, so this
        // proves US turnover ignores the float.
        assertEquals("2.00%", bind(us, StockDetailParamsItem.TUROVER_RATIO));
        us.setCirculating_shares(null);
        assertEquals("--", bind(us, StockDetailParamsItem.FLOAT_SHARES));
        // This SG stock never has its circulating shares set, yet it shows 0.00shares rather than
        // "--".
        assertEquals("0.00shares", bind(stock("ST/SG/D05", "30", "30"), StockDetailParamsItem.FLOAT_SHARES));

        // a server market cap wins over price x shares
        assertEquals("19.00B", bind(us, StockDetailParamsItem.MARKET_VALUE));
        // The 19.00B just checked is price × total shares, 190 × 100,000,000 = 19,000,000,000;
        // once a market cap is set, 2,900,000,000,000 is shown as 2.90T.
        us.setMarket_cap("2900000000000");
        assertEquals("2.90T", bind(us, StockDetailParamsItem.MARKET_VALUE));

        // P/E of a loss-making company, and of one with no EPS (the row keeps its "--")
        us.setEps_ttm("-1.5");
        // A negative trailing EPS, here -1.5, shows the word Loss instead of a ratio.
        assertEquals("Loss", bind(us, StockDetailParamsItem.PE_TTM));
        us.setEps_ttm("");
        assertEquals("--", bind(us, StockDetailParamsItem.PE_TTM));
        // A lower-case currency comes out upper-cased.
        us.setCurrency("usd");
        assertEquals("USD", bind(us, StockDetailParamsItem.CURRENCY));
        // With total shares set to 0, the max-supply row is left alone and keeps its "--".
        us.setTotal_shares("0");
        assertEquals("--", bind(us, StockDetailParamsItem.FICTITIOUS_ASSETS_MAX_SUPPLY));
    }

    @Test
    public void dayPricesTakeTheRiseOrFallColour() {
        // The up and down colours come from the account service, so the checks hold whatever
        // colour scheme the user has set.
        AccountService account = (AccountService) RouteTable.router.accountService().provider().get();
        StockDetail detail = stock("ST/HK/700", "380", "370");
        // The high of 385 lies above the previous close of 370 and the low of 360 below it, so the
        // high takes the up colour and the low the down colour.
        detail.setHigh("385");
        detail.setLow("360");
        TextView high = view(detail, StockDetailParamsItem.HIGH);
        assertEquals("385.00", high.getText().toString());
        assertEquals(account.getUpColor(), high.getCurrentTextColor());
        assertEquals(account.getDownColor(), view(detail, StockDetailParamsItem.LOW).getCurrentTextColor());
        // the previous close is no day price: normal text colour
        assertEquals(ContextCompat.getColor(context, R.color.text_color_1),
                view(detail, StockDetailParamsItem.PRE_CLOSE).getCurrentTextColor());
    }

    @Test
    public void optionAndWarrantFigures() {
        // A call option with strike 100, last price 7, previous close 6.5 and implied volatility
        // 0.3, expiring 60 days from today.
        OptionDetailResponse call = OptionDetailResponse.newBuilder().setCounterId("OP/US/AAPL260116C100000")
                .setDirection("C").setStrikePrice("100").setLastDone("7").setPrevClose("6.5")
                .setImpliedVolatility("0.3").setExpireDate(day(60)).build();
        // An underlying price of 105 puts the call 5 in the money.
        StockDetail underlying = stock("ST/US/AAPL", "105", "104");
        // call: intrinsic 105 - 100 = 5, time value 7 - 5 = 2; premium (100 + 7 - 105) / 105
        assertEquals("5.000", bindOption(call, StockDetailParamsItem.OPTION_INTRINSIC_VALUE, underlying));
        assertEquals("2.000", bindOption(call, StockDetailParamsItem.OPTION_TIME_VALUE, underlying));
        // (100 + 7 - 105) / 105 = 2 / 105 ≈ 0.019, shown as 1.90%.
        assertEquals("1.90%", bindOption(call, StockDetailParamsItem.OPTION_PREMIUM, underlying));
        // Delta is checked only by range: above 0.5 because the call is in the money, and below 1.
        double callDelta = Double.parseDouble(bindOption(call, StockDetailParamsItem.OPTION_DELTA, underlying));
        assertTrue(callDelta > 0.5 && callDelta < 1);
        // The put is the same contract with only the direction flipped, so its delta must come out
        // negative.
        OptionDetailResponse put = call.toBuilder().setDirection("P").build();
        assertTrue(Double.parseDouble(bindOption(put, StockDetailParamsItem.OPTION_DELTA, underlying)) < 0);
        assertEquals("60 days", bindOption(call, StockDetailParamsItem.OPTION_EXERCISE_DATE_TO_NOW, underlying));
        // An expiry three days in the past shows Expired instead of a day count.
        assertEquals("Expired", bindOption(call.toBuilder().setExpireDate(day(-3)).build(),
                StockDetailParamsItem.OPTION_EXERCISE_DATE_TO_NOW, underlying));
        // an underlying with no price is refused: the premium shows "--"
        assertEquals("--", bindOption(call, StockDetailParamsItem.OPTION_PREMIUM, stock("ST/US/AAPL", "", "104")));

        // Warrant figures are worked from the last price, the conversion ratio and the strike; no
        // underlying is passed.
        WarrantDetail warrant = new WarrantDetail();
        warrant.setCounter_id("WT/HK/12345");
        warrant.setLast_done("0.25");
        warrant.setConversion_ratio("10");
        warrant.setStrike_price("100");
        warrant.setCategory("call");
        // Conversion price is the last price times the ratio: 0.25 × 10 = 2.500.
        assertEquals("2.500", bindWarrant(warrant, StockDetailParamsItem.WARRANT_CONVERSION_PRICE));
        // A call breaks even at the strike plus the conversion price: 100 + 2.5 = 102.500.
        assertEquals("102.500", bindWarrant(warrant, StockDetailParamsItem.WARRANT_BREAK_EVEN_POINT));
        warrant.setCategory("put");
        // A put breaks even at the strike minus the conversion price: 100 - 2.5 = 97.500.
        assertEquals("97.500", bindWarrant(warrant, StockDetailParamsItem.WARRANT_BREAK_EVEN_POINT));

        // an unknown template id is laid out as a stock
        assertEquals(template.getTemplate(1), template.getTemplate(99));
    }

    /**
     * Sets only the counter id, last price and previous close; each test sets any other field it
     * needs.
     */
    private static StockDetail stock(String counterId, String lastDone, String prevClose) {
        StockDetail detail = new StockDetail();
        detail.setCounter_id(counterId);
        detail.setLast_done(lastDone);
        detail.setPrev_close(prevClose);
        return detail;
    }

    /**
     * Binds one row into a fresh view preset to "--", using a two-decimal format.
     */
    private TextView view(StockDetail detail, StockDetailParamsItem item) {
        TextView view = new TextView(context);
        view.setText("--");
        template.bindStockDetail(detail, item, view, context, NumberFormatUtils.getDecimalFormat(2), false);
        return view;
    }

    private String bind(StockDetail detail, StockDetailParamsItem item) {
        return view(detail, item).getText().toString();
    }

    /**
     * Like the stock helper, presets "--", so an underlying the template refuses leaves that text
     * in place.
     */
    private String bindOption(OptionDetailResponse option, StockDetailParamsItem item, StockDetail underlying) {
        TextView view = new TextView(context);
        view.setText("--");
        template.bindOptionDetail(option, item, view, context, underlying);
        return view.getText().toString();
    }

    /**
     * Unlike the other helpers, the view is not preset, so a row the template does not fill reads
     * as an empty string.
     */
    private String bindWarrant(WarrantDetail warrant, StockDetailParamsItem item) {
        TextView view = new TextView(context);
        template.bindWarrantDetail(warrant, item, view, context, null);
        return view.getText().toString();
    }

    /** The date this many days from today, as the gateway sends expiries (yyyyMMdd). */
    private static String day(int fromToday) {
        // Adds fromToday whole days of 86,400,000 ms to the current time and formats the result in
        // the default time zone; for example, day(60) is 5,184,000,000 ms ahead.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() + fromToday * 86_400_000L));
    }
}
