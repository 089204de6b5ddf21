/*
 * Builds two rows of indicator chips from IndicatorConfig. In the main row several indicators may
 * be on at once, and each sub indicator is a free toggle. refreshIndicators reads the saved key
 * lists, asks StockDetailUtils for the items to show, and inflates one chip per item, with the
 * item's saveKey as its tag and its display string as text. A click edits the held key list, saves
 * it back and posts a TabOrderChangedEvent. This view is subscribed while attached, so that event
 * makes it rebuild both rows, and every click replaces all chips with fresh ones that reflect the
 * saved lists.
 */
package com.melritec.market.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritec.common.global.entity.PopupListItemBean;
import com.melritec.common.utils.ToastUtils;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.config.IndicatorConfig;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import events.TabOrderChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatLinearLayout;

public class TechIndicatorSelectorHorizontalViewOpenGL extends SkinCompatLinearLayout {
    @BindView(R2.id.ll_main_ti)
    LinearLayout llMainIndicator;

    @BindView(R2.id.ll_sub_ti)
    LinearLayout llSubIndicator;
    private final Context context;
    private List<PopupListItemBean> mainIndicators;
    private List<PopupListItemBean> subIndicators;

    private List<String> mainKeys;
    private List<String> subKeys;

    public TechIndicatorSelectorHorizontalViewOpenGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.market_view_tech_indicator_selector_horizontal_opengl, this, true);
        ButterKnife.bind(this, this);
        setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.bg_maket_view_minute_indicator));

        // Rows are filled once here, before attachment. Later rebuilds come through the event
        // subscription or direct calls to refreshIndicators.
        refreshIndicators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBehaviorEvent(TabOrderChangedEvent event) {
        refreshIndicators();
    }

    private void populateMainIndicators() {
        mainKeys = IndicatorConfig.getInstance().getMainIndicators();
        mainIndicators = new ArrayList<>();
        mainIndicators.addAll(StockDetailUtils.getMainIndicatorItems(mainKeys));
        // Old chips are removed before new ones are added, so repeated refreshes do not stack
        // duplicate chips.
        llMainIndicator.removeAllViews();
        for (int i = 0; i < mainIndicators.size(); i++) {
            PopupListItemBean item = mainIndicators.get(i);
            TextView keyView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.market_view_tech_indicator_horizontal_opengl_item, null, false);
            keyView.setText(item.getDisplayStr());
            keyView.setTag(item.saveKey);
            keyView.setSelected(mainKeys.contains(item.saveKey));
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View onClickView) {
                    String saveKey = item.saveKey;
                    int value = item.getValue();
                    // Key "0" clears every main indicator by saving an empty list. Otherwise a key
                    // already held is removed, and if that empties the list, "0" is stored in its
                    // place; for example, [MA] clicked on MA saves ["0"]. A new key is added only
                    // while fewer than five are held; at five the limit toast is shown and the
                    // unchanged list is saved again.
                    if (TextUtils.equals(saveKey, "0")) {
                        IndicatorConfig.getInstance().saveMainIndicatorKeys(new ArrayList<>());
                    } else {
                        if (mainKeys.contains(saveKey)) {
                            mainKeys.remove(saveKey);
                            if (mainKeys.size() == 0) {
                                mainKeys.add("0");
                            }
                            IndicatorConfig.getInstance().saveMainIndicatorKeys(mainKeys);
                        } else {
                            // at most five main indicators can be selected
                            if (mainKeys.size() < 5) {
                                mainKeys.add(saveKey);
                            } else {
                                ToastUtils.showToast(R.string.market_main_indicator_limit);
                            }
                            IndicatorConfig.getInstance().saveMainIndicatorKeys(mainKeys);
                        }
                    }
                    // The posted type is the clicked item's value whether the key was added or
                    // removed, so switching MA on and switching it off post the same value.
                    TabOrderChangedEvent event = new TabOrderChangedEvent();
                    event.setMainIndicatorType(value);
                    EventBus.getDefault().post(event);
                    SensorsDataAutoTrackHelper.trackViewOnClick(onClickView);
                }
            });
            llMainIndicator.addView(keyView);
        }
    }


    private void populateSubIndicators() {
        subKeys = IndicatorConfig.getInstance().getAttachIndicators();
        subIndicators = new ArrayList<>();
        subIndicators.addAll(StockDetailUtils.getSubIndicatorItems(subKeys));
        llSubIndicator.removeAllViews();
        for (int i = 0; i < subIndicators.size(); i++) {
            PopupListItemBean item = subIndicators.get(i);
            TextView keyView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.market_view_tech_indicator_horizontal_opengl_item, null, false);
            keyView.setText(item.getDisplayStr());
            keyView.setTag(item.saveKey);
            keyView.setSelected(subKeys.contains(item.saveKey));
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View onClickView) {
                    // The tag holds item.saveKey, so the key is read back from the clicked view. A
                    // held key is removed and a missing one appended, with no limit and no
                    // fallback to "0", so the sub list can become empty.
                    if (subKeys.contains(onClickView.getTag().toString())) {
                        subKeys.remove(onClickView.getTag().toString());
                    } else {
                        subKeys.add(onClickView.getTag().toString());
                    }
                    IndicatorConfig.getInstance().saveSubIndicatorKeys(subKeys);
                    TabOrderChangedEvent event = new TabOrderChangedEvent();
                    // Only the generic auxiliary_change key is set, not the individual indicator's
                    // key.
                    event.addChangedKey("auxiliary_change");
                    EventBus.getDefault().post(event);
                    SensorsDataAutoTrackHelper.trackViewOnClick(onClickView);
                }
            });
            llSubIndicator.addView(keyView);
        }
    }

    public void refreshIndicators() {
        populateMainIndicators();
        populateSubIndicators();
    }

    public void onMainIndicatorChanged(int type) {
    }

    public void onAuxiliaryChanged(boolean isChecked, String key) {
    }

}
