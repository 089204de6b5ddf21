/*
 * Shows an option's pre-market or after-hours quote strip on the detail page. The strip has a
 * headline with price, change and ratio, a session label and a time, plus a collapsible panel with
 * high, low, amount and balance. loadData, refreshData, onOptionDetail and qualifying
 * onOptionPrice pushes all read quoteDetailView.getOptionDetail() and end in updateFromResponse.
 * That method hides the view unless shouldHide finds a matching sub-market in extended hours, and
 * otherwise calls bindExtendQuote. The panel sits in a ViewStub that is inflated on first expand;
 * header clicks toggle it, post a TradeStatusEvent when expanding, and reload the data.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.quote.detail.QuoteListener;

import event.TradeStatusEvent;

import com.ll.chart.compat.ChartBalanceFormat;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.utils.track.TrackerUtils;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.mvp.ui.utils.SubMarketChecker;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

import lb.push.quote.gateway.QuoteMarketTimeOuterClass;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;
import lb.quote.gateway.QuoteSrcOuterClass;

/**
 * quoteDetailView and unbinder are not declared here, so they come from BaseStockDetailView;
 * QuoteListener supplies the push callbacks.
 */
public class UsOptionDetailBeforeAfterView extends BaseStockDetailView implements QuoteListener {

    @BindView(R2.id.iv_show_hide)
    ImageView ivShowHide;
    /**
     * Placeholder for the high, low, amount and balance panel; stubView replaces it once
     * inflateDetailViews runs.
     */
    @BindView(R2.id.vs_detail)
    ViewStub vsDetail;
    @BindView(R2.id.tv_us_before_after_price)
    TextView usBeforeAfterPriceTv;
    @BindView(R2.id.tv_us_before_after_status)
    TextView usBeforeAfterStatusTv;
    @BindView(R2.id.tv_delay)
    TextView tv_delay;
    @BindView(R2.id.tv_us_before_after_time)
    TextView usBeforeAfterTimeTv;
    @BindView(R2.id.img_before_after_tip)
    ImageView imgBeforeAfterTip;
    private static final String TAG = "UsOptionDetailBeforeAfterViewTag";
    private Context context;
    /**
     * True while the panel is collapsed; it starts collapsed, so the stub is not inflated until
     * the first expand.
     */
    private boolean isHidden = true;
    private final AccountService accountService;
    private View stubView;
    /**
     * These stay null until the stub is inflated, and amountTv doubles as the inflated-or-not
     * check.
     */
    TextView highTv, amountTv, lowTv,balanceTv;
    /**
     * Last trade status handed to bindExtendQuote; postTradeStatusEvent maps it to an event type.
     */
    private int tradeStatus = 0;
    public UsOptionDetailBeforeAfterView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Looked up once through the router and kept for the up, flat and down price colors.
        accountService = (AccountService) RouteTable.router.accountService().navigation().get();
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.market_view_us_option_before_after, this, true);

        // Binding must follow the inflate so that the @BindView targets exist, because
        // imgBeforeAfterTip is used right after.
        unbinder = ButterKnife.bind(this, this);
        setBackgroundResource(R.color.front_bg_color_1);
        // Logs a click when quoteDetailView is present, then opens the Option_overnight
        // remote-config URL in a simple web view; it does nothing when that config is empty.
        imgBeforeAfterTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quoteDetailView != null) {
                    TrackerUtils.trackClick(quoteDetailView.getCounterId(), "", "期权详情页面-夜盘快照展示", "期权详情页-盘前-点击帮助中心");
                }
                String hkConfig = RemoteConfigManager.getInstance().getConfig("Option_overnight");
                if (TextUtils.isEmpty(hkConfig)) {
                    return;
                }
                RouteTable.router.webviewSimple(hkConfig).navigation();
            }
        });
    }

    /**
     * 发送盘前盘后状态
     */
    private void postTradeStatusEvent() {
        // Type 0 is posted when the status is neither pre- nor post-market; for example, a
        // pre-market status posts 2, and a post-market or post-market-closed status posts 3.
        int type = 0;
        if (QuoteUtils.isPreMarket(tradeStatus)) {
            type = 2;
        } else if (QuoteUtils.isPostMarket(tradeStatus) || QuoteUtils.isPostMarketClosed(tradeStatus)) {
            type = 3;
        }
        EventBus.getDefault().post(new TradeStatusEvent(type));
    }

    /**
     * 从接口数据中判定展示
     */
    private void updateFromResponse(OptionDetailResponseOuterClass.OptionDetailResponse response) {
        // A missing response or host view hides the whole strip.
        if (response == null || quoteDetailView == null) {
            setVisibility(GONE);
            return;
        }
        //根据不同的判定策略，以便在盘中时候不展示数据
        boolean shouldHide = shouldHide(quoteDetailView.getOptionDetail().getTradeStatus(), response.getSubMarket());
        if (shouldHide) {
            setVisibility(GONE);
            return;
        }
        // Reaching this line means the sub-market matches and the status is in extended hours.
        setVisibility(VISIBLE);
        // The response's own trade status drives the labels, and every price field comes from its
        // extendQuote, plus the host's counter id and price format.
        bindExtendQuote(quoteDetailView.getCounterId(), response.getTradeStatus(), response.getExtendQuote().getTimestamp(),
                response.getExtendQuote().getLastDone(), response.getExtendQuote().getHigh(), response.getExtendQuote().getLow(),
                response.getExtendQuote().getAmount(), response.getExtendQuote().getBalance(),response, quoteDetailView.getPriceFormat());
    }

    /**
     * Expanding inflates the stub on demand and shows it; collapsing hides it and zeroes this
     * view's padding; the arrow icon follows the state.
     */
    private void toggleHideAndShow() {
        if (isHidden) {
            isHidden = false;
            inflateDetailViews();
            if (stubView != null) {
                stubView.setVisibility(View.VISIBLE);
            }
            ivShowHide.setImageResource(R.mipmap.market_common_up_small);
        } else {
            isHidden = true;
            if (stubView != null) {
                stubView.setVisibility(View.GONE);
            }
            setPadding(0, 0, 0, 0);
            ivShowHide.setImageResource(R.mipmap.market_common_down_small);
        }
    }

    /**
     * Empty or null input shows "0"; otherwise the string is parsed to a double and formatted by
     * ChartBalanceFormat.
     */
    private String formatVolume(String volume) {
        if (StringUtils.isEmpty(volume)) {
            return "0";
        }
        return ChartBalanceFormat.format(NumberUtils.toDouble(volume), true);
    }

    /**
     * The unit is chosen by market: the CN unit first, then the option unit, else the generic
     * unit. An empty counter id gives an empty string, and the long amount passed in widens to a
     * double.
     */
    private String formatPriceWithUnit(double price, String counterId) {
        if (StringUtils.isEmpty(counterId)) {
            return "";
        }
        String unit;
        if (QuoteUtils.isCnMarket(counterId)) {
            unit = context.getString(R.string.market_stock_unit_cn);
        } else if(QuoteUtils.isOption(counterId)){
            unit = context.getString(R.string.option_unit);
        } else {
            unit = context.getString(R.string.market_stock_unit2);
        }
        return ChartBalanceFormat.format(price, true) + unit;
    }

    /**
     * A ViewStub can be inflated only once, so a non-null amountTv marks that inflation has
     * already happened and the block is skipped.
     */
    private void inflateDetailViews() {
        if(amountTv == null) {
            stubView = vsDetail.inflate();
            amountTv = stubView.findViewById(R.id.tv_amount);
            highTv = stubView.findViewById(R.id.tv_high);
            lowTv = stubView.findViewById(R.id.tv_low);
            balanceTv = stubView.findViewById(R.id.tv_balance);
        }
    }

    /**
     * Hides when the counter's sub-market does not match the given one, and otherwise whenever the
     * status is outside extended hours; for example, a matching sub-market in pre-market returns
     * false. quoteDetailView must be non-null.
     */
    public boolean shouldHide(int tradeStatus, String subMarket) {
        boolean bShouldHide = true;
        if(!SubMarketChecker.INSTANCE.matchesSubMarket(quoteDetailView.getCounterId(), subMarket)){
            bShouldHide = true;
        }else{
            bShouldHide = !QuoteUtils.isExtendedHours(tradeStatus);
        }
        return bShouldHide;
    }

    /**
     * Fills the header and, when expanded, the panel. The price text is first set to the raw
     * marketPrice, then replaced by the combined price, change and ratio string once a price is
     * known. The time is written again at the end whenever timestamp is non-zero.
     */
    public void bindExtendQuote(String counterId, int tradeStatus, long timestamp, String marketPrice, String high, String low, long amount, String balance,OptionDetailResponseOuterClass.OptionDetailResponse response, DecimalFormat priceFormat) {
        if (response == null || quoteDetailView == null) {
            return;
        }
        // Stored so that a later expand posts the event type for this session.
        this.tradeStatus = tradeStatus;
        tv_delay.setVisibility(GONE);
        // Panel views may still be null while collapsed, so they are written only when expanded;
        // expanding reloads the data to fill them.
        if(!isHidden){

            TextViewUtils.setText(highTv, NumberFormatUtils.format(high, priceFormat));
            TextViewUtils.setText(lowTv, NumberFormatUtils.format(low, priceFormat));
            TextViewUtils.setText(amountTv, formatPriceWithUnit(amount, counterId));
            TextViewUtils.setText(balanceTv, formatVolume(balance));

        }

        LogUtils.i("TAG","zkprice marketPrice is "+marketPrice);
        TextViewUtils.setText(usBeforeAfterPriceTv, marketPrice);
        // Session label: pre-market, or post-market and post-market-closed; any other status
        // leaves the label and visibility unchanged.
        if (QuoteUtils.isPreMarket(tradeStatus)) {
            setVisibility(VISIBLE);
            TextViewUtils.setText(usBeforeAfterStatusTv, context.getString(R.string.market_trade_status_us_prev));
            if (timestamp!=0) {
                // The timestamp is in seconds, so it is multiplied by 1000 for formatTime and
                // shown in US time as HH:mm:ss.
                TextViewUtils.setText(usBeforeAfterTimeTv, TimeZoneUtils.formatTime(timestamp*1000, "US", "HH:mm:ss", true));
            }
        } else if (QuoteUtils.isPostMarket(tradeStatus)||QuoteUtils.isPostMarketClosed(tradeStatus)) {
            setVisibility(VISIBLE);
            TextViewUtils.setText(usBeforeAfterStatusTv, context.getString(R.string.market_trade_status_us_after));
            if (timestamp!=0) {
                TextViewUtils.setText(usBeforeAfterTimeTv, TimeZoneUtils.formatTime(timestamp*1000, "US", "HH:mm:ss", true));
            }
        }
        // The reference price comes from QuoteUtils.getPrevClose, using the response's status,
        // prev close and last done price.
        String lastClose = QuoteUtils.getPrevClose(response.getTradeStatus(), response.getExtendQuote().getPrevClose(), response.getExtendQuote().getLastDone());
        // Falls back to the response's last done price when no market price was passed.
        if(TextUtils.isEmpty(marketPrice)){
            marketPrice = response.getExtendQuote().getLastDone();
        }
        if (!StringUtils.isEmpty(marketPrice)) {
            TextViewUtils.setText(usBeforeAfterPriceTv, marketPrice);
            // Change is marketPrice minus lastClose; for example, 2.50 against 2.00 gives 0.50,
            // and 0.50 divided by 2.00 gives the 0.25 ratio that is formatted inside the brackets.
            double quoteChange = MathUtils.subtract(marketPrice, lastClose);
            String percent = QuoteUtils.formatChange(quoteChange, QuoteUtils.getPricePrecision(quoteDetailView.getCounterId(), marketPrice));
            String change = QuoteUtils.formatPercent(MathUtils.divide(String.valueOf(quoteChange), lastClose));
            String priceString = marketPrice.concat("  ").concat(percent).concat("  ").concat("(").concat(change).concat(")");
            TextViewUtils.setText(usBeforeAfterPriceTv, priceString);
            // The text color follows the sign of the change, using the account service's up, flat
            // or down color.
            if (quoteChange > 0) {
                usBeforeAfterPriceTv.setTextColor(accountService.getUpColor());
            } else if (quoteChange == 0) {
                usBeforeAfterPriceTv.setTextColor(accountService.getFlatColor());
            } else {
                usBeforeAfterPriceTv.setTextColor(accountService.getDownColor());
            }
            usBeforeAfterTimeTv.setVisibility(VISIBLE);
            usBeforeAfterPriceTv.setVisibility(VISIBLE);
        }
        if (timestamp!=0) {
            TextViewUtils.setText(usBeforeAfterTimeTv, TimeZoneUtils.formatTime(timestamp * 1000, "US", "HH:mm:ss", true));
        }
    }

    /**
     * A new option detail triggers a reload from the host's stored detail, not from the object
     * passed in.
     */
    @Override
    public void onOptionDetail(OptionDetailResponseOuterClass.OptionDetailResponse detail) {
        loadData(getCounterID());
    }

    @Override
    public void onActive() {
        super.onActive();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        setBackgroundResource(R.color.front_bg_color_1);
    }

    /**
     * The toggle icon and every header text share this handler.
     */
    @OnClick({R2.id.iv_show_hide, R2.id.tv_us_before_after_time, R2.id.tv_us_before_after_price, R2.id.tv_us_before_after_status, R2.id.tv_delay})
    public void clickHideAndShow(View view) {
        LogUtils.i("TAG","zkclick clickHideAndShow hide is "+isHidden);
        // The event is posted only when expanding, and it uses the status from the last bind.
        if (isHidden) {
            postTradeStatusEvent();
        }
        toggleHideAndShow();

        //处理折叠事件
        if(quoteDetailView != null){
            // Reloads so that the newly shown panel views get filled, because bindExtendQuote
            // skips them while collapsed.
            loadData(quoteDetailView.getCounterId());
        }
    }

    @Override
    public void onInactive() {
        super.onInactive();
    }

    @Override
    public void onSubMarketTime(QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime time) {
    }

    /**
     * Ignores counterId and always reads the host's current option detail; quoteDetailView must be
     * set.
     */
    @Override
    public void loadData(String counterId) {
        updateFromResponse(quoteDetailView.getOptionDetail());
    }

    @Override
    public void refreshData() {
        loadData(getCounterID());
    }

    /**
     * Only pushes from the QUOTE_SRC_OPRA_AVS source are used; the pushed price itself is not read
     * and only triggers a redisplay of the stored detail.
     */
    @Override
    public void onOptionPrice(QuoteOptionPriceOuterClass.QuoteOptionPrice price) {
        QuoteListener.super.onOptionPrice(price);
        if (quoteDetailView == null) {
            return;
        }
        if(price.getQuoteSrc() != QuoteSrcOuterClass.QuoteSrc.QUOTE_SRC_OPRA_AVS.getNumber()){
            return;
        }
        //根据不同的判定策略，以便在盘中时候不展示数据
        int tradeStatus = quoteDetailView.getOptionDetail().getTradeStatus();
        OptionDetailResponseOuterClass.OptionDetailResponse response = quoteDetailView.getOptionDetail();
        boolean shouldHide = shouldHide(tradeStatus, response.getSubMarket());
        if (shouldHide) {
            setVisibility(GONE);
            return;
        }
        // updateFromResponse repeats the same shouldHide check and sets visibility again.
        setVisibility(VISIBLE);
        updateFromResponse(response);
    }
}
