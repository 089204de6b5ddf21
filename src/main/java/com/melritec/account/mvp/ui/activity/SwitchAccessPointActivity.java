/*
 * Lists the network access points known to ChangeDomainHelper and lets the user pick one, or pick
 * automatic selection. The choice is stored in ChangeDomainHelper as an id, where empty means
 * automatic. After each change the list is redrawn and the helper is refreshed. Each row
 * recomputes its checked state from the helper's current id when it binds, so neither the adapter
 * nor the activity holds a selection of its own.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melritec.account.R;
import com.melritec.account.R2;
import com.melritec.account.mvp.presenter.AccountPresenter;
import com.melritec.android.libui.item.CommonListItemView;
import com.melritec.common.global.entity.AccessPoint;
import com.melritec.common.global.entity.AccessPointsData;
import com.melritec.common.manager.ChangeDomainHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class SwitchAccessPointActivity extends SettingBaseActivity<AccountPresenter> {
    @BindView(R2.id.item_auto)
    CommonListItemView itemAuto;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    private AccessPointAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SwitchAccessPointActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.account_activity_switch_access_point;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        // Sets the title bar's right button text color to the brand color. This screen sets no
        // text or listener on that button.
        getTitleBar().getTitleBarRightBtn().setTextColor(SkinCompatResources.getColor(this, R.color.common_color_new_brand));
        setTitleRes(R.string.account_switch_access_point);
        itemAuto.setOnClickListener(v -> {
            // The automatic option is stored as an empty id.
            selectAccessPoint("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        AccessPointsData accessPointsData = ChangeDomainHelper.INSTANCE.getAccessPointData();
        // With no access-point data the adapter stays null. The list then stays empty, and
        // refreshAccessPointList returns early without updating the automatic checkbox.
        if (accessPointsData != null) {
            adapter = new AccessPointAdapter(SwitchAccessPointActivity.this, accessPointsData.getAccessPointList());
            recyclerView.setAdapter(adapter);
            refreshAccessPointList();
        }
    }


    /**
     * Stores the id first, so the redraw below reads the new selection. After that it calls
     * refresh(true) on the helper.
     */
    public void selectAccessPoint(String id) {
        ChangeDomainHelper.INSTANCE.setAccessPoint(id);
        refreshAccessPointList();
        ChangeDomainHelper.INSTANCE.refresh(true);
    }

    public void refreshAccessPointList() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        // The automatic item is checked exactly when the stored id is null or empty.
        itemAuto.getCheckBox().setChecked(TextUtils.isEmpty(ChangeDomainHelper.INSTANCE.getAccessPointId()));
    }

    /**
     * A non-static inner class, so that row clicks can call the activity's selectAccessPoint.
     */
    class AccessPointAdapter extends BaseQuickAdapter<AccessPoint, BaseViewHolder> {

        public AccessPointAdapter(Context context, @Nullable List<AccessPoint> data) {
            super(R.layout.account_item_switch_point, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccessPoint accessPoint) {
            CommonListItemView item = helper.getView(R.id.item);
            item.setText(accessPoint.getTitleByLanguage());
            // A row is selected only when the stored id is non-empty and equals the row's id. For
            // example, with a stored id of "" no row is selected and only the automatic item is
            // checked.
            boolean selected = !TextUtils.isEmpty(ChangeDomainHelper.INSTANCE.getAccessPointId()) && ChangeDomainHelper.INSTANCE.getAccessPointId().equals(accessPoint.getId());
            item.getCheckBox().setChecked(selected);
            // The selected row is disabled, so tapping it does not re-select and refresh the same
            // access point.
            item.setEnabled(!selected);
            // The click listener is set again on every bind because rows are recycled. Each
            // listener captures the access point currently shown in that row.
            item.setOnClickListener(v -> {
                selectAccessPoint(accessPoint.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

}
