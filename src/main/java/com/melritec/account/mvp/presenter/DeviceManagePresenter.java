/*
 * Drives the device-management list. It owns the backing list and its adapter, attaches them to a
 * RecyclerView and an optional pull-to-refresh layout, and loads devices from the server one page
 * at a time. A pull-to-refresh reloads from the start, while load-more asks for the page after the
 * last loaded device's last_login_at. Deleting or editing a device changes the shared list in
 * place and then notifies the adapter.
 */
package com.melritec.account.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ApiCallback;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.DevicesInfo;
import com.melritec.account.mvp.model.entity.DevicesList;
import com.melritec.account.mvp.ui.adapter.UsedPhoneListAdapter;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import r2.AccountApi;
import t2.DeviceManageContract;

/**
 * 设备管理
 */
public class DeviceManagePresenter extends BasePresenter<DeviceManageContract.Model, DeviceManageContract.View> {
    /**
     * Size of each requested page. A page shorter than this disables load-more, because it is
     * treated as the last page.
     */
    public static final int PAGE_SIZE = 40;
    private List<DevicesInfo> devices;
    private UsedPhoneListAdapter devicesAdapter;
    //刷新器
    private SmartRefreshLayout refreshLayout;

    public DeviceManagePresenter() {
        initAdapter();
    }

    /**
     * The adapter wraps the same list instance that loads and deletes change, so
     * notifyDataSetChanged is enough to show updates. Delete taps in the adapter go to
     * deleteDevice.
     */
    private void initAdapter() {
        devices = new ArrayList<>();
        devicesAdapter = new UsedPhoneListAdapter(devices);
        devicesAdapter.setOnDeleteListener(this::deleteDevice);
    }


    public void setEditable(boolean editable) {
        devicesAdapter.setEditable(editable);
    }

    /**
     * Auto load-more is turned off, and load-more stays disabled until a full page arrives.
     * Without a layout the list still shows, but there are no refresh gestures and finishRefresh
     * does nothing.
     */
    public void setupList(SmartRefreshLayout layout, RecyclerView list) {
        list.setAdapter(devicesAdapter);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        if (layout != null) {
            refreshLayout = layout;
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setEnableOverScrollBounce(false);
            refreshLayout.setOnRefreshListener(this::onRefresh);
            refreshLayout.setOnLoadMoreListener(this::onLoadMore);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * An empty since value means loading from the start, and the success handler clears the list
     * in that case.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        loadDevices(PAGE_SIZE, "");
    }

    /**
     * The cursor is the last loaded device's last_login_at. When the list is empty, nothing is
     * requested.
     */
    private void onLoadMore(RefreshLayout refreshEvent) {
        if (!CollectionUtils.isEmpty(devices)) {
            loadDevices(PAGE_SIZE, String.valueOf(devices.get(devices.size() - 1).last_login_at));
        }
    }

    public void loadDevices(int limit, final String sinceTimestamp) {
        AccountApi.api
                .getDevices(String.valueOf(limit), sinceTimestamp)
                .bindLifecycle(this.getLifecycleOwner())
                .enqueue(new ApiCallback<DevicesList>() {
                    @Override
                    public void onReqSuccess(DevicesList devices) {
                        // A null body ends the spinner but leaves the current list unchanged.
                        if (devices == null) {
                            finishRefresh();
                            return;
                        }
                        if (TextUtils.isEmpty(sinceTimestamp)) {
                            DeviceManagePresenter.this.devices.clear();
                        }
                        DeviceManagePresenter.this.devices.addAll(devices.devices);
                        mView.showDevices(DeviceManagePresenter.this.devices);
                        devicesAdapter.notifyDataSetChanged();

                        if (refreshLayout != null) {
                            // Load-more stays enabled only while pages are full. A page of 40
                            // enables it; a page of 39 or fewer turns it off.
                            refreshLayout.setEnableLoadMore(CollectionUtils.size(devices.devices) >= PAGE_SIZE);
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        mView.showLoadFailed();
                        finishRefresh();
                    }
                });
    }

    /**
     * The tapped view is disabled while the request runs and re-enabled on either outcome. The
     * device is removed from the local list only after the server confirms.
     */
    public void deleteDevice(final View view, final DevicesInfo info) {
        view.setEnabled(false);
        AccountApi.api
                .deleteDevice(info.id)
                .bindLifecycle(this.getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object response) {
                        view.setEnabled(true);
                        ToastUtils.showToast(R.string.account_delete_success);
                        devices.remove(info);
                        devicesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                        view.setEnabled(true);
                    }
                });
    }

    private void finishRefresh() {
        // 未设置刷新器时无需结束刷新
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Matches devices by id and copies only the os field into the first match. Devices with a null
     * id are skipped, and an unknown id changes nothing.
     */
    public void updateDevice(DevicesInfo deviceInfo) {
        for (DevicesInfo device : devices) {
            if (device.id != null && device.id.equals(deviceInfo.id)) {
                device.os = deviceInfo.os;
                devicesAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
