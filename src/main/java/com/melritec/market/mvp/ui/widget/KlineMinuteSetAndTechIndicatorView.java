/*
 * A toolbar row for a stock chart that inflates its own layout and drives the statistics, CYQ,
 * drawing and overlay icons beside the indicator selectors. bindData stores the stock code and
 * name and sets each icon's initial visibility. updateCyqVisibility and updateDrawSettingColor do
 * nothing until setKlineTypeProvide has supplied a provider. The click handlers flip saved
 * switches (an AppSettings flag, the IndicatorConfig CYQ flag) and post events on the default
 * EventBus so other views can react. Each handler calls
 * SensorsDataAutoTrackHelper.trackViewOnClick on every return path.
 */
package com.melritec.market.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritec.common.global.constant.CommonConst;
import com.melritec.account.AccountManager;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.utils.ActivityUtils;
import com.melritec.common.utils.ClickUtils;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.config.IndicatorConfig;
import com.melritec.market.mvp.ui.dialog.LandOverlayResultDialog;
import com.melritec.market.mvp.ui.utils.ChartOverlaySwitches;
import com.melritec.market.mvp.ui.widget.stockDetail.CyqSwitchEvent;
import com.melritec.market.mvp.ui.widget.stockDetail.draw.DrawColor;
import com.melritec.market.mvp.ui.widget.stockDetail.draw.StockDetailDrawTypeDialog;
import com.melritec.market.mvp.ui.widget.stockDetail.draw.StockDetailDrawTypeDialogHorizontal;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.DrawShapeUtils;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import storage.AppSettings;
import events.StatisticsShowEvent;

import org.greenrobot.eventbus.EventBus;

import skin.support.widget.SkinCompatLinearLayout;

public class KlineMinuteSetAndTechIndicatorView extends SkinCompatLinearLayout {

    @BindView(R2.id.mTechIndicatorSelectorViewOpengl)
    TechIndicatorSelectorHorizontalViewOpenGL mTechIndicatorSelectorViewOpengl;
    @BindView(R2.id.mTechIndicatorSelectorView)
    TechIndicatorSelectorHorizontalView mTechIndicatorSelectorView;
    @BindView(R2.id.mMinuteTechIndicatorSelectorView)
    MinuteTechIndicatorSelectorHorizontalView mMinuteTechIndicatorSelectorView;
    @BindView(R2.id.ivQuoteStatistics)
    ImageView ivQuoteStatistics;
    @BindView(R2.id.view_split_statistics)
    View view_split_statistics;
    @BindView(R2.id.ivOverlayEntrance)
    ImageView mOverlayEntrance;
    @BindView(R2.id.view_overlay_entrance)
    View mOverlayLine;
    /**
     * Set only by bindData, so it is null before that call. A null code makes
     * showLandOverlayDialog return early, and it is also the value checked by the QuoteUtils
     * statistics tests.
     */
    private String stockCode;
    private String stockName;
    /**
     * Written by both bindData and updateStatisticsVisibility, and read by onStatisticsClick to
     * ignore taps when statistics are not supported.
     */
    private boolean showStatistics;
    /**
     * Created once on first use and then reused, so it keeps the stock code that was current when
     * it was first built.
     */
    private StockDetailDrawTypeDialogHorizontal drawTypeDialog;

    @BindView(R2.id.iv_quote_cyq)
    ImageView ivQuoteCYQ;
    @BindView(R2.id.ivDrawSetting)
    ImageView ivDrawSetting;
    @BindView(R2.id.view_split_cyq)
    View view_split_cyq;

    /**
     * Null until setKlineTypeProvide is called; the update methods return early while it is null.
     */
    private KlineTypeProvider klineTypeProvider;

    private OverlayFinishListener overlayFinishListener;


    /**
     * Market type decides whether CYQ and drawing are offered, and isDrawEnabled chooses between
     * onDrawClicked and opening the draw type dialog.
     */
    public interface KlineTypeProvider {
        int getMarketType();
        void onDrawClicked();
        boolean isDrawEnabled();
    }

    /**
     * Notified when the overlay result dialog reports a result.
     */
    public interface OverlayFinishListener {
        void onOverlayFinish();
    }

    public KlineMinuteSetAndTechIndicatorView(Context context) {
        this(context, null);
    }

    public KlineMinuteSetAndTechIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public KlineMinuteSetAndTechIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so ButterKnife.bind on the next line can find the
        // bound children by id inside it.
        LayoutInflater.from(context).inflate(R.layout.market_kline_minute_set_and_tech_indicator_view, this, true);
        ButterKnife.bind(this, this);
        // The draw setting listener is not set here but in bindData.
        ivQuoteStatistics.setOnClickListener(this::onStatisticsClick);
        ivQuoteCYQ.setOnClickListener(this::onCyqClick);
        mOverlayEntrance.setOnClickListener(this::onOverlayEntranceClick);

    }

    /**
     * 数据统计
     *
     * @param showStatistics 是否支持显示统计
     * @param visibility     控制 数据统计
     */
    public void updateStatisticsVisibility(boolean showStatistics, int visibility) {
        // The flag is stored even when the icon is forced hidden below, so the click handler
        // follows the caller's flag.
        this.showStatistics = showStatistics;
        // Any one of these checks overrides the requested visibility. For example, a caller
        // passing VISIBLE for a code where statistics are unavailable still gets GONE. The divider
        // always takes the same value as the icon.
        if (!showStatistics || QuoteUtils.isStatisticsUnavailable(stockCode) || QuoteUtils.isStatisticsUnavailableForMarket(stockCode)) {
            visibility = View.GONE;
        }
        if (ivQuoteStatistics != null) {
            ivQuoteStatistics.setVisibility(visibility);
        }
        if (view_split_statistics != null) {
            view_split_statistics.setVisibility(visibility);
        }
    }

    public void refreshData() {
        mTechIndicatorSelectorViewOpengl.refreshIndicators();
    }

    public void setKlineTypeProvide(KlineTypeProvider provide) {
        this.klineTypeProvider = provide;
    }

    public void setMinuteTechIndicatorSelectorViewVisibility(int visibility) {
        mMinuteTechIndicatorSelectorView.setVisibility(visibility);
    }

    public void setOverlayFinishListener(OverlayFinishListener listener) {
        overlayFinishListener = listener;
    }

    public void setTechIndicatorSelectorViewVisibility(int visibility) {
        mTechIndicatorSelectorViewOpengl.setVisibility(visibility);
    }

    /**
     * Changes only the CYQ icon and leaves view_split_cyq as it is, unlike setCyqVisible, which
     * changes both.
     */
    public void updateCyqVisibility(int kLineType) {
        if (klineTypeProvider == null) {
            return;
        }
        if (CommonConst.MarketChecker.isUnsupported(klineTypeProvider.getMarketType())) {
            ivQuoteCYQ.setVisibility(GONE);
        } else {
            if (StockDetailUtils.isCyqSupported(stockCode, kLineType, klineTypeProvider.getMarketType())) {
                ivQuoteCYQ.setVisibility(VISIBLE);
            } else {
                ivQuoteCYQ.setVisibility(GONE);
            }
        }
    }

    public void updateDrawSettingColor() {
        if (klineTypeProvider == null) {
            return;
        }
        if (CommonConst.MarketChecker.isUnsupported(klineTypeProvider.getMarketType())) {
            // Unsupported markets get a fixed grey tint, active drawing gets the brand color, and
            // any other case clears the tint.
            ivDrawSetting.setColorFilter(Color.parseColor("#AFB3B6"));
        } else {
            if (klineTypeProvider.isDrawEnabled()) {
                ivDrawSetting.setColorFilter(Color.parseColor(DrawColor.BRAND.getColor()));
            } else {
                ivDrawSetting.clearColorFilter();
            }
        }

    }

    public void bindData(String stockCode, boolean showStatistics, boolean showCyq, LifecycleOwner lifecycleOwner, String stockName) {
        // An account feature flag decides whether the draw setting icon is shown at all.
        if (AccountManager.getInstance().isFeatureEnabled("stock.charts.draw.shape")) {
            ivDrawSetting.setVisibility(VISIBLE);
        } else {
            ivDrawSetting.setVisibility(GONE);
        }
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.showStatistics = showStatistics;
        // Uses the provider, so this call is a no-op if setKlineTypeProvide has not run yet.
        updateDrawSettingColor();
        ivDrawSetting.setOnClickListener(this::onDrawSettingClick);
        // The icon and the selected state follow the saved horizontal flag here.
        if (showStatistics && !QuoteUtils.isStatisticsUnavailable(this.stockCode)) {
            // The saved flag defaults to false. The selected state and the icon both mirror it,
            // because onStatisticsClick reads the current state back from isSelected.
            boolean showHorizontal = AppSettings.getBoolean("index_statistics_show_horizontal", false);
            ivQuoteStatistics.setSelected(showHorizontal);
            if (showHorizontal) {
                ivQuoteStatistics.setImageResource(R.mipmap.market_icon_quote_statistics);
            } else {
                ivQuoteStatistics.setImageResource(R.mipmap.market_icon_quote_statistics_normal);
            }
            updateStatisticsVisibility(true, View.VISIBLE);
        } else {
            // Passes the caller's flag through while requesting GONE, so the icon stays hidden.
            updateStatisticsVisibility(showStatistics, View.GONE);
        }
        setCyqVisible(showCyq);
        // A global switch controls the overlay entrance and its divider line together.
        if (ChartOverlaySwitches.OverlayConfig.isEnabled()) {
            mOverlayEntrance.setVisibility(VISIBLE);
            mOverlayLine.setVisibility(VISIBLE);
        } else {
            mOverlayEntrance.setVisibility(GONE);
            mOverlayLine.setVisibility(GONE);
        }
    }

    public void showDrawTypeDialog() {
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity == null) {
            return;
        }
        // Showing a fragment dialog on a finishing or destroyed activity is skipped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (drawTypeDialog == null) {
            drawTypeDialog = StockDetailDrawTypeDialogHorizontal.newInstance(true, stockCode);
        }
        // The isAdded check keeps the reused dialog from being shown twice, and tracking happens
        // only when it is actually shown.
        if (!drawTypeDialog.isAdded()) {
            drawTypeDialog.show(activity.getSupportFragmentManager(), StockDetailDrawTypeDialog.class.getSimpleName());
            //埋点
            DrawShapeUtils.trackDrawOperation("横屏画线",  stockCode);
        }
    }

    public void showLandOverlayDialog() {
        Context context = getContext();
        if (!ActivityUtils.isAlive(context)) {
            return;
        }
        // Both values come from bindData, so tapping before bindData has run does nothing.
        if (stockCode == null || stockName == null) {
            return;
        }
        // A new dialog is built on every tap, with an empty string as the third argument. Its
        // result is passed on to overlayFinishListener if one is set.
        LandOverlayResultDialog dialog = LandOverlayResultDialog.newInstance(stockCode, stockName, "");
        dialog.setResultListener(new LandOverlayResultDialog.ResultListener() {
            @Override
            public void onResult() {
                if (overlayFinishListener != null) {
                    overlayFinishListener.onOverlayFinish();
                }
            }
        });
        // Only a FragmentActivity context can show the dialog; with any other context the dialog
        // is built but never shown.
        if (context instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), LandOverlayResultDialog.class.getSimpleName());
        }
    }

    public void setCyqVisible(boolean showCyq) {
        // The icon and its divider are always shown or hidden together.
        ivQuoteCYQ.setVisibility(showCyq ? VISIBLE : GONE);
        view_split_cyq.setVisibility(showCyq ? VISIBLE : GONE);
    }

    @SensorsDataInstrumented
    private void onStatisticsClick(View view) {
        // Rapid repeat taps are dropped but still reported to the click tracker.
        if (ClickUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (!showStatistics) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The selected state is the current value. For example, if it is selected (true), it
        // becomes false, the normal icon is set, false is saved, and an event carrying false is
        // posted.
        boolean isStatisticsShowHorizontal = ivQuoteStatistics.isSelected();
        ivQuoteStatistics.setSelected(!isStatisticsShowHorizontal);
        if (isStatisticsShowHorizontal) {
            ivQuoteStatistics.setImageResource(R.mipmap.market_icon_quote_statistics_normal);
        } else {
            ivQuoteStatistics.setImageResource(R.mipmap.market_icon_quote_statistics);
        }
        AppSettings.putBoolean("index_statistics_show_horizontal", isStatisticsShowHorizontal == false);
        EventBus.getDefault().post(new StatisticsShowEvent(isStatisticsShowHorizontal == false));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @SensorsDataInstrumented
    private void onOverlayEntranceClick(View view){
        showLandOverlayDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @SensorsDataInstrumented
    private void onDrawSettingClick(View view) {
        // Unsupported markets ignore the tap; only the click is tracked.
        if (CommonConst.MarketChecker.isUnsupported(klineTypeProvider.getMarketType())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // While drawing is enabled the tap goes to the provider; otherwise the draw type picker
        // opens.
        if (klineTypeProvider.isDrawEnabled()) {
            klineTypeProvider.onDrawClicked();
        } else {
            showDrawTypeDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCyqClick(View view) {
        if (ClickUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The shared CYQ flag is inverted, broadcast and shown in the icon. For example, false
        // becomes true, the event carries true, and the selected icon is set.
        boolean isCyqSelected = IndicatorConfig.getInstance().isCyqEnabled();
        IndicatorConfig.getInstance().setCyqEnabled(!isCyqSelected);
        EventBus.getDefault().post(new CyqSwitchEvent(!isCyqSelected));
        ivQuoteCYQ.setImageResource(!isCyqSelected ? R.mipmap.market_icon_quote_cyq_selected : R.mipmap.market_icon_quote_cyq_unselected);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
