/*
 * Turns quote records into the text and colour of single cells in a stock detail grid. getTemplate
 * returns, for a template number, two ordered lists of StockDetailParamsItem; it builds each
 * layout once in buildTemplate and keeps it in templateCache. The caller then passes each item
 * with its TextView to bindStockDetail, bindWarrantDetail or bindOptionDetail. These pick the
 * source fields for that item, format them through StockDetailTextUtils, OptionCalculator,
 * ColorUtil and similar helpers, and write the text. Each bind method ends with applyPriceColor,
 * which reads back the text just written and colours it against the previous close, so the colour
 * step must come after the text step.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.config

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.ll.chart.compat.ChartBalanceFormat
import com.melritec.android.mdmarket.export.util.MarketDateUtils
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.kotlin.extends_.textToFloat
import com.melritec.common.kotlin.extends_.toFloatOrZero
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.quoteCenter.entity.WarrantDetail
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.core.uitls.MathUtils
import com.melritec.core.uitls.NumberFormatUtils
import com.melritec.core.uitls.NumberUtils
import com.melritec.core.uitls.TextViewUtils
import com.melritec.core.uitls.TimeZoneUtils
import com.melritec.market.R
import com.melritec.market.config.MarketConfig
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailTextUtils
import com.melritec.market.util.ColorUtil
import com.melritec.market.util.OptionCalculator
import skin.support.content.res.SkinCompatResources
import java.text.DecimalFormat
import java.util.Locale
import java.util.TimeZone
import lb.quote.gateway.OptionDetailResponseOuterClass

/**
 * Apart from templateCache, the object holds no state of its own. The bind methods read their
 * arguments plus global lookups such as MarketConfig's interest rate, the current time and the
 * account service, so the same item can be bound again on every quote update.
 */
object StockDetailTemplate {

    /**
     * template int key
     */
    private val templateCache = HashMap<Int, List<List<StockDetailParamsItem>>>()

    /**
     * Returns the same map instance that getTemplate fills, not a copy. Entries put or removed
     * through it change what getTemplate returns, and a removed key is rebuilt by buildTemplate on
     * the next getTemplate call for that key.
     */
    val templateCacheMap: HashMap<Int, List<List<StockDetailParamsItem>>> get() = templateCache

    /**
     * text view 赋值
     * @param stockDetail StockDetail
     * @param stockDetailParamsItem StockDetailParamsItem
     * @param textView TextView
     * @param context Context
     * @param decimalFormat DecimalFormat
     * @param isVAHK Boolean
     */
    fun bindStockDetail(
        stockDetail: StockDetail,
        stockDetailParamsItem: StockDetailParamsItem,
        textView: TextView,
        context: Context,
        decimalFormat: DecimalFormat,
        isVAHK: Boolean = false
    ) {
        // counterId drives every market-dependent choice below: the turnover denominator, the
        // float-share rules and the amount formatting all branch on it or receive it.
        val counterId = stockDetail.counter_id
        // Only stock-type items have branches here. HELP and every WARRANT_ and OPTION_ item fall
        // into the empty else, which leaves the TextView's existing text as it was, but
        // applyPriceColor still runs on it afterwards.
        when (stockDetailParamsItem) {
            StockDetailParamsItem.PRE_CLOSE -> {
                StockDetailTextUtils.setPrevClose(textView, stockDetail.prev_close)
            }
            StockDetailParamsItem.TOTAL_SHARES -> {
                StockDetailTextUtils.setTotalShares(textView, stockDetail.total_shares, context)
            }
            StockDetailParamsItem.TUROVER_RATIO -> {
                // Counters that QuoteUtils marks as turnover-by-total-shares pass total_shares to
                // the turnover helper, and all other counters pass circulating_shares. amount is
                // passed in both cases, so only the share base changes between markets.
                if (QuoteUtils.isTurnoverByTotalShares(counterId)) {
                    StockDetailTextUtils.setTurnoverRatio(textView, stockDetail.amount, stockDetail.total_shares, counterId)
                } else {
                    StockDetailTextUtils.setTurnoverRatio(textView, stockDetail.amount, stockDetail.circulating_shares, counterId)
                }
            }
            StockDetailParamsItem.BALANCE -> {
                StockDetailTextUtils.setBalance(textView, stockDetail.balance, context)
            }
            StockDetailParamsItem.MARKET_VALUE -> {
                // TextUtils.isEmpty treats both null and "" as empty. In that case the value is
                // derived from last_done and total_shares. Otherwise the supplied market_cap is
                // shown; the ?: "" that follows cannot trigger, because the empty check has
                // already excluded null.
                if (TextUtils.isEmpty(stockDetail.market_cap)) {
                    StockDetailTextUtils.setMarketValueByShares(textView, stockDetail.last_done, stockDetail.total_shares, context)
                } else {
                    StockDetailTextUtils.setMarketValue(textView, stockDetail.market_cap ?: "", context)
                }
            }
            StockDetailParamsItem.AMOUNT -> {
                StockDetailTextUtils.setAmount(textView, stockDetail.amount, counterId, context)
            }
            StockDetailParamsItem.OPEN -> {
                StockDetailTextUtils.setOpen(textView, stockDetail.open)
            }
            StockDetailParamsItem.HIGH -> {
                StockDetailTextUtils.setHigh(textView, stockDetail.high)
            }
            // Each P/E variant pairs a different earnings figure with last_done: eps_ttm here,
            // eps_forecast for PE_DYNAMIC and eps for PE_STATIC. PB pairs bps with last_done in
            // the same way.
            StockDetailParamsItem.PE_TTM -> {
                StockDetailTextUtils.setPeTtm(textView, stockDetail.eps_ttm, stockDetail.last_done, context)
            }
            StockDetailParamsItem.PB -> {
                StockDetailTextUtils.setPb(textView, stockDetail.bps, stockDetail.last_done, context)
            }
            StockDetailParamsItem.PE_DYNAMIC -> {
                StockDetailTextUtils.setPeDynamic(textView, stockDetail.eps_forecast, stockDetail.last_done, context)
            }
            StockDetailParamsItem.PE_STATIC -> {
                StockDetailTextUtils.setPeStatic(textView, stockDetail.eps, stockDetail.last_done, context)
            }
            // The EPS items show the earnings figures on their own, without last_done, using the
            // same three fields as the P/E items above.
            StockDetailParamsItem.EPS_DYNAMIC -> {
                StockDetailTextUtils.setEpsDynamic(textView, stockDetail.eps_forecast, context)
            }
            StockDetailParamsItem.EPS_STATIC -> {
                StockDetailTextUtils.setEpsStatic(textView, stockDetail.eps, context)
            }
            StockDetailParamsItem.EPS_TTM -> {
                StockDetailTextUtils.setEpsTtm(textView, stockDetail.eps_ttm, context)
            }
            // The bid/ask ratio is read directly from depth_rate and is not derived from
            // order-book data here.
            StockDetailParamsItem.BID_ASK_RATIO -> {
                StockDetailTextUtils.setBidAskRatio(textView, stockDetail.depth_rate, context)
            }
            StockDetailParamsItem.VOLUME_RATIO -> {
                StockDetailTextUtils.setVolumeRatio(textView, stockDetail.volume_rate)
            }
            // The premium/discount helper receives the whole StockDetail record rather than single
            // fields, so it decides for itself which fields it reads.
            StockDetailParamsItem.DISC_PREM_RATE -> {
                StockDetailTextUtils.setDiscPremRate(textView, stockDetail)
            }
            // ETF_SHARES reuses the total-shares formatter on total_shares, so ETF share counts
            // render the same way as stock share counts.
            StockDetailParamsItem.ETF_SHARES -> {
                StockDetailTextUtils.setTotalShares(textView, stockDetail.total_shares, context)
            }
            // AUM is not read from a field. It is derived by the helper from last_done and
            // total_shares, the same pair that setMarketValueByShares uses.
            StockDetailParamsItem.AUM -> {
                StockDetailTextUtils.setAum(textView, stockDetail.last_done, stockDetail.total_shares, context)
            }
            StockDetailParamsItem.NAV -> {
                // "--" is shown when etf_reference is missing or its nav is null or empty.
                // Otherwise nav is formatted with the caller's decimalFormat, so the caller
                // controls how many decimals the NAV gets.
                val nav = if (stockDetail.etf_reference != null && !TextUtils.isEmpty(stockDetail.etf_reference.nav)) {
                    NumberFormatUtils.format(stockDetail.etf_reference.nav, decimalFormat)
                } else {
                    "--"
                }
                TextViewUtils.setText(textView, nav)
            }
            StockDetailParamsItem.NAV_DATE -> {
                // The NAV date is formatted with the counter's market rules. A missing
                // etf_reference gives "", and an empty result from formatMarketDate is also
                // replaced by "--" just below, so the cell never ends up blank.
                var navDate = if (stockDetail.etf_reference != null) {
                    MarketDateUtils.formatMarketDate(stockDetail.etf_reference.navDate, counterId)
                } else ""
                if (TextUtils.isEmpty(navDate)) {
                    navDate = "--"
                }
                TextViewUtils.setText(textView, navDate)
            }
            StockDetailParamsItem.FLOAT_CAP_VALUE -> {
                // The market tests are tried in order, and the first match decides which call
                // runs. If no test matches, nothing is written and the cell keeps its previous
                // text, which applyPriceColor then colours.
                when {
                    QuoteUtils.isFloatSharesMarket(counterId) || QuoteUtils.isFloatSharesBoard(counterId) -> {
                        StockDetailTextUtils.setFloatCapValue(textView, stockDetail.circulating_shares, stockDetail.last_done, context)
                    }
                    QuoteUtils.isZeroFloatDefaultMarket(counterId) -> {
                        // This branch alone replaces a null circulating_shares with "0" before
                        // formatting. An empty string is not null and is passed through unchanged.
                        StockDetailTextUtils.setFloatCapValue(textView, stockDetail.circulating_shares ?: "0", stockDetail.last_done, context)
                    }
                    QuoteUtils.isFloatSharesOptional(counterId) -> {
                        // Passes circulating_shares as-is, like the first branch, so a null value
                        // reaches the helper without a substitute.
                        StockDetailTextUtils.setFloatCapValue(textView, stockDetail.circulating_shares, stockDetail.last_done, context)
                    }
                }
            }
            StockDetailParamsItem.FLOAT_SHARES -> {
                // Uses the same three market tests in the same order as FLOAT_CAP_VALUE, so for
                // any counter the float share count and the float cap draw on the same
                // circulating_shares handling.
                when {
                    QuoteUtils.isFloatSharesMarket(counterId) || QuoteUtils.isFloatSharesBoard(counterId) -> {
                        StockDetailTextUtils.setFloatShares(textView, stockDetail.circulating_shares, context)
                    }
                    QuoteUtils.isZeroFloatDefaultMarket(counterId) -> {
                        StockDetailTextUtils.setFloatShares(textView, stockDetail.circulating_shares ?: "0", context)
                    }
                    QuoteUtils.isFloatSharesOptional(counterId) -> {
                        StockDetailTextUtils.setFloatShares(textView, stockDetail.circulating_shares, context)
                    }
                }
            }
            StockDetailParamsItem.BPS -> {
                StockDetailTextUtils.setBps(textView, stockDetail.bps, context)
            }
            StockDetailParamsItem.DIVIDEND_TTM -> {
                // The TTM dividend combines dps_rate, dividend_yield and last_done, while
                // DIVIDEND_RATIO_TTM below uses dividend_yield alone.
                StockDetailTextUtils.setDividendTtm(textView, stockDetail.dps_rate, stockDetail.dividend_yield, stockDetail.last_done, context)
            }
            StockDetailParamsItem.DIVIDEND_RATIO_TTM -> {
                StockDetailTextUtils.setDividendRatioTtm(textView, stockDetail.dividend_yield)
            }
            StockDetailParamsItem.LOW -> {
                StockDetailTextUtils.setLow(textView, stockDetail.low)
            }
            StockDetailParamsItem.CURRENCY -> {
                // A null or empty currency becomes "", and any code is uppercased, so "hkd" shows
                // as "HKD".
                var currency = if (TextUtils.isEmpty(stockDetail.currency)) "" else stockDetail.currency
                textView.text = currency.uppercase()
            }
            StockDetailParamsItem.LOW_52_WEEK -> {
                // The 52-week low and high helpers receive the whole record plus the caller's
                // decimalFormat, so they format with the same decimals as the NAV cell.
                StockDetailTextUtils.setLow52Week(context, textView, stockDetail, decimalFormat)
            }
            StockDetailParamsItem.HIGH_52_WEEK -> {
                StockDetailTextUtils.setHigh52Week(context, textView, stockDetail, decimalFormat)
            }
            StockDetailParamsItem.EQUAL -> {
                // EQUAL, DOWN_LOW and RISE_UP show their field text unchanged, and fall back to
                // the market_text_placeholder string when the field is null or empty.
                val equal = if (TextUtils.isEmpty(stockDetail.flatline)) context.getString(R.string.market_text_placeholder) else stockDetail.flatline
                TextViewUtils.setText(textView, equal)
            }
            StockDetailParamsItem.DOWN_LOW -> {
                val fall = if (TextUtils.isEmpty(stockDetail.fall)) context.getString(R.string.market_text_placeholder) else stockDetail.fall
                TextViewUtils.setText(textView, fall)
            }
            StockDetailParamsItem.RISE_UP -> {
                val rise = if (TextUtils.isEmpty(stockDetail.rise)) context.getString(R.string.market_text_placeholder) else stockDetail.rise
                TextViewUtils.setText(textView, rise)
            }
            StockDetailParamsItem.LOT_SIZE -> {
                // Lot size is read from the record's unit field.
                StockDetailTextUtils.setLotSize(textView, stockDetail.unit, context)
            }
            StockDetailParamsItem.AMPLITUDE -> {
                // Amplitude is passed high, low and prev_close, and the helper decides how a
                // missing value renders.
                StockDetailTextUtils.setAmplitude(textView, stockDetail.high, stockDetail.low, stockDetail.prev_close)
            }
            StockDetailParamsItem.FICTITIOUS_ASSETS_24_HOUR_HIGH -> {
                // The 24-hour high and low reuse setHigh and setLow on the same high and low
                // fields as ordinary stocks; only the item, and so its label, differs.
                StockDetailTextUtils.setHigh(textView, stockDetail.high)
            }
            StockDetailParamsItem.AVE_PRICE -> {
                // Average price gets counterId together with last_done, amount and balance, so the
                // helper can apply per-market rules.
                StockDetailTextUtils.setAvePrice(textView, counterId, stockDetail.last_done, stockDetail.amount, stockDetail.balance)
            }
            StockDetailParamsItem.FICTITIOUS_ASSETS_24_HOUR_LOW -> {
                StockDetailTextUtils.setLow(textView, stockDetail.low)
            }
            StockDetailParamsItem.FICTITIOUS_ASSETS_24_HOUR_AMOUNT -> {
                // Unlike AMOUNT, this passes amount_precision, so the amount is formatted with the
                // record's own precision rather than a fixed one.
                StockDetailTextUtils.setAmountWithPrecision(textView, stockDetail.amount, counterId, context, stockDetail.amount_precision)
            }
            StockDetailParamsItem.FICTITIOUS_ASSETS_24_HOUR_BALANCE -> {
                // An empty balance shows common_text_placeholder, which is a different resource
                // from the market_text_placeholder used by EQUAL, DOWN_LOW and RISE_UP. A
                // non-empty balance goes through the ordinary balance formatter.
                if (TextUtils.isEmpty(stockDetail.balance)) {
                    textView.setText(R.string.common_text_placeholder)
                } else {
                    StockDetailTextUtils.setBalance(textView, stockDetail.balance, context)
                }
            }
            StockDetailParamsItem.FICTITIOUS_ASSETS_MAX_SUPPLY -> {
                // Any total_shares that toFloatOrZero turns into 0F, such as "0", shows "--". Any
                // other value is formatted as an amount under the counter's rules.
                if (stockDetail.total_shares.toFloatOrZero() == 0F) {
                    textView.text = "--"
                } else {
                    StockDetailTextUtils.setAmount(textView, stockDetail.total_shares, counterId, context)
                }
            }
            StockDetailParamsItem.FICTITIOUS_ASSETS_MAX_SUPPLY_MARKET_CAP -> {
                // A null or empty total_shares writes nothing and leaves the previous text. This
                // is an emptiness check only, so "0" still reaches the market-value helper.
                if (!TextUtils.isEmpty(stockDetail.total_shares)) {
                    StockDetailTextUtils.setMarketValueByShares(textView, stockDetail.last_done, stockDetail.total_shares, context)
                }
            }
            StockDetailParamsItem.FICTITIOUS_ASSETS_CIRCULATING_SUPPLY -> {
                // Applies the same zero test as FICTITIOUS_ASSETS_MAX_SUPPLY, but to
                // circulating_shares.
                if (stockDetail.circulating_shares.toFloatOrZero() == 0F) {
                    textView.text = "--"
                } else {
                    StockDetailTextUtils.setAmount(textView, stockDetail.circulating_shares, counterId, context)
                }
            }
            StockDetailParamsItem.FICTITIOUS_ASSETS_PARAMS_FLOAT_CAP -> {
                // The float cap uses circulating_shares in place of total_shares. As with the
                // max-supply cap, an empty value writes nothing.
                if (!TextUtils.isEmpty(stockDetail.circulating_shares)) {
                    StockDetailTextUtils.setMarketValueByShares(textView, stockDetail.last_done, stockDetail.circulating_shares, context)
                }
            }
            else -> {
            }
        }
        // prev_close may be null, so "" is passed instead. This call runs for every item,
        // including items whose branch wrote nothing, and it must follow the text assignment
        // because it reads textView.text.
        applyPriceColor(textView, stockDetail.prev_close ?: "", stockDetailParamsItem, isVAHK)
    }

    /**
     * 赋值
     * @param warrantDetail WarrantDetail
     * @param stockDetailParamsItem StockDetailParamsItem
     * @param textView TextView
     * @param context Context
     * @param stockDetail StockDetail?
     */
    fun bindWarrantDetail(warrantDetail: WarrantDetail,
                          stockDetailParamsItem: StockDetailParamsItem,
                          textView: TextView,
                          context: Context,
                          stockDetail: StockDetail?) {
        // Warrant fields come from WarrantDetail. The optional StockDetail is the underlying's
        // record and is consulted only for items that need the underlying's last price.
        val counterId = warrantDetail.counter_id
        // Items without a branch here, including HELP and the option and fictitious-asset items,
        // leave the text unchanged before colouring.
        when (stockDetailParamsItem) {
            StockDetailParamsItem.PRE_CLOSE -> {
                StockDetailTextUtils.setPrevClose(textView, warrantDetail.prev_close)
            }
            StockDetailParamsItem.BALANCE -> {
                StockDetailTextUtils.setBalance(textView, warrantDetail.balance, context)
            }
            StockDetailParamsItem.AMOUNT -> {
                // amount is converted with toString so it can go through the same string-based
                // amount formatter that stocks use.
                StockDetailTextUtils.setAmount(textView, warrantDetail.amount.toString(), counterId, context)
            }
            StockDetailParamsItem.OPEN -> {
                StockDetailTextUtils.setOpen(textView, warrantDetail.open)
            }
            StockDetailParamsItem.HIGH -> {
                StockDetailTextUtils.setHigh(textView, warrantDetail.high)
            }
            StockDetailParamsItem.LOW -> {
                StockDetailTextUtils.setLow(textView, warrantDetail.low)
            }
            StockDetailParamsItem.CURRENCY -> {
                // Unlike in bindStockDetail, the warrant currency is shown without uppercasing.
                val currency = if (TextUtils.isEmpty(warrantDetail.currency)) "" else warrantDetail.currency
                textView.setText(currency)
            }
            StockDetailParamsItem.WARRANT_OUTSTANDING_QTY -> {
                // The outstanding quantity goes through the balance formatter after toString, so
                // it is rendered with the same formatting as a traded balance.
                StockDetailTextUtils.setBalance(textView, warrantDetail.outstanding_qty.toString(), context)
            }
            StockDetailParamsItem.WARRANT_OUTSTANDING_RATIO -> {
                StockDetailTextUtils.setOutstandingRatio(textView, warrantDetail.outstanding_ratio, context)
            }
            StockDetailParamsItem.WARRANT_LAST_TRADE_DATE -> {
                // last_trade_date is parsed as an eight-digit yyyyMMdd string and re-rendered by
                // TimeZoneUtils.formatDate. expire_date below is handled the same way, with no
                // explicit time zone.
                val lastTradeDate = TimeZoneUtils.formatDate(TimeZoneUtils.parseDate(warrantDetail.last_trade_date, "yyyyMMdd"))
                TextViewUtils.setText(textView, lastTradeDate)
            }
            StockDetailParamsItem.WARRANT_LOTSIZE -> {
                TextViewUtils.setText(textView, warrantDetail.min_trading_unit)
            }
            StockDetailParamsItem.WARRANT_CONVERSION_RATIO -> {
                TextViewUtils.setText(textView, warrantDetail.conversion_ratio)
            }
            StockDetailParamsItem.WARRANT_LIMITDOWN_PRICE -> {
                TextViewUtils.setText(textView, warrantDetail.strike_price_floor)
            }
            StockDetailParamsItem.WARRANT_EXPIRY_DATE -> {
                val expireDate = TimeZoneUtils.formatDate(TimeZoneUtils.parseDate(warrantDetail.expire_date, "yyyyMMdd"))
                TextViewUtils.setText(textView, expireDate)
            }
            StockDetailParamsItem.WARRANT_CONVERSION_PRICE -> {
                // The conversion price is the warrant's last_done times conversion_ratio,
                // formatted with 3 as the digit count. For example, last_done "0.25" and ratio
                // "10" pass 2.5 to formatDecimal.
                val conversionPrice = NumberUtils.parseFloat(warrantDetail.last_done) * NumberUtils.parseFloat(warrantDetail.conversion_ratio)
                TextViewUtils.setText(textView, ChartBalanceFormat.formatDecimal(conversionPrice, 3))
            }
            StockDetailParamsItem.WARRANT_EXERCISE_PRICE -> {
                TextViewUtils.setText(textView, warrantDetail.strike_price)
            }
            StockDetailParamsItem.WARRANT_CALL_PRICE -> {
                val callPrice = warrantDetail.call_price
                TextViewUtils.setText(textView, callPrice)
            }
            StockDetailParamsItem.WARRANT_LIMITUP_PRICE -> {
                val strikePrice = warrantDetail.strike_price_ceiling
                TextViewUtils.setText(textView, strikePrice)
            }
            StockDetailParamsItem.WARRANT_BREAK_EVEN_POINT -> {
                // The break-even point is computed by ColorUtil from the strike, the warrant
                // price, the conversion ratio and category, and is formatted with 3 digits. Each
                // number goes through toFloatOrZero first.
                val category = warrantDetail.category
                val strikePrice = warrantDetail.strike_price.toFloatOrZero()
                val last_done = warrantDetail.last_done.toFloatOrZero()
                val conversion_ratio = warrantDetail.conversion_ratio.toFloatOrZero()
                TextViewUtils.setText(
                    textView,
                    ChartBalanceFormat.formatDecimal(
                        ColorUtil.calcBreakEvenPoint(strikePrice, last_done, conversion_ratio, category),
                        3
                    )
                )
            }
            StockDetailParamsItem.WARRANT_PREMIUM -> {
                // The premium needs the underlying's price from stockDetail. When stockDetail is
                // null, nothing is written, the cell keeps its prior text, and applyPriceColor
                // still colours that text.
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        // The underlying's last_done is nullable here, so a null price enters the
                        // premium calculation as 0F.
                        val stock_last_done = stockDetail.last_done?.toFloatOrZero() ?: 0F
                        val category = warrantDetail.category
                        val last_done = warrantDetail.last_done.toFloatOrZero()
                        val conversion_ratio = warrantDetail.conversion_ratio.toFloatOrZero()
                        val strike_price = warrantDetail.strike_price.toFloatOrZero()
                        TextViewUtils.setText(
                            textView,
                            ColorUtil.calcPremium(last_done, conversion_ratio, strike_price, stock_last_done, category)
                        )
                    }
                }
            }
            StockDetailParamsItem.WARRANT_TO_CALL_PRICE -> {
                // The distance to the call price compares the underlying's last price with the
                // parsed call_price. Like the premium, it is skipped when stockDetail is null.
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val stock_last_done = stockDetail.last_done?.toFloatOrZero() ?: 0F
                        TextViewUtils.setText(
                            textView,
                            ColorUtil.calcCallToPrice(stock_last_done, NumberUtils.parseFloat(warrantDetail.call_price))
                        )
                    }
                }
            }
            StockDetailParamsItem.WARRANT_IN_OUT_PRICE -> {
                // In-the-money or out-of-the-money status comes from the underlying price, the
                // strike and category, with category passed through to ColorUtil.
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val stock_last_done = stockDetail.last_done?.toFloatOrZero() ?: 0F
                        val category = warrantDetail.category
                        val strikePrice = warrantDetail.strike_price.toFloatOrZero()
                        TextViewUtils.setText(
                            textView,
                            ColorUtil.calcInOutPrice(stock_last_done, strikePrice, category)
                        )
                    }
                }
            }
            StockDetailParamsItem.WARRANT_LEVERAGE_RATIO -> {
                // The leverage ratio uses the underlying price, the warrant price and the
                // conversion ratio, and it needs stockDetail just like the premium.
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val stock_last_done = stockDetail.last_done?.toFloatOrZero() ?: 0F
                        val last_done = warrantDetail.last_done.toFloatOrZero()
                        val conversion_ratio = warrantDetail.conversion_ratio.toFloatOrZero()
                        TextViewUtils.setText(
                            textView,
                            ColorUtil.calcLeverageRatio(stock_last_done, last_done, conversion_ratio)
                        )
                    }
                }
            }
            StockDetailParamsItem.WARRANT_DELTA -> {
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val category = warrantDetail.category
                        val strikePrice = warrantDetail.strike_price.toFloatOrZero()
                        // Implied volatility is taken as delivered in the warrant record and is
                        // not derived locally.
                        val iv = NumberUtils.parseFloat(warrantDetail.implied_volatility)
                        val underlying = stockDetail.last_done.toFloatOrZero()
                        // dividend_to_expire is subtracted from the underlying price in the delta
                        // call below, so expected dividends before expiry lower the spot that
                        // delta sees.
                        val dividendTxp = NumberUtils.parseFloat(warrantDetail.dividend_to_expire)
                        // The interest rate comes from the global MarketConfig, not from the
                        // warrant record, so every warrant uses the same rate.
                        val ir = MarketConfig.Companion.getInstance().getInterestRate()
                        // Days to expiry are converted to years on a 365-day basis. For example,
                        // 73 days gives 0.2.
                        val year = warrantDetail.day_to_expire / 365F
                        TextViewUtils.setText(
                            textView,
                            ColorUtil.formatDelta(
                                ColorUtil.delta(
                                    underlying - dividendTxp,
                                    strikePrice,
                                    year,
                                    ir,
                                    iv,
                                    category
                                )
                            )
                        )
                    }
                }
            }
            StockDetailParamsItem.WARRANT_IMPLIED_VOLATILITY -> {
                StockDetailTextUtils.setImpliedVolatility(textView, warrantDetail.implied_volatility, context)
            }
            StockDetailParamsItem.WARRANT_EFFECTIVE_LEVERAGE -> {
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val underlying = stockDetail.last_done.toFloatOrZero()
                        val category = warrantDetail.category
                        val strikePrice = warrantDetail.strike_price.toFloatOrZero()
                        val iv = NumberUtils.parseFloat(warrantDetail.implied_volatility)
                        val dividendTxp = NumberUtils.parseFloat(warrantDetail.dividend_to_expire)
                        val ir = MarketConfig.Companion.getInstance().getInterestRate()
                        val year = warrantDetail.day_to_expire / 365F
                        // Delta is computed with exactly the same inputs as in WARRANT_DELTA, so
                        // both cells rest on the same figure.
                        val dc = ColorUtil.delta(
                            underlying - dividendTxp,
                            strikePrice,
                            year,
                            ir,
                            iv,
                            category
                        )
                        val last_done = warrantDetail.last_done.toFloatOrZero()
                        // effectiveLeverage receives the delta string from formatDelta parsed back
                        // to a float. The leverage therefore uses the same rounded delta that the
                        // WARRANT_DELTA cell displays, not the raw value.
                        TextViewUtils.setText(
                            textView,
                            ColorUtil.effectiveLeverage(
                                ColorUtil.formatDelta(dc).toFloatOrZero(), underlying, last_done, warrantDetail.conversion_ratio.toFloatOrZero()
                            )
                        )
                    }
                }
            }
            StockDetailParamsItem.WARRANT_INOUTLINE -> {
                // The in/out line compares the underlying's last price with strike_price_ceiling
                // and strike_price_floor for the warrant's category. With a null stockDetail,
                // nothing is written.
                if (stockDetail != null) {
                    textView.text = ColorUtil.formatInOutLine(
                        stockDetail.last_done.toFloatOrZero(),
                        NumberUtils.parseFloat(warrantDetail.strike_price_ceiling),
                        NumberUtils.parseFloat(warrantDetail.strike_price_floor),
                        warrantDetail.category
                    )
                }
            }
            else -> {
            }
        }
        // Warrant cells are always coloured with isVAHK false, and prev_close falls back to ""
        // when it is null.
        applyPriceColor(textView, warrantDetail.prev_close ?: "", stockDetailParamsItem, false)
    }

    /**
     * The option counterpart of bindStockDetail. Most OPTION_ items need the underlying's
     * StockDetail for its last price, and when it is null those items write nothing. A direction
     * equal to "C" counts as a call; any other value counts as a put.
     */
    fun bindOptionDetail(optionDetail: OptionDetailResponseOuterClass.OptionDetailResponse,
                         stockDetailParamsItem: StockDetailParamsItem,
                         textView: TextView,
                         context: Context,
                         stockDetail: StockDetail?) {
        // counterId is used for amount formatting. Open interest reads optionDetail.counterId
        // directly, which is the same value.
        val counterId = optionDetail.counterId
        when (stockDetailParamsItem) {
            StockDetailParamsItem.HIGH -> {
                StockDetailTextUtils.setHigh(textView, optionDetail.high)
            }
            StockDetailParamsItem.LOW -> {
                StockDetailTextUtils.setLow(textView, optionDetail.low)
            }
            StockDetailParamsItem.OPEN -> {
                StockDetailTextUtils.setOpen(textView, optionDetail.open)
            }
            StockDetailParamsItem.PRE_CLOSE -> {
                StockDetailTextUtils.setPrevClose(textView, optionDetail.prevClose)
            }
            StockDetailParamsItem.AMOUNT -> {
                // amount is converted with toString before going through the string-based amount
                // formatter.
                StockDetailTextUtils.setAmount(textView, optionDetail.amount.toString(), counterId, context)
            }
            StockDetailParamsItem.BALANCE -> {
                StockDetailTextUtils.setBalance(textView, optionDetail.balance, context)
            }
            StockDetailParamsItem.OPTION_PREMIUM -> {//期权-溢价
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        // exercisePrice holds the option's last traded price, not its strike.
                        // parseFloatOrNaN is used so that a missing or unparsable input can be
                        // detected in the next step.
                        val exercisePrice = NumberUtils.parseFloatOrNaN(optionDetail.lastDone)
                        val strikePrice = NumberUtils.parseFloatOrNaN(optionDetail.strikePrice)
                        val stockPrice = NumberUtils.parseFloatOrNaN(stockDetail.last_done)
                        // If any of the three prices is NaN, "--" is shown; otherwise the premium
                        // is computed and formatted as a percentage.
                        val preset = if (exercisePrice.isNaN() || strikePrice.isNaN() || stockPrice.isNaN()) {
                            "--"
                        } else {
                            QuoteUtils.formatPercent(OptionCalculator.premium(exercisePrice, strikePrice, stockPrice, optionDetail.direction == "C"))
                        }
                        textView.text = preset
                    }
                }
            }
            StockDetailParamsItem.OPTION_OPEN_INTEREST -> {//期权-未平仓合约
                // Open interest is converted with toString and rendered with the amount formatter
                // under the option's own counter.
                StockDetailTextUtils.setAmount(textView, optionDetail.openInterest.toString(), optionDetail.counterId, context)
            }
            StockDetailParamsItem.OPTION_IMPLIED_VOLATILITY -> {//期权-隐含波动率
                // An empty implied volatility writes nothing. Otherwise the string is parsed as a
                // double and shown through formatPercent.
                if (!TextUtils.isEmpty(optionDetail.impliedVolatility)) {
                    val str = QuoteUtils.formatPercent(NumberUtils.parseDouble(optionDetail.impliedVolatility))
                    textView.text = str
                }
            }
            StockDetailParamsItem.OPTION_DELTA -> {//期权-Delta
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        // The time argument is the result of TimeZoneUtils.daysBetween from now to
                        // expireDate, where expireDate is parsed as yyyyMMdd in usaTimeZone. Each
                        // Greek branch below rebuilds this value the same way.
                        val year = TimeZoneUtils.daysBetween(
                            TimeZoneUtils.now(),
                            TimeZoneUtils.parseDateInZone(
                                optionDetail.expireDate,
                                "yyyyMMdd",
                                usaTimeZone
                            )
                        )
                        // Delta receives the call flag, the strike, the underlying's last price
                        // minus dividendToExpire, the time value above, the MarketConfig interest
                        // rate and the option's implied volatility.
                        val delta = OptionCalculator.delta(
                            optionDetail.direction == "C",
                            NumberUtils.parseFloat(optionDetail.strikePrice),
                            NumberUtils.parseFloat(stockDetail.last_done) - NumberUtils.parseFloat(optionDetail.dividendToExpire),
                            year,
                            MarketConfig.Companion.getInstance().getInterestRate(),
                            NumberUtils.parseFloat(optionDetail.impliedVolatility)
                        )
                        // formatGreek is given the context, so the displayed form of each Greek
                        // can depend on resources.
                        val preset = OptionCalculator.formatGreek(context, delta)
                        textView.text = preset
                    }
                }
            }
            StockDetailParamsItem.OPTION_EFFECTIVE_GEAR -> {//期权-有效杆杠
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val year = TimeZoneUtils.daysBetween(
                            TimeZoneUtils.now(),
                            TimeZoneUtils.parseDateInZone(
                                optionDetail.expireDate,
                                "yyyyMMdd",
                                usaTimeZone
                            )
                        )
                        val delta = OptionCalculator.delta(
                            optionDetail.direction == "C",
                            NumberUtils.parseFloat(optionDetail.strikePrice),
                            NumberUtils.parseFloat(stockDetail.last_done) - NumberUtils.parseFloat(optionDetail.dividendToExpire),
                            year,
                            MarketConfig.Companion.getInstance().getInterestRate(),
                            NumberUtils.parseFloat(optionDetail.impliedVolatility)
                        )
                        // Effective gearing is delta, rounded to 3 digits by formatDecimal and
                        // parsed back, multiplied by the underlying price and divided by the
                        // option price. For example, delta 0.5, underlying 100 and option price 5
                        // give 10.
                        val effect = NumberUtils.parseFloat(ChartBalanceFormat.formatDecimal(delta, 3)) * NumberUtils.parseFloat(stockDetail.last_done) / NumberUtils.parseFloat(optionDetail.lastDone)
                        // The "%.2f" format uses the default locale, so the decimal separator
                        // follows the device, and 10 may show as "10.00" or "10,00".
                        val preset = String.format(Locale.getDefault(), "%.2f", effect)
                        textView.text = preset
                    }
                }
            }
            StockDetailParamsItem.OPTION_GAMMA -> {//期权-Gamma
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val year = TimeZoneUtils.daysBetween(
                            TimeZoneUtils.now(),
                            TimeZoneUtils.parseDateInZone(
                                optionDetail.expireDate,
                                "yyyyMMdd",
                                usaTimeZone
                            )
                        )
                        // Gamma takes no call flag, so a call and a put with the same inputs show
                        // the same gamma.
                        val gamma = OptionCalculator.gamma(
                            NumberUtils.parseFloat(optionDetail.strikePrice),
                            NumberUtils.parseFloat(stockDetail.last_done) - NumberUtils.parseFloat(optionDetail.dividendToExpire),
                            year,
                            MarketConfig.Companion.getInstance().getInterestRate(),
                            NumberUtils.parseFloat(optionDetail.impliedVolatility)
                        )
                        val preset = OptionCalculator.formatGreek(context, gamma)
                        textView.text = preset
                    }
                }
            }
            StockDetailParamsItem.OPTION_TIME_VALUE -> {//期权-时间价值
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val underlying = NumberUtils.parseFloat(stockDetail.last_done)
                        val strikePrice = NumberUtils.parseFloat(optionDetail.strikePrice)
                        // Time value is written only when the underlying and strike both parse to
                        // non-zero and the option has a last price. Otherwise the cell keeps its
                        // previous text.
                        if (underlying != 0.0f && strikePrice != 0.0f && !optionDetail.lastDone.isNullOrEmpty()) {
                            val intrinsic = OptionCalculator.intrinsicValue(optionDetail.direction == "C", underlying, strikePrice)
                            // The time value comes from the option's last price and the intrinsic
                            // value computed just above, so both values use the same underlying
                            // and strike.
                            textView.text = OptionCalculator.formatValue(OptionCalculator.timeValue(NumberUtils.parseFloat(optionDetail.lastDone), intrinsic))
                        }
                    }
                }
            }
            StockDetailParamsItem.OPTION_HISTORY_VOLTILITY -> {//期权-历史波动率
                // Historical volatility follows the same rule as implied volatility: an empty
                // string writes nothing, and anything else is parsed and shown as a percentage.
                if (!TextUtils.isEmpty(optionDetail.historicalVolatility)) {
                    textView.text = QuoteUtils.formatPercent(NumberUtils.parseDouble(optionDetail.historicalVolatility))
                }
            }
            StockDetailParamsItem.OPTION_VEGA -> {//期权-Vega
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val year = TimeZoneUtils.daysBetween(
                            TimeZoneUtils.now(),
                            TimeZoneUtils.parseDateInZone(
                                optionDetail.expireDate,
                                "yyyyMMdd",
                                usaTimeZone
                            )
                        )
                        // Vega, like gamma, takes no call flag and uses the same dividend-adjusted
                        // underlying and time argument as delta.
                        val vega = OptionCalculator.vega(
                            NumberUtils.parseFloat(optionDetail.strikePrice),
                            NumberUtils.parseFloat(stockDetail.last_done) - NumberUtils.parseFloat(optionDetail.dividendToExpire),
                            year,
                            MarketConfig.Companion.getInstance().getInterestRate(),
                            NumberUtils.parseFloat(optionDetail.impliedVolatility)
                        )
                        val preset = OptionCalculator.formatGreek(context, vega)
                        textView.text = preset
                    }
                }
            }
            StockDetailParamsItem.OPTION_THETA -> {//期权-Theta
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val year = TimeZoneUtils.daysBetween(
                            TimeZoneUtils.now(),
                            TimeZoneUtils.parseDateInZone(
                                optionDetail.expireDate,
                                "yyyyMMdd",
                                usaTimeZone
                            )
                        )
                        // Theta does take the call flag, so calls and puts can differ for the same
                        // inputs.
                        val theta = OptionCalculator.theta(
                            optionDetail.direction == "C",
                            NumberUtils.parseFloat(optionDetail.strikePrice),
                            NumberUtils.parseFloat(stockDetail.last_done) - NumberUtils.parseFloat(optionDetail.dividendToExpire),
                            year,
                            MarketConfig.Companion.getInstance().getInterestRate(),
                            NumberUtils.parseFloat(optionDetail.impliedVolatility)
                        )
                        val preset = OptionCalculator.formatGreek(context, theta)
                        textView.text = preset
                    }
                }
            }
            StockDetailParamsItem.CURRENCY -> {
                // The option currency is fixed to "USD" and is not read from the record.
                textView.text = "USD"
            }
            StockDetailParamsItem.OPTION_INTRINSIC_VALUE -> {//期权-内在价值
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val underlying = NumberUtils.parseFloat(stockDetail.last_done)
                        val strikePrice = NumberUtils.parseFloat(optionDetail.strikePrice)
                        // This uses the same guard as OPTION_TIME_VALUE: lastDone must be
                        // non-empty even though only the underlying and strike enter the intrinsic
                        // value.
                        if (underlying != 0.0f && strikePrice != 0.0f && !optionDetail.lastDone.isNullOrEmpty()) {
                            textView.text = OptionCalculator.formatValue(OptionCalculator.intrinsicValue(optionDetail.direction == "C", underlying, strikePrice))
                        }
                    }
                }
            }
            StockDetailParamsItem.OPTION_CONTRACT_MULTIPLIER -> {//期权-合约乘数
                val multiplier = optionDetail.contractMultiplier
                // The contract multiplier is shown as delivered, through TextViewUtils.setText.
                TextViewUtils.setText(textView, multiplier)
            }
            StockDetailParamsItem.OPTION_RHO -> {//期权-Rho
                when (stockDetail) {
                    null -> {

                    }
                    else -> {
                        val year = TimeZoneUtils.daysBetween(
                            TimeZoneUtils.now(),
                            TimeZoneUtils.parseDateInZone(
                                optionDetail.expireDate,
                                "yyyyMMdd",
                                usaTimeZone
                            )
                        )
                        // Rho uses the call flag and the same dividend-adjusted underlying, time,
                        // rate and volatility inputs as delta.
                        val rho = OptionCalculator.rho(
                            optionDetail.direction == "C",
                            NumberUtils.parseFloat(optionDetail.strikePrice),
                            NumberUtils.parseFloat(stockDetail.last_done) - NumberUtils.parseFloat(optionDetail.dividendToExpire),
                            year,
                            MarketConfig.Companion.getInstance().getInterestRate(),
                            NumberUtils.parseFloat(optionDetail.impliedVolatility)
                        )
                        val preset = OptionCalculator.formatGreek(context, rho)
                        textView.text = preset
                    }
                }
            }
            StockDetailParamsItem.OPTION_EXERCISE_PRICE -> {//期权-行权价
                val strikePrice = optionDetail.strikePrice
                // The strike is shown through setValueText rather than a price formatter, so it is
                // not given price decimals here.
                StockDetailTextUtils.setValueText(textView, strikePrice)
            }
            StockDetailParamsItem.OPTION_CONTRACT_SIZE -> {//期权-合约规模
                val contractSize = optionDetail.contractSize
                TextViewUtils.setText(textView, contractSize)
            }
            StockDetailParamsItem.OPTION_EXPIRE_DATE -> {//期权-到期日
                if (!TextUtils.isEmpty(optionDetail.expireDate)) {
                    // Unlike the Greek branches, the displayed expiry date is parsed with
                    // parseDate without usaTimeZone. An empty expireDate writes nothing.
                    val expireDate = TimeZoneUtils.formatDate(TimeZoneUtils.parseDate(optionDetail.expireDate, "yyyyMMdd"))
                    StockDetailTextUtils.setValueText(textView, expireDate)
                }
            }
            StockDetailParamsItem.OPTION_EXERCISE_DATE_TO_NOW -> {//期权-剩余到期时日
                if (!TextUtils.isEmpty(optionDetail.expireDate)) {
                    val nowDate = TimeZoneUtils.now()
                    // The remaining-days count parses expireDate with stringToDate and measures
                    // from now using daysBetween.
                    val expireDate = TimeZoneUtils.stringToDate(optionDetail.expireDate, "yyyyMMdd")
                    val result = TimeZoneUtils.daysBetween(nowDate, expireDate)
                    // A result of 0 or more shows the number followed by the day-unit string, so
                    // on the expiry day the cell reads 0 days. A negative result shows
                    // option_have_expired.
                    if (result >= 0) {
                        textView.text = "$result${context.getString(R.string.common_simple_day_number)}"
                    } else {
                        textView.text = context.getString(R.string.option_have_expired)
                    }
                }
            }
            else -> {
            }
        }
        // prevClose is passed without a ?: fallback, because protobuf-java string getters return
        // "" for an unset field rather than null.
        applyPriceColor(textView, optionDetail.prevClose, stockDetailParamsItem, false)
    }

    /**
     * 获取缓存模板
     * @param tpl Int
     * @return List<List<StockDetailParamsItem>>?
     */
    fun getTemplate(tpl: Int): List<List<StockDetailParamsItem>>? {
        // On a cache hit, the stored layout is returned as-is, and repeated calls with one tpl
        // return the same list instance.
        if (templateCache.containsKey(tpl)) {
            return templateCache[tpl]
        } else {
            // On a miss, the layout is built and stored under the requested key. Every branch of
            // buildTemplate yields a list, so the store happens for any tpl.
            val template = buildTemplate(tpl)
            template?.run {
                templateCache[tpl] = this
            }
            // The result is read back from the map, so the caller gets the instance now held in
            // the cache.
            return templateCache[tpl]
        }
    }

    /**
     * The zone is looked up from TimeZoneUtils on every access rather than stored. It is used to
     * parse option expiry dates for the Greeks.
     */
    private val usaTimeZone: TimeZone
        get() = TimeZoneUtils.usaTimeZone

    /**
     * Every template has two lists, and the first list has eight items in each case. Each second
     * list ends with CURRENCY and HELP. The caller receives the items in the order they are
     * listed.
     */
    private fun buildTemplate(tpl: Int): List<List<StockDetailParamsItem>>? {
        return when (tpl) {
            // Template 1 is also the layout returned for any number without a branch of its own.
            1 -> {//股票
                listOf(
                    mutableListOf(
                        StockDetailParamsItem.HIGH,
                        StockDetailParamsItem.OPEN,
                        StockDetailParamsItem.TUROVER_RATIO,
                        StockDetailParamsItem.PE_TTM,
                        StockDetailParamsItem.LOW,
                        StockDetailParamsItem.PRE_CLOSE,
                        StockDetailParamsItem.BALANCE,
                        StockDetailParamsItem.MARKET_VALUE
                    ),
                    mutableListOf(
                        StockDetailParamsItem.HIGH_52_WEEK,
                        StockDetailParamsItem.BID_ASK_RATIO,
                        StockDetailParamsItem.AMOUNT,
                        StockDetailParamsItem.TOTAL_SHARES,
                        StockDetailParamsItem.LOW_52_WEEK,
                        StockDetailParamsItem.VOLUME_RATIO,
                        StockDetailParamsItem.AMPLITUDE,
                        StockDetailParamsItem.FLOAT_SHARES,
                        StockDetailParamsItem.FLOAT_CAP_VALUE,
                        StockDetailParamsItem.EPS_TTM,
                        StockDetailParamsItem.PB,
                        StockDetailParamsItem.DIVIDEND_RATIO_TTM,
                        StockDetailParamsItem.PE_DYNAMIC,
                        StockDetailParamsItem.EPS_DYNAMIC,
                        StockDetailParamsItem.AVE_PRICE,
                        StockDetailParamsItem.DIVIDEND_TTM,
                        StockDetailParamsItem.PE_STATIC,
                        StockDetailParamsItem.EPS_STATIC,
                        StockDetailParamsItem.BPS,
                        StockDetailParamsItem.LOT_SIZE,
                        StockDetailParamsItem.CURRENCY,
                        StockDetailParamsItem.HELP
                    )
                )
            }
            // The ETF layout swaps the valuation items for DISC_PREM_RATE, ETF_SHARES, NAV, AUM
            // and NAV_DATE, all of which are handled in bindStockDetail.
            2 -> { //ETF
                listOf(
                    mutableListOf(
                        StockDetailParamsItem.HIGH,
                        StockDetailParamsItem.OPEN,
                        StockDetailParamsItem.AMOUNT,
                        StockDetailParamsItem.TUROVER_RATIO,
                        StockDetailParamsItem.LOW,
                        StockDetailParamsItem.PRE_CLOSE,
                        StockDetailParamsItem.BALANCE,
                        StockDetailParamsItem.AMPLITUDE
                    ),
                    mutableListOf(
                        StockDetailParamsItem.HIGH_52_WEEK,
                        StockDetailParamsItem.BID_ASK_RATIO,
                        StockDetailParamsItem.DISC_PREM_RATE,
                        StockDetailParamsItem.ETF_SHARES,
                        StockDetailParamsItem.LOW_52_WEEK,
                        StockDetailParamsItem.VOLUME_RATIO,
                        StockDetailParamsItem.NAV,
                        StockDetailParamsItem.AUM,
                        StockDetailParamsItem.DIVIDEND_RATIO_TTM,
                        StockDetailParamsItem.DIVIDEND_TTM,
                        StockDetailParamsItem.NAV_DATE,
                        StockDetailParamsItem.LOT_SIZE,
                        StockDetailParamsItem.CURRENCY,
                        StockDetailParamsItem.HELP
                    )
                )
            }
            // Template 3 holds only price, volume and 52-week items in its first list, and only
            // lot size, currency and help in its second.
            3 -> {
                listOf(
                    mutableListOf(
                        StockDetailParamsItem.HIGH,
                        StockDetailParamsItem.OPEN,
                        StockDetailParamsItem.AMOUNT,
                        StockDetailParamsItem.HIGH_52_WEEK,
                        StockDetailParamsItem.LOW,
                        StockDetailParamsItem.PRE_CLOSE,
                        StockDetailParamsItem.BALANCE,
                        StockDetailParamsItem.LOW_52_WEEK
                    ),
                    mutableListOf(
                        StockDetailParamsItem.LOT_SIZE,
                        StockDetailParamsItem.CURRENCY,
                        StockDetailParamsItem.HELP
                    )
                )
            }
            // Numbers 4, 5 and 6 share this layout. Each is cached under its own key with its own
            // list instance.
            4, 5, 6 -> { //指数
                listOf(
                    mutableListOf(
                        StockDetailParamsItem.HIGH,
                        StockDetailParamsItem.OPEN,
                        StockDetailParamsItem.AMOUNT,
                        StockDetailParamsItem.AMPLITUDE,
                        StockDetailParamsItem.LOW,
                        StockDetailParamsItem.PRE_CLOSE,
                        StockDetailParamsItem.BALANCE,
                        StockDetailParamsItem.MARKET_VALUE
                    ),
                    mutableListOf(
                        StockDetailParamsItem.HIGH_52_WEEK,
                        StockDetailParamsItem.RISE_UP,
                        StockDetailParamsItem.DOWN_LOW,
                        StockDetailParamsItem.EQUAL,
                        StockDetailParamsItem.LOW_52_WEEK,
                        StockDetailParamsItem.CURRENCY,
                        StockDetailParamsItem.HELP
                    )
                )
            }
            // Its OPTION_ items have branches only in bindOptionDetail, and most of the second
            // list needs the underlying's StockDetail to show a value.
            20 -> { //期权
                listOf(
                    mutableListOf(
                        StockDetailParamsItem.HIGH,
                        StockDetailParamsItem.OPEN,
                        StockDetailParamsItem.AMOUNT,
                        StockDetailParamsItem.OPTION_OPEN_INTEREST,
                        StockDetailParamsItem.LOW,
                        StockDetailParamsItem.PRE_CLOSE,
                        StockDetailParamsItem.BALANCE,
                        StockDetailParamsItem.OPTION_PREMIUM
                    ),
                    mutableListOf(
                        StockDetailParamsItem.OPTION_IMPLIED_VOLATILITY,
                        StockDetailParamsItem.OPTION_DELTA,
                        StockDetailParamsItem.OPTION_GAMMA,
                        StockDetailParamsItem.OPTION_TIME_VALUE,
                        StockDetailParamsItem.OPTION_HISTORY_VOLTILITY,
                        StockDetailParamsItem.OPTION_VEGA,
                        StockDetailParamsItem.OPTION_THETA,
                        StockDetailParamsItem.OPTION_INTRINSIC_VALUE,
                        StockDetailParamsItem.OPTION_CONTRACT_MULTIPLIER,
                        StockDetailParamsItem.OPTION_RHO,
                        StockDetailParamsItem.OPTION_EXERCISE_PRICE,
                        StockDetailParamsItem.OPTION_EFFECTIVE_GEAR,
                        StockDetailParamsItem.OPTION_CONTRACT_SIZE,
                        StockDetailParamsItem.OPTION_EXPIRE_DATE,
                        StockDetailParamsItem.OPTION_EXERCISE_DATE_TO_NOW,
                        StockDetailParamsItem.CURRENCY,
                        StockDetailParamsItem.HELP
                    )
                )
            }
            // These FICTITIOUS_ASSETS_ items are handled in bindStockDetail, mixed with the shared
            // AMPLITUDE, BID_ASK_RATIO and 52-week items.
            35 -> { //虚拟资产
                listOf(
                    mutableListOf(
                        StockDetailParamsItem.FICTITIOUS_ASSETS_24_HOUR_HIGH,
                        StockDetailParamsItem.FICTITIOUS_ASSETS_24_HOUR_AMOUNT,
                        StockDetailParamsItem.AMPLITUDE,
                        StockDetailParamsItem.FICTITIOUS_ASSETS_PARAMS_FLOAT_CAP,
                        StockDetailParamsItem.FICTITIOUS_ASSETS_24_HOUR_LOW,
                        StockDetailParamsItem.FICTITIOUS_ASSETS_24_HOUR_BALANCE,
                        StockDetailParamsItem.BID_ASK_RATIO,
                        StockDetailParamsItem.FICTITIOUS_ASSETS_MAX_SUPPLY_MARKET_CAP
                    ),
                    mutableListOf(
                        StockDetailParamsItem.HIGH_52_WEEK,
                        StockDetailParamsItem.LOW_52_WEEK,
                        StockDetailParamsItem.FICTITIOUS_ASSETS_CIRCULATING_SUPPLY,
                        StockDetailParamsItem.FICTITIOUS_ASSETS_MAX_SUPPLY,
                        StockDetailParamsItem.CURRENCY,
                        StockDetailParamsItem.HELP
                    )
                )
            }
            // Its WARRANT_ items have branches only in bindWarrantDetail.
            31 -> { //认股证
                listOf(
                    mutableListOf(
                        StockDetailParamsItem.HIGH,
                        StockDetailParamsItem.OPEN,
                        StockDetailParamsItem.AMOUNT,
                        StockDetailParamsItem.WARRANT_OUTSTANDING_QTY,
                        StockDetailParamsItem.LOW,
                        StockDetailParamsItem.PRE_CLOSE,
                        StockDetailParamsItem.BALANCE,
                        StockDetailParamsItem.WARRANT_OUTSTANDING_RATIO
                    ),
                    mutableListOf(
                        StockDetailParamsItem.WARRANT_PREMIUM,
                        StockDetailParamsItem.WARRANT_IMPLIED_VOLATILITY,
                        StockDetailParamsItem.WARRANT_LEVERAGE_RATIO,
                        StockDetailParamsItem.WARRANT_EXERCISE_PRICE,
                        StockDetailParamsItem.WARRANT_EFFECTIVE_LEVERAGE,
                        StockDetailParamsItem.WARRANT_DELTA,
                        StockDetailParamsItem.WARRANT_BREAK_EVEN_POINT,
                        StockDetailParamsItem.WARRANT_CONVERSION_PRICE,
                        StockDetailParamsItem.WARRANT_EXPIRY_DATE,
                        StockDetailParamsItem.WARRANT_IN_OUT_PRICE,
                        StockDetailParamsItem.WARRANT_LOTSIZE,
                        StockDetailParamsItem.WARRANT_CONVERSION_RATIO,
                        StockDetailParamsItem.WARRANT_LAST_TRADE_DATE,
                        StockDetailParamsItem.CURRENCY,
                        StockDetailParamsItem.HELP
                    )
                )
            }
            // This differs from template 31 by showing WARRANT_CALL_PRICE and
            // WARRANT_TO_CALL_PRICE instead of implied volatility, effective leverage and delta.
            32 -> { //牛熊证
                listOf(
                    mutableListOf(
                        StockDetailParamsItem.HIGH,
                        StockDetailParamsItem.OPEN,
                        StockDetailParamsItem.AMOUNT,
                        StockDetailParamsItem.WARRANT_OUTSTANDING_QTY,
                        StockDetailParamsItem.LOW,
                        StockDetailParamsItem.PRE_CLOSE,
                        StockDetailParamsItem.BALANCE,
                        StockDetailParamsItem.WARRANT_OUTSTANDING_RATIO
                    ),
                    mutableListOf(
                        StockDetailParamsItem.WARRANT_PREMIUM,
                        StockDetailParamsItem.WARRANT_CALL_PRICE,
                        StockDetailParamsItem.WARRANT_LEVERAGE_RATIO,
                        StockDetailParamsItem.WARRANT_EXERCISE_PRICE,
                        StockDetailParamsItem.WARRANT_EXPIRY_DATE,
                        StockDetailParamsItem.WARRANT_TO_CALL_PRICE,
                        StockDetailParamsItem.WARRANT_BREAK_EVEN_POINT,
                        StockDetailParamsItem.WARRANT_CONVERSION_PRICE,
                        StockDetailParamsItem.WARRANT_LAST_TRADE_DATE,
                        StockDetailParamsItem.WARRANT_IN_OUT_PRICE,
                        StockDetailParamsItem.WARRANT_LOTSIZE,
                        StockDetailParamsItem.WARRANT_CONVERSION_RATIO,
                        StockDetailParamsItem.CURRENCY,
                        StockDetailParamsItem.HELP
                    )
                )
            }
            33 -> { //界内证
                // 此列表未被使用，返回默认模板
                listOf(
                    mutableListOf(
                        StockDetailParamsItem.HIGH,
                        StockDetailParamsItem.OPEN,
                        StockDetailParamsItem.AMOUNT,
                        StockDetailParamsItem.WARRANT_OUTSTANDING_QTY,
                        StockDetailParamsItem.LOW,
                        StockDetailParamsItem.PRE_CLOSE,
                        StockDetailParamsItem.BALANCE,
                        StockDetailParamsItem.WARRANT_OUTSTANDING_RATIO
                    ),
                    mutableListOf(
                        StockDetailParamsItem.WARRANT_PREMIUM,
                        StockDetailParamsItem.WARRANT_INOUTLINE,
                        StockDetailParamsItem.WARRANT_LIMITUP_PRICE,
                        StockDetailParamsItem.WARRANT_EXPIRY_DATE,
                        StockDetailParamsItem.WARRANT_LEVERAGE_RATIO,
                        StockDetailParamsItem.WARRANT_LOTSIZE,
                        StockDetailParamsItem.WARRANT_LIMITDOWN_PRICE,
                        StockDetailParamsItem.WARRANT_LAST_TRADE_DATE,
                        StockDetailParamsItem.CURRENCY,
                        StockDetailParamsItem.HELP
                    )
                )
                buildTemplate(1)
            }
            else -> {
                // Any other number, such as 99, gets a fresh copy of the template 1 layout.
                // getTemplate then caches that copy under 99, so each distinct unknown number adds
                // its own cache entry.
                buildTemplate(1)
            }
        }
    }


    /**
     * 按与昨收的比较设置文字的涨跌颜色
     * @param textView TextView
     * @param preClose String
     * @param stockDetailParamsItem StockDetailParamsItem
     * @param isVAHK Boolean
     */
    fun applyPriceColor(
        textView: TextView,
        preClose: String,
        stockDetailParamsItem: StockDetailParamsItem,
        isVAHK: Boolean = false
    ) {
        // The account service supplies the up, down and flat colours, each chosen by isVAHK. It is
        // fetched from the router on every call.
        val svg =
            RouteTable.router.accountService().provider().get() as AccountService
        // Items whose needTextColor is false get the skin's text_color_1 whatever their value,
        // which resets any up or down colour left from an earlier binding of the same view.
        if (stockDetailParamsItem.needTextColor) {
            // Text that textToFloat turns into 0F is coloured flat straight away, without
            // comparing it to preClose.
            if (textView.text.textToFloat() == 0F) {
                textView.setTextColor(svg.flatColor(isVAHK))
            } else {
                // The comparison uses the text as displayed, so the result depends on what the
                // bind branch wrote. The sign of the result picks the colour: positive gives up,
                // exactly zero gives flat, and anything else gives down.
                var change = MathUtils.compare(textView.text.toString(), preClose)

                if (change > 0.0) {
                    textView.setTextColor(svg.upColor(isVAHK))
                } else if (change == 0.0) {
                    textView.setTextColor(svg.flatColor(isVAHK))
                } else {
                    textView.setTextColor(svg.downColor(isVAHK))
                }
            }
        } else {
            // SkinCompatResources resolves the colour through the active skin, so the neutral
            // colour follows skin changes.
            textView.setTextColor(
                SkinCompatResources.getColor(
                    textView.context,
                    R.color.text_color_1
                )
            )
        }
    }
}
