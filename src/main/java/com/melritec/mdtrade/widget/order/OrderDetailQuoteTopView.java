/*
 * A header view for an order detail screen that shows a security's name and code, last price with
 * change and change rate, an extended-hours quote line and the best bid and ask. loadCounter
 * stores the counter id, creates a stock or option quote session and subscribes. The session calls
 * back through QuoteListener, and each callback redraws from the session's cached values with
 * updateTradeStatus, updateLastDonePrice and, for detail responses, updateDepthViews. Depth pushes
 * write straight into the bid or ask views. Name, code and layout variants are set separately by
 * setOrder, setNameAndSymbol, setCounterId and setSecondaryVisible. Detaching unsubscribes and
 * releases the session.
 */
package com.melritec.mdtrade.widget.order;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ll.chart.compat.ChartBalanceFormat;
import com.melritec.android.mdtrade.export.entity.OptionStrategyLeg;
import com.melritec.android.mdtrade.export.entity.OrderCompose;
import com.melritec.android.mdtrade.export.util.DealUtils;
import com.melritec.common.global.entity.StockBidAskDepths;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.account.AccountManager;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.LogManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.IVolcengineService;
import com.melritec.common.utils.AppConfig2;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.mdtrade.quote.single.OptionQuoteSession;
import com.melritec.mdtrade.quote.single.QuoteListener;
import com.melritec.mdtrade.quote.single.QuoteSource;
import com.melritec.mdtrade.quote.single.StockQuoteSession;
import com.melritec.trade.R;
import com.melritec.trade.databinding.WealthViewOrderHeaderBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.DepthOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatLinearLayout;

public class OrderDetailQuoteTopView extends SkinCompatLinearLayout implements QuoteListener {

    /**
     * Null until loadCounter runs; every updater returns early while it is null, so nothing is
     * drawn from quotes before then.
     */
    private QuoteSource quoteSource;
    private IVolcengineService volcengineService = LogManager.getVolcengineService();

    private WealthViewOrderHeaderBinding binding;

    /**
     * Comes from the show_quote_info attribute, default true; when false, the depth block stays
     * hidden even if the account has depth permission.
     */
    boolean showQuoteInfo;
    /**
     * Set by loadCounter or setCounterId. It filters option price pushes and feeds precision,
     * permission and code lookups, as well as the click-through page.
     */
    private String counterId;

    private final AccountService accountService = RouteTable.router.accountService().navigate().getProvider();

    public OrderDetailQuoteTopView(Context context) {
        this(context, null);
    }

    public OrderDetailQuoteTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailQuoteTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailQuoteTopView);
        showQuoteInfo = typedArray.getBoolean(R.styleable.OrderDetailQuoteTopView_show_quote_info, true);
        typedArray.recycle();
        initView();
    }

    private void initView() {

        // inflate(inflater, this) attaches the header's views directly to this layout, and
        // vertical orientation stacks them.
        binding = WealthViewOrderHeaderBinding.inflate(LayoutInflater.from(getContext()), this);

        setOrientation(VERTICAL);

        setOnClickListener(this::openCounterPage);
    }


    /**
     * Colors a price by comparing it with the reference close that QuoteUtils.getCompareClose
     * picks from the trade status and the session's prices. Equal gives the flat color, higher
     * gives up and lower gives down. Example: 10.5 against 10.2 gives the up color. Without a
     * session or account service, it falls back to the main text color.
     */
    private int getPriceColor(String price) {
        if (quoteSource == null) {
            return SkinCompatResources.getColor(getContext(), R.color.common_color_main);
        }
        double currentPrice = NumberUtils.toDouble(price);
        String cmpPrice = QuoteUtils.getCompareClose(quoteSource.getTradeStatus(), quoteSource.getPreClose(), quoteSource.getLastDone(), quoteSource.getClosePrice(), quoteSource.getPretradeClose());
        double closePrice = NumberUtils.toDouble(cmpPrice);
        if (accountService != null) {
            if (currentPrice == closePrice) {
                return accountService.getFlatColor();
            } else if (currentPrice > closePrice) {
                return accountService.getUpColor();
            } else {
                return accountService.getDownColor();
            }
        }
        return SkinCompatResources.getColor(getContext(), R.color.common_color_main);
    }


    /**
     * Used for full detail responses; price and quote-detail pushes call only the first two steps
     * and leave the depth views as they are.
     */
    private void refreshAll() {
        updateTradeStatus();
        updateLastDonePrice();
        updateDepthViews();
    }

    @SensorsDataInstrumented
    private void openCounterPage(View view) {
        // A one-element symbol list, with index 0 selecting that element, so the detail page opens
        // on the current counter.
        ArrayList<String> symbols = new ArrayList<>();
        symbols.add(counterId);
        RouteTable.router.stockDetailBasic(0, symbols).navigate();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does nothing when the last price is empty. Change and rate are only drawn when the previous
     * close is present. Example: last 10.50, previous close 10.00 gives a change of 0.5, formatted
     * with the precision for this counter and price. The rate is 0.5 / 10.00 = 0.05, formatted and
     * shown in parentheses.
     */
    private void updateLastDonePrice() {
        if (this.quoteSource != null) {
            String lastDone = this.quoteSource.getLastDone();
            String prevClose = this.quoteSource.getPreClose();
            if (!StringUtils.isEmpty(lastDone)) {

                binding.tvLastDone.setText(lastDone);
                if (!StringUtils.isEmpty(prevClose)) {
                    double quoteChange = MathUtils.subtract(lastDone, prevClose);
                    int decimalAccuracy = QuoteUtils.getPricePrecision(counterId, lastDone);
                    String stockChange = QuoteUtils.formatChange(quoteChange, decimalAccuracy);
                    TextViewUtils.setText(binding.tvChange, stockChange);

                    String quoteRatio = QuoteUtils.formatChangeRate(MathUtils.divide(String.valueOf(quoteChange), prevClose));
                    binding.tvChangeRatio.setText("(".concat(quoteRatio).concat(")"));

                    // Positive changes use the account's up color and negative ones the down
                    // color. Zero uses the market_stock_detail_mine skin color instead of the
                    // account's flat color.
                    if (quoteChange > 0) {
                        binding.tvChange.setTextColor(accountService.getUpColor());
                        binding.tvChangeRatio.setTextColor(accountService.getUpColor());
                        binding.tvLastDone.setTextColor(accountService.getUpColor());
                    } else if (quoteChange == 0) {
                        binding.tvChange.setTextColor(SkinCompatResources.getColor(getContext(), R.color.market_stock_detail_mine));
                        binding.tvChangeRatio.setTextColor(SkinCompatResources.getColor(getContext(), R.color.market_stock_detail_mine));
                        binding.tvLastDone.setTextColor(SkinCompatResources.getColor(getContext(), R.color.market_stock_detail_mine));
                    } else {
                        binding.tvChange.setTextColor(accountService.getDownColor());
                        binding.tvChangeRatio.setTextColor(accountService.getDownColor());
                        binding.tvLastDone.setTextColor(accountService.getDownColor());
                    }
                }

            }
        }
    }

    @Override
    public void onOptionPrice(QuoteOptionPriceOuterClass.QuoteOptionPrice optionPrice) {
        // Pushes for other counters are ignored, so a shared push stream only redraws this header
        // for its own id.
        if (optionPrice == null || !optionPrice.getCounterId().equals(counterId)) {
            return;
        }
        if (TextUtils.isEmpty(this.counterId)) {
            return;
        }
        // Option price pushes refresh the status line and last price only; depth views are left
        // untouched.
        updateTradeStatus();
        updateLastDonePrice();

    }

    @Override
    public void onStockDetail(StockDetail detail) {
        if (detail == null) {
            return;
        }
        refreshAll();
    }

    @Override
    public void onOptionDetail(OptionDetailResponseOuterClass.OptionDetailResponse optionDetail) {
        if (optionDetail == null) {
            return;
        }
        refreshAll();
    }

    /**
     * Empty ids are ignored and leave the current state as is. A session is built only while none
     * exists, and on later calls the existing session is subscribed and fetched again.
     */
    public void loadCounter(String counterId) {
        if (TextUtils.isEmpty(counterId)) {
            return;
        }
        this.counterId = counterId;
        if (quoteSource == null) {
            // Option ids get an option session and all others a stock session; this view is passed
            // as the listener that receives every callback.
            if (QuoteUtils.isOption(counterId)) {
                quoteSource = new OptionQuoteSession(this.counterId, this);
            } else {
                quoteSource = new StockQuoteSession(this.counterId, this);
            }
        }
        // Subscribes to pushes first and then requests the detail and depth snapshots; their
        // responses arrive through the listener methods.
        quoteSource.subscribe();
        quoteSource.fetchDetail();
        quoteSource.fetchDepth();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (quoteSource != null) {
            this.volcengineService.i("QuoteScribeLog", "OrderDetailQuoteTopView onDetachedFromWindow unbindWS");
            quoteSource.unsubscribe();
            quoteSource.release();
        }
    }

    @Override
    public void onQuoteDetail(OSLQuoteDetail.QuoteDetail quoteDetail) {
        // Quote-detail pushes are only drawn once a counter id is known, because precision and
        // option checks depend on it.
        if (!TextUtils.isEmpty(this.counterId)) {
            updateTradeStatus();
            updateLastDonePrice();
        }
    }


    private void updateDepthViews() {
        if (this.quoteSource == null) {
            return;
        }
        // The depth block is shown only when the attribute allows it and the account has depth
        // permission for this counter at the current status and latency. Otherwise the block and
        // its divider are hidden. Only the first bid and ask level is drawn. An empty list or a
        // null first entry leaves that side's previous text.
        if (showQuoteInfo && AccountManager.getInstance().hasDepthPermission(counterId, this.quoteSource.getTradeStatus(), this.quoteSource.isLatency())) {
            List<StockBidAskDepths> bids = quoteSource.getBids();
            List<StockBidAskDepths> ams = quoteSource.getAsks();
            if (!CollectionUtils.isEmpty(bids) && bids.get(0) != null) {
                String firstPrice = bids.get(0).getPrice();
                binding.tvBidPrice.setText(firstPrice);
                binding.tvBidPrice.setTextColor(getPriceColor(firstPrice));
                long firstVolume = bids.get(0).getVolume();
                String firstVolumeFormat = ChartBalanceFormat.formatLarge(firstVolume, true, true);
                TextViewUtils.setText(binding.tvBidVolume, firstVolumeFormat);
            }

            if (!CollectionUtils.isEmpty(ams) && ams.get(0) != null) {
                String firstPrice = ams.get(0).getPrice();
                binding.tvAskPrice.setText(firstPrice);
                binding.tvAskPrice.setTextColor(getPriceColor(firstPrice));
                long firstVolume = ams.get(0).getVolume();
                String firstVolumeFormat = ChartBalanceFormat.formatLarge(firstVolume, true, true);
                TextViewUtils.setText(binding.tvAskVolume, firstVolumeFormat);
            }
            binding.llDepth.setVisibility(VISIBLE);
            binding.depthLine.setVisibility(VISIBLE);
        } else {
            binding.llDepth.setVisibility(GONE);
            binding.depthLine.setVisibility(GONE);
        }
    }

    @Override
    public void onDepth(DepthOuterClass.Depth depth) {
        // A depth push fills the bid row directly, with the same color and large-number volume
        // format as updateDepthViews; onDepthUpdate does the same for the ask row.
        binding.tvBidPrice.setText(depth.getPrice());
        binding.tvBidPrice.setTextColor(getPriceColor(depth.getPrice()));
        long firstVolume = depth.getVolume();
        String firstVolumeFormat = ChartBalanceFormat.formatLarge(firstVolume, true, true);
        TextViewUtils.setText(binding.tvBidVolume, firstVolumeFormat);
    }

    @Override
    public void onDepthUpdate(DepthOuterClass.Depth depth) {
        binding.tvAskPrice.setText(depth.getPrice());
        binding.tvAskPrice.setTextColor(getPriceColor(depth.getPrice()));
        long firstVolume = depth.getVolume();
        String firstVolumeFormat = ChartBalanceFormat.formatLarge(firstVolume, true, true);
        TextViewUtils.setText(binding.tvAskVolume, firstVolumeFormat);
    }

    // Shows the pre-market / after-hours quote line when the trade status calls for it
    private void updateTradeStatus() {

        if (this.quoteSource == null) {
            return;
        }
        int tradeStatus = this.quoteSource.getTradeStatus();
        String marketPrice = this.quoteSource.getMarketPrice();
        String preClose = this.quoteSource.getPretradeClose();
        String lastDone = this.quoteSource.getLastDone();
        // The two status codes listed hide both extended-hours views, the same as a
        // regular-session status.
        if (tradeStatus == 202
                || tradeStatus == 121) {
            binding.tvExtendedStatus.setVisibility(GONE);
            binding.tvExtendedQuote.setVisibility(GONE);
        } else if (QuoteUtils.isPreMarket(tradeStatus)) {
            binding.tvExtendedStatus.setVisibility(VISIBLE);
            binding.tvExtendedQuote.setVisibility(VISIBLE);
            TextViewUtils.setText(binding.tvExtendedStatus, getContext().getString(R.string.market_trade_status_us_prev));
        } else if (QuoteUtils.isPostMarket(tradeStatus)) {
            binding.tvExtendedStatus.setVisibility(VISIBLE);
            binding.tvExtendedQuote.setVisibility(VISIBLE);
            TextViewUtils.setText(binding.tvExtendedStatus, getContext().getString(R.string.market_trade_status_us_after));
        } else {
            binding.tvExtendedStatus.setVisibility(GONE);
            binding.tvExtendedQuote.setVisibility(GONE);
            // Returning here skips the quote computation when no extended-hours line is shown.
            return;
        }
        // Options show the extended line only when the remote flag is enabled and the status
        // counts as extended hours for options; stocks skip this check.
        if (QuoteUtils.isOption(counterId) && (!AppConfig2.ConfigFlags.isOptionExtendPriceEnabled() || !DealUtils.TriggerFormatter.isOptionExtendedHours(tradeStatus))) {
            binding.tvExtendedStatus.setVisibility(GONE);
            binding.tvExtendedQuote.setVisibility(GONE);
        } else {
            // The raw market price is set first and replaced by the full quote text when the price
            // is non-empty.
            TextViewUtils.setText(binding.tvExtendedQuote, marketPrice);
            if (!StringUtils.isEmpty(marketPrice)) {
                // The reference price comes from getPrevClose(status, pre-trade close, last
                // price). Example: market 101 against reference 100 gives a change of 1 and a rate
                // of 1 / 100 = 0.01. The text is price, change and rate in parentheses, separated
                // by two spaces.
                String clsPrice = QuoteUtils.getPrevClose(tradeStatus, preClose, lastDone);
                double quoteDiff = MathUtils.subtract(marketPrice, clsPrice);
                int sacle = QuoteUtils.getPricePrecision(counterId, marketPrice);
                String chgText = QuoteUtils.formatChange(quoteDiff, sacle);
                String rangeText = QuoteUtils.formatChangeRate(MathUtils.divide(String.valueOf(quoteDiff), clsPrice));

                String quoteText = marketPrice.concat("  ").concat(chgText).concat("  ").concat("(").concat(rangeText).concat(")");
                TextViewUtils.setText(binding.tvExtendedQuote, quoteText);

                if (quoteDiff > 0) {
                    binding.tvExtendedQuote.setTextColor(accountService.getUpColor());
                } else if (quoteDiff == 0) {
                    binding.tvExtendedQuote.setTextColor(accountService.getFlatColor());
                } else {
                    binding.tvExtendedQuote.setTextColor(accountService.getDownColor());
                }
            } else {
                // An empty market price shows a placeholder string in secondary text color.
                binding.tvExtendedQuote.setTextColor(getResources().getColor(R.color.text_color_2, null));
                binding.tvExtendedQuote.setText(R.string.market_trade_status_us_prev_after_null);
            }

        }
    }

    /**
     * The special-info block replaces the normal one only for special counters when not in
     * secondary mode; this reads counterId, so the id must be set first.
     */
    public void setSecondaryVisible(boolean isSecondary) {
        if (QuoteUtils.isSpecialCounter(counterId) && !isSecondary) {
            binding.llSpecialInfo.setVisibility(VISIBLE);
            binding.llNormalInfo.setVisibility(GONE);
        } else {
            binding.llSpecialInfo.setVisibility(GONE);
            binding.llNormalInfo.setVisibility(VISIBLE);
        }
    }

    /**
     * Options show just the name. Other securities show name, market and code, e.g. name "Name",
     * market "US" and symbol "ABC" give "Name US.ABC".
     */
    public void setNameAndSymbol(String counterId, String name) {
        binding.tvName.setText(name);
        String symbol = QuoteUtils.getStockCode(counterId);
        String market = QuoteUtils.getMarket(counterId);
        boolean special = QuoteUtils.isOption(counterId);
        if (special) {
            binding.tvNameWithCode.setText(name);
        } else {
            binding.tvNameWithCode.setText(String.format("%s %s.%s", name, market, symbol));
        }

        if (special) {
            binding.tvNameWithCode.setText(name);
        } else {
            binding.tvNameWithCode.setText(String.format("%s %s.%s", name, market, symbol));
        }
    }

    /**
     * Only stores the id and redraws the code text; it does not subscribe. Example: market "US"
     * and symbol "abc" give "(US.ABC)". The code view is hidden for options.
     */
    public void setCounterId(String counterId) {
        this.counterId = counterId;
        if (QuoteUtils.isOption(counterId)) {
            binding.tvCounterCode.setVisibility(GONE);
        } else {
            binding.tvCounterCode.setVisibility(VISIBLE);
        }
        String market = QuoteUtils.getMarket(this.counterId);
        String symbol = QuoteUtils.getStockCode(this.counterId);
        binding.tvCounterCode.setText("(".concat(market).concat(".").concat(symbol.toUpperCase()).concat(")"));
    }


    /**
     * An order with a strategy leg shows the strategy view in place of the stock info block.
     * Otherwise the name and code come from the order's counter id and name.
     */
    public void setOrder(OrderCompose order) {
        OptionStrategyLeg optionLegStrategy = order.getOptionLegStrategy();
        if (optionLegStrategy != null) {
            binding.llStockInfo.setVisibility(GONE);
            binding.optionStrategyView.setVisibility(VISIBLE);
            binding.optionStrategyView.setData(optionLegStrategy);
        } else {
            binding.llStockInfo.setVisibility(VISIBLE);
            binding.optionStrategyView.setVisibility(GONE);
            setNameAndSymbol(order.getCounterId(), order.getName());
        }
    }
}
