/*
 * Renders a fixed strip of indicator toggles and keeps their highlight in step with two stores: a
 * single main-indicator type in IndicatorConfig and one boolean per auxiliary indicator in
 * AppSettings. A click writes to the store first and then posts a TabOrderChangedEvent on the
 * default EventBus. While attached, the view subscribes to that event and calls refreshSelection,
 * which re-reads both stores. The highlight therefore changes only through this round trip, and it
 * also follows events posted by other views. Registration is tied to attach and detach, so a
 * detached view does not refresh.
 */
package com.melritec.market.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritec.core.uitls.StringUtils;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.config.IndicatorConfig;

import events.TabOrderChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatLinearLayout;

import storage.AppSettings;

/**
 * Main indicator is single-choice and stored in IndicatorConfig as a type code: MA 1, BOLL 2, EMA
 * 16, BBI 18, and 0 for none. Each auxiliary indicator is an independent boolean in
 * AppSettings.
 */
public class TechIndicatorSelectorHorizontalView extends SkinCompatLinearLayout {

    @BindView(R2.id.tv_dmi)
    TextView tvDMI;

    @BindView(R2.id.tv_obv)
    TextView tvOBV;

    @BindView(R2.id.tv_ma)
    TextView tvMa;

    @BindView(R2.id.tv_ema)
    TextView tvEma;

    @BindView(R2.id.tv_rsi)
    TextView tvRsi;

    @BindView(R2.id.tv_kdj)
    TextView tvKdj;

    @BindView(R2.id.tv_macd)
    TextView tvMacd;

    @BindView(R2.id.tv_vol)
    TextView tvVol;

    @BindView(R2.id.tv_boll)
    TextView tvBoll;

    @BindView(R2.id.tv_wmsr)
    TextView tvWMSR;

    @BindView(R2.id.tv_bbi)
    TextView tvBBI;

    @BindView(R2.id.tv_cci)
    TextView tvCCI;
    private final Context context;

    public TechIndicatorSelectorHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up the tv_* children. refreshSelection then sets the initial highlight before any
        // event can arrive.
        LayoutInflater.from(context).inflate(R.layout.market_view_tech_indicator_selector_horizontal, this, true);
        ButterKnife.bind(this, this);
        setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.bg_maket_view_minute_indicator));
        refreshSelection();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects registering the same subscriber twice, so the check guards against a
        // repeated attach while the view is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because refreshSelection touches views. It ignores the event's
     * contents and re-reads both stores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBehaviorEvent(TabOrderChangedEvent event) {
        refreshSelection();
    }

    /**
     * At most one main toggle ends up selected, because each of the four compares against the
     * single stored type with a distinct code. A stored 0, or any other code, leaves all four
     * clear. Auxiliary defaults differ: RSI, KDJ, MACD and VOL show as on when never stored, and
     * DMI, OBV, WMSR and CCI show as off.
     */
    private void refreshSelection() {
        //选中状态
        int mainTIType = IndicatorConfig.getInstance().getMainIndicatorType();
        //主图指标
        tvMa.setSelected(1 == mainTIType);
        tvBoll.setSelected(2 == mainTIType);
        tvBBI.setSelected(18 == mainTIType);
        tvEma.setSelected(16 == mainTIType);
        // 副图指标
        tvRsi.setSelected(AppSettings.getBoolean("auxiliary_rsi_visible", true));
        tvKdj.setSelected(AppSettings.getBoolean("auxiliary_kdj_visible", true));
        tvMacd.setSelected(AppSettings.getBoolean("auxiliary_macd_visible", true));
        tvVol.setSelected(AppSettings.getBoolean("auxiliary_volume_visible", true));
        tvDMI.setSelected(AppSettings.getBoolean("auxiliary_dmi_visible", false));
        tvOBV.setSelected(AppSettings.getBoolean("auxiliary_obv_visible", false));
        tvWMSR.setSelected(AppSettings.getBoolean("auxiliary_wmsr_visible", false));
        tvCCI.setSelected(AppSettings.getBoolean("auxiliary_cci_visible", false));
    }

    @OnClick(R2.id.tv_ma)
    public void onMaClick() {
        selectMainIndicator(1);
    }

    @OnClick(R2.id.tv_ema)
    public void onEmaClick() {
        selectMainIndicator(16);
    }

    /**
     * Each auxiliary click passes the toggle's current highlight rather than the stored value, and
     * the stored result is its inverse. For example, clicking a highlighted MACD stores false.
     */
    @OnClick(R2.id.tv_macd)
    public void onMacdClick() {
        toggleAuxiliary(tvMacd.isSelected(), "auxiliary_macd_visible");
    }

    @OnClick(R2.id.tv_vol)
    public void onVolClick() {
        toggleAuxiliary(tvVol.isSelected(), "auxiliary_volume_visible");
    }

    @OnClick(R2.id.tv_boll)
    public void onBollClick() {
        selectMainIndicator(2);
    }

    @OnClick(R2.id.tv_kdj)
    public void onKdjClick() {
        toggleAuxiliary(tvKdj.isSelected(), "auxiliary_kdj_visible");
    }

    @OnClick(R2.id.tv_wmsr)
    public void onWmsrClick() {
        toggleAuxiliary(tvWMSR.isSelected(), "auxiliary_wmsr_visible");
    }

    @OnClick(R2.id.tv_rsi)
    public void onRsiClick() {
        toggleAuxiliary(tvRsi.isSelected(), "auxiliary_rsi_visible");
    }

    @OnClick(R2.id.tv_cci)
    public void onCCIClick() {
        toggleAuxiliary(tvCCI.isSelected(), "auxiliary_cci_visible");
    }

    @OnClick(R2.id.tv_dmi)
    public void onDmiClick() {
        toggleAuxiliary(tvDMI.isSelected(), "auxiliary_dmi_visible");
    }

    @OnClick(R2.id.tv_bbi)
    public void onBBiClick() {
        selectMainIndicator(18);
    }

    @OnClick(R2.id.tv_obv)
    public void onObvClick() {
        toggleAuxiliary(tvOBV.isSelected(), "auxiliary_obv_visible");
    }

    /**
     * Inverts one auxiliary flag. selected is the state being left, so !selected is written under
     * key and copied into the matching event field. The event carries the generic auxiliary_change
     * key plus the specific key, so subscribers can tell an auxiliary change apart and see which
     * flag moved. A key that matches no branch is still stored and posted, just with no visibility
     * field set.
     */
    public void toggleAuxiliary(boolean selected, String key) {
        TabOrderChangedEvent event = new TabOrderChangedEvent();
        event.addChangedKey("auxiliary_change");
        event.addChangedKey(key);
        //1. update sp
        AppSettings.putBoolean(key, !selected);
        //2. refresh UI
        if (StringUtils.isEqual(key, "auxiliary_volume_visible")) {
            //VOL
            event.setVolVisible(!selected);
        } else if (StringUtils.isEqual(key, "auxiliary_macd_visible")) {
            //MACD
            event.setMacdVisible(!selected);
        } else if (StringUtils.isEqual(key, "auxiliary_kdj_visible")) {
            //KDJ
            event.setKdjVisible(!selected);
        } else if (StringUtils.isEqual(key, "auxiliary_rsi_visible")) {
            //RSI
            event.setRsiVisible(!selected);
        } else if (StringUtils.isEqual(key, "auxiliary_wmsr_visible")) {
            //WMSR
            event.setWmsrVisible(!selected);
        } else if (StringUtils.isEqual(key, "auxiliary_dmi_visible")) {
            //DMI
            event.setDmiVisible(!selected);
        } else if (StringUtils.isEqual(key, "auxiliary_obv_visible")) {
            //OBV
            event.setObvVisible(!selected);
        } else if (StringUtils.isEqual(key, "auxiliary_cci_visible")) {
            //CCI
            event.setCciVisible(!selected);
        } else if (StringUtils.isEqual(key, "auxiliary_macd_visible")) {
            //MACD
            event.setMacdVisible(!selected);
        }
        // Posted after the store so subscribers that re-read AppSettings, such as
        // refreshSelection, see the new value.
        EventBus.getDefault().post(event);
    }

    /**
     * Stores the new main type and posts an event carrying it. For example, with MA (1) active,
     * clicking MA stores and posts 0, while clicking BOLL stores and posts 2. This view's own
     * subscription then redraws the highlight.
     */
    public void selectMainIndicator(int value) {
        // selecting the active indicator again clears it
        if (IndicatorConfig.getInstance().getMainIndicatorType() == value) {
            value = 0;
            IndicatorConfig.getInstance().setMainIndicatorType(value);
        } else {
            IndicatorConfig.getInstance().setMainIndicatorType(value);
        }
        TabOrderChangedEvent event = new TabOrderChangedEvent();
        event.setMainIndicatorType(value);
        EventBus.getDefault().post(event);

    }


}
