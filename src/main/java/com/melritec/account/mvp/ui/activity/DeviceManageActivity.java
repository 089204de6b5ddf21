/*
 * Lists the member's logged-in devices, with the list, its paging and edit mode all driven by
 * DeviceManagePresenter. initViews hands the refresh layout and the RecyclerView to the presenter,
 * wires the Edit toggle and asks for the first PAGE_SIZE devices. The presenter reports back
 * through showDevices and showLoadFailed. Those two only set the status text; filling the list
 * stays with the presenter.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.DevicesInfo;
import com.melritec.account.mvp.presenter.DeviceManagePresenter;
import com.melritec.common.base.FBaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import t2.DeviceManageContract;

/**
 * The devices screen: the member's logged-in devices, pulled down to reload and up for the next
 * page; "Edit" shows delete buttons.
 */
public class DeviceManageActivity extends FBaseActivity<DeviceManagePresenter> implements DeviceManageContract.View {
    private TextView emptyText;
    /**
     * Edit-mode flag; it starts false and flips on each tap of the Edit text.
     */
    private boolean editing;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeviceManageActivity.class));
    }

    @Override
    public void setupComponent() {
        mPresenter = new DeviceManagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_device_manage;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView list = findViewById(R.id.rv_devices);
        emptyText = findViewById(R.id.tv_devices_state);
        TextView edit = findViewById(R.id.tv_edit);
        mPresenter.setupList(refreshLayout, list);
        edit.setOnClickListener(v -> {
            editing = !editing;
            edit.setText(editing ? R.string.account_done : R.string.account_edit);
            // Tells the presenter to show or hide the delete controls so they match the flag.
            mPresenter.setEditable(editing);
        });
        mPresenter.loadDevices(DeviceManagePresenter.PAGE_SIZE, "");
    }

    @Override
    public void showDevices(List<DevicesInfo> devices) {
        // An empty result shows the no-devices text, and any device hides it.
        emptyText.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        emptyText.setText(R.string.account_no_devices);
    }

    @Override
    public void showLoadFailed() {
        // On failure the same text view carries the error message and is always made visible.
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.account_devices_load_failed);
    }
}
