/*
 * Lists main and sub indicator chips from IndicatorConfig and keeps their highlight in step with
 * the saved selections. populateMainIndicators and populateSubIndicators build the chips and store
 * each chip's saveKey in its tag. updateMainSelection and updateSubSelection later re-read the
 * saved keys and only flip the selected flag of existing chips, matching by tag. An
 * IndicatorUpdateEvent rebuilds both rows, while a TabOrderChangedEvent only refreshes highlights,
 * so the set of chips changes only on the former or at construction. Main toggling is delegated to
 * IndicatorConfig.toggleMainIndicator, while sub toggling edits the held list in this class.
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
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.config.IndicatorConfig;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import events.IndicatorUpdateEvent;
import events.TabOrderChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.widget.SkinCompatLinearLayout;

public class TechIndicatorSelectorViewOpenGL extends SkinCompatLinearLayout {

    @BindView(R2.id.ll_container_main_indicator)
    LinearLayout llContainerMainIndicator;
    @BindView(R2.id.ll_container_sub_indicator)
    LinearLayout llContainerSubIndicator;
    private List<PopupListItemBean> mainIndicators;
    private List<PopupListItemBean> subIndicators;

    private List<String> mainKeys;
    private List<String> subKeys;
    /**
     * Read only when a main chip is clicked, where it is passed to toggleMainIndicator.
     */
    private Context context;

    public TechIndicatorSelectorViewOpenGL(Context context) {
        this(context, null);
    }

    public TechIndicatorSelectorViewOpenGL(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TechIndicatorSelectorViewOpenGL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.market_view_tech_indicator_selector_opengl, this, true);
        ButterKnife.bind(this, this);
        // Population is deferred with post, so the rows are filled on a later main-thread message
        // after the constructor returns.
        post(() -> reloadIndicators());
    }

    private void reloadIndicators() {
        rebuildIndicators();
    }

    private void rebuildIndicators() {
        populateMainIndicators();
        populateSubIndicators();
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
    public void onEventIndicatorUpdate(IndicatorUpdateEvent event) {
        // After the rebuild the chips already reflect the saved keys. The two update calls re-read
        // those keys and apply the highlight once more.
        rebuildIndicators();
        updateMainSelection();
        updateSubSelection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBehaviorEvent(TabOrderChangedEvent event) {
        // Only one branch runs. When an event names both main_ti_type and auxiliary_change, only
        // the main row is refreshed, and an event naming neither key leaves both rows as they are.
        Set<String> changedFields = event.getChangedKeys();
        if (changedFields.contains("main_ti_type")) {
            updateMainSelection();
        } else if (changedFields.contains("auxiliary_change")) {
            updateSubSelection();
        }
    }


    /**
     * Every child is cast to TextView and its tag is read. The container must therefore hold only
     * chips built by populateMainIndicators, because a child without a tag would fail on toString.
     */
    private void updateMainSelection() {
        mainKeys = IndicatorConfig.getInstance().getMainIndicators();
        for (int i = 0; i < llContainerMainIndicator.getChildCount(); i++) {
            TextView childAt = (TextView) llContainerMainIndicator.getChildAt(i);
            childAt.setSelected(mainKeys.contains(childAt.getTag().toString()));
        }

    }

    private void updateSubSelection() {
        subKeys = IndicatorConfig.getInstance().getAttachIndicators();
        for (int i = 0; i < llContainerSubIndicator.getChildCount(); i++) {
            TextView childAt = (TextView) llContainerSubIndicator.getChildAt(i);
            childAt.setSelected(subKeys.contains(childAt.getTag().toString()));
        }
    }

    /**
     * Rebuilds the main row from scratch. Old chips are removed and one chip is inflated per item
     * from getMainIndicatorItems, highlighted when its saveKey is among the saved main keys.
     */
    private void populateMainIndicators() {
        mainKeys = IndicatorConfig.getInstance().getMainIndicators();
        mainIndicators =  new ArrayList<>();
        mainIndicators.addAll(StockDetailUtils.getMainIndicatorItems(mainKeys));
        llContainerMainIndicator.removeAllViews();
        for (int i = 0; i < mainIndicators.size(); i++) {
            PopupListItemBean item = mainIndicators.get(i);
            TextView keyView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.market_view_tech_indicator_opengl_item, null, false);
            keyView.setText(item.getDisplayStr());
            keyView.setTag(item.saveKey);
            keyView.setSelected(mainKeys.contains(item.saveKey));
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View onClickView) {
                    String saveKey = item.saveKey;
                    int value = item.getValue();
                    // Key "0" clears the main selection by saving an empty list. Any other key
                    // goes to toggleMainIndicator, and the list it returns replaces mainKeys. The
                    // posted event carries the item's value whether the key was turned on or off.
                    if (TextUtils.equals(saveKey, "0")) {
                        IndicatorConfig.getInstance().saveMainIndicatorKeys(new ArrayList<>());
                    }else {
                        mainKeys  =  IndicatorConfig.getInstance().toggleMainIndicator(context,saveKey);
                    }
                    TabOrderChangedEvent event = new TabOrderChangedEvent();
                    event.setMainIndicatorType(value);
                    EventBus.getDefault().post(event);
                    SensorsDataAutoTrackHelper.trackViewOnClick(onClickView);
                }
            });
            llContainerMainIndicator.addView(keyView);
        }
    }


    private void populateSubIndicators() {
        subKeys = IndicatorConfig.getInstance().getAttachIndicators();
        subIndicators =  new ArrayList<>();
        subIndicators.addAll(StockDetailUtils.getSubIndicatorItems(subKeys));
        llContainerSubIndicator.removeAllViews();
        for (int i = 0; i < subIndicators.size(); i++) {
            PopupListItemBean item = subIndicators.get(i);
            TextView keyView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.market_view_tech_indicator_opengl_item, null, false);
            keyView.setText(item.getDisplayStr());
            keyView.setTag(item.saveKey);
            keyView.setSelected(subKeys.contains(item.saveKey));
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View onClickView) {
                    // The key comes from the chip's tag, which is item.saveKey. The list is edited
                    // in place with no limit, so turning off the last sub indicator saves an empty
                    // list. The event names only auxiliary_change, which onUserBehaviorEvent
                    // answers with updateSubSelection.
                    if (subKeys.contains(onClickView.getTag().toString())) {
                        subKeys.remove(onClickView.getTag().toString());
                    } else {
                        subKeys.add(onClickView.getTag().toString());
                    }
                    IndicatorConfig.getInstance().saveSubIndicatorKeys(subKeys);
                    TabOrderChangedEvent event = new TabOrderChangedEvent();
                    event.addChangedKey("auxiliary_change");
                    EventBus.getDefault().post(event);
                    SensorsDataAutoTrackHelper.trackViewOnClick(onClickView);
                }
            });
            llContainerSubIndicator.addView(keyView);
        }
    }
}
