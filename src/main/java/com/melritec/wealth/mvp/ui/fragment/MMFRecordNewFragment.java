/*
 * Shows a paged, filterable list of fund order records for one currency and an optional counter
 * id, fetched from WealthApi.listMmfOrders in pages of 20. initViews sets up the refresh layout,
 * error view and filter view. Pull-to-refresh, retry, a filter choice and a time-range choice each
 * call loadData(true), and load-more calls loadData(false). loadData and these callbacks share the
 * page, start/end, status and action fields. A successful refresh replaces the collected list and
 * a load-more appends to it, after which the whole list is grouped by date and given to the
 * adapter. A RecordChangeEvent from EventBus starts an automatic refresh.
 */
package com.melritec.wealth.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ApiCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.BindView;

import events.RecordChangeEvent;

import com.melritec.android.libui.widget.DataEmptyView2;
import com.melritec.common.base.FBaseFragment;
import com.melritec.common.eventbus.BindEventBus;
import com.melritec.common.global.entity.BaseSortData;
import com.melritec.common.global.entity.CommonFilterGroup;
import com.melritec.common.global.entity.DataGroup;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.global.entity.FundOrderDetail;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.common.utils.TradeFeatures;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.wealth.R;
import com.melritec.wealth.R2;
import com.melritec.wealth.mvp.ui.adapter.FundOrderRecordAdapter;
import com.melritec.wealth.mvp.widget.RecordsFilterView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wealth.api.WealthApi;

@BindEventBus
public class MMFRecordNewFragment extends FBaseFragment {

    private static final String ARG_CURRENCY = "currency";
    private static final String ARG_COUNTER = "counter_id";
    private static final String BUSINESS_MMF = "4";
    @BindView(R2.id.rv_mmf_records)
    RecyclerView mRecordsRv;
    @BindView(R2.id.wealth_refresh_layout_mmf_record)
    RefreshLayout refreshLayout;
    @BindView(R2.id.wealth_mmf_record_empty)
    DataEmptyView2 emptyView;
    @BindView(R2.id.wealth_mmf_record_error)
    DataErrorView dataErrorView;
    @BindView(R2.id.filter_view)
    RecordsFilterView filterView;
    private String mCurrency;
    private List<FundOrderDetail> mList;
    private FundOrderRecordAdapter mAdapter;
    /**
     * Defaults to the empty string, so the request sends "" when the arguments carry no counter
     * id.
     */
    private String mCounterId = "";

    /**
     * Bounds of the picked time range in milliseconds; both stay 0 until the time picker callback
     * sets them, and each request formats them with TimeZoneUtils.formatTime.
     */
    private long start;
    private long end;
    /**
     * One-based number of the last page requested; loadData moves it before the request and undoes
     * a failed load-more.
     */
    private int page = 1;

    /**
     * The counter id is written to the bundle only when non-null, so initParams keeps the ""
     * default when it is absent.
     */
    public static MMFRecordNewFragment createFragment(String key, String counterId) {
        MMFRecordNewFragment fragment = new MMFRecordNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CURRENCY, key);
        if (counterId!=null){
            bundle.putString(ARG_COUNTER, counterId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_fragment_mmf_record;
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        if (bundle != null) {
            String currency = bundle.getString(ARG_CURRENCY);
            // An empty or missing currency leaves mCurrency null, and null is then passed to the
            // request.
            if (!TextUtils.isEmpty(currency)) {
                this.mCurrency = currency;
            }
            String counterId = bundle.getString(ARG_COUNTER);
            if (counterId != null) {
                this.mCounterId = counterId;
            }
        }
    }

    @Override
    protected void initViews() {
        mRecordsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecordsRv.setHasFixedSize(true);
        this.emptyView.setIconRes(R.mipmap.common_no_data_icon)
                .setTextRes(R.string.wealth_order_list_empty);

        // Holds every record loaded so far across pages; it must exist before the first loadData
        // call at the end of this method.
        mList = new ArrayList<>();
        mAdapter = new FundOrderRecordAdapter(getContext());
        mRecordsRv.setAdapter(mAdapter);
        // Automatic load-more is off, so the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        dataErrorView.setOnErrorClickListener(()->{
            loadData(true);
        });
        filterView.setDateFormatRes(R.string.core_time_style10);
        filterView.setShowReset(true);
        filterView.setRv(mRecordsRv, mAdapter);
        filterView.setStyle("fund");
        filterView.showFilter(true);
        // Collects the picked values of the groups keyed "action" and "state" and ignores any
        // other key. Several picks are joined with commas: picking states "1" and "2" gives
        // mStatus "1,2", and picking none gives "". The list is then reloaded from page 1.
        filterView.setChooseCallback(new Function1<List<CommonFilterGroup>, Unit>() {
            @Override
            public Unit invoke(List<CommonFilterGroup> commonFilterGroups) {
                List<String> status = new ArrayList<>();
                List<String> action = new ArrayList<>();
                if (!CollectionUtils.isEmpty(commonFilterGroups)){
                    for (CommonFilterGroup item: commonFilterGroups){
                        switch (item.getKey()){
                            case "action":
                                action.addAll(item.getPicked());
                                break;
                            case "state":
                                status.addAll(item.getPicked());
                                break;
                            default:
                                break;
                        }
                    }
                }
                mStatus =  status.isEmpty()? "" : TextUtils.join(",", status);
                mAction =  action.isEmpty()? "" : TextUtils.join(",", action);
                loadData(true);
                return null;
            }
        });
        // A positive end is moved one second past the picked value, so endMil 5000 becomes end
        // 6000. An end of 0 or less sets end to 0.
        filterView.setTimePickerCallback((unit, startMil, endMil, index)->{
            MMFRecordNewFragment.this.start = startMil;
            if (endMil > 0) {
                end = endMil+1000;
            } else {
                end = 0;
            }
            loadData(true);
        });

        loadData(true);
    }

    /**
     * Comma-joined filter values read by loadData; the empty string means that filter is not set.
     */
    private String mAction="";
    private String mStatus="";
    private void loadData(final boolean isRefresh) {
        showProgress();
        if (isRefresh) {
            page = 1;
        } else {
            // Increments before the request is sent; onReqFailed decrements it again, so the next
            // load-more asks for the same page.
            page = page + 1;
        }
        // The page size of 20 must match the 20 in the no-more-data check in onReqSuccess.
        WealthApi.api.listMmfOrders(mStatus,mAction, TimeZoneUtils.formatTime(start), TimeZoneUtils.formatTime(end), mCurrency,mCounterId, page, 20).bindLifecycle(this).enqueue(new ApiCallback<FPageResult<FundOrderDetail>>() {
            @Override
            public void onReqFailed(int i, String s) {
                dismissProgress();
                // A failed refresh shows the error view and keeps the earlier list. A failed
                // load-more only ends the loading state.
                if (isRefresh) {
                    dataErrorView.showError();
                    refreshLayout.finishRefresh();
                } else {
                    page = page - 1;
                    refreshLayout.finishLoadMore();
                }
                filterView.checkUpdateIndex(isRefresh);
            }

            @Override
            public void onReqSuccess(FPageResult<FundOrderDetail> data) {
                dismissProgress();
                dataErrorView.setVisibility(View.GONE);
                // A page with fewer than 20 items turns off load-more. A page with exactly 20
                // leaves it on, so the next request may return an empty page.
                refreshLayout.setNoMoreData(CollectionUtils.size(data.list) < 20);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    // The list is cleared only after a successful refresh, so a failed refresh
                    // never blanks what is shown.
                    mList.clear();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (!CollectionUtils.isEmpty(data.list)) {
                    mList.addAll(data.list);
                }
                // With no records at all, the empty view replaces the whole refresh layout rather
                // than showing an empty list inside it.
                if (CollectionUtils.isEmpty(mList)) {
                    emptyView.setIconRes(R.mipmap.common_no_data_icon)
                            .setTextRes(R.string.wealth_order_list_empty);

                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.getLayout().setVisibility(View.GONE);
                } else {
                    // The full collected list is regrouped each time, not only the newly loaded
                    // page.
                    handleRecordResult(mList);
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.getLayout().setVisibility(View.VISIBLE);
                }
                filterView.checkUpdateIndex(CollectionUtils.isEmpty(mList));
            }
        });
    }

    private void handleRecordResult(List<FundOrderDetail> detailList) {
        // Groups the records into per-date sections using the same date format string as the
        // filter view.
        List<DataGroup<BaseSortData>> result = TradeFeatures.groupByDate(detailList, R.string.core_time_style10);
        mAdapter.setData(result);
    }

    /**
     * Runs on the main thread because it touches views. autoRefresh fires the refresh listener,
     * which calls loadData(true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordChangeEvent(RecordChangeEvent event) {
        refreshLayout.autoRefresh();
    }
}
