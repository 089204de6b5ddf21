/*
 * Shows the signed-in account's withdrawal records as a paged list, with filters for currency,
 * status and time range. Views are bound in `WithdrawRecordsActivity_ViewBinding`, and `initViews`
 * wires the list, the filter dialog and the time picker, then asks for the filter options.
 * `onResume` runs `loadData(true)` each time the screen returns, after a trade login check when
 * the account is logged in. `loadData` builds the request from the shared fields `page`, `start`,
 * `end`, `currencys` and `states`, then either replaces `mList` or appends to it. Every filter
 * change resets to page 1 and reloads.
 */
package com.melritec.wealth.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ApiCallback;
import com.melritec.core.cache.CacheManager.HttpCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.android.libui.widget.DataEmptyView2;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.manager.SettingsManager;
import com.melritec.common.router.RouteBuilder;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.UrlRouter;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.common.uiLib.dialog.ChoiceDialog;
import com.melritec.common.uiLib.dialog.ChoiceGroup;
import com.melritec.common.uiLib.dialog.ChoiceItem;
import com.melritec.common.uiLib.dialog.ChoiceListener;
import com.melritec.common.utils.TradeFeatures;
import com.melritec.core.cache.CacheManager;
import com.melritec.core.network.ApiCall;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.wealth.R;
import com.melritec.wealth.R2;
import com.melritec.wealth.activity.TokenInvalidWatcherBaseActivity;
import com.melritec.wealth.mvp.model.entity.DepositWithDrawRecord;
import com.melritec.wealth.mvp.model.entity.KeyValue;
import com.melritec.wealth.mvp.model.entity.WithdrawCurrencyState;
import com.melritec.wealth.mvp.ui.adapter.WithdrawListAdapterNew;
import com.melritec.wealth.mvp.widget.RecordsFilterView;
import com.melritec.wealth.service.WealthRecordsHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.AppContext;
import wealth.api.WealthApi;

/**
 * Route target for `startActivity` and for the router path; the `type` extra is injected from the
 * route parameters.
 */
@Route(path = "/fortune/withdraw/record_list")
public class WithdrawRecordsActivity extends TokenInvalidWatcherBaseActivity {
    @BindView(R2.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @BindView(R2.id.market_rv_deposit_withdraw_records)
    RecyclerView mRecordsRv;
    @BindView(R2.id.market_withdraw_list_empty)
    DataEmptyView2 emptyView;
    @BindView(R2.id.wealth_refreshLayout_withdraw_record)
    RefreshLayout refreshLayout;
    @BindView(R2.id.market_withdraw_list_error)
    DataErrorView dataErrorView;
    @BindView(R2.id.filter_view)
    RecordsFilterView filterView;
    /**
     * One-based page number sent to the API: refresh resets it to 1 and load-more increments it
     * before the request.
     */
    private int page = 1;
    /**
     * Localized and English label arrays, both indexed by `type`; `type` must be a valid index
     * into both, or `initViews` and `loadData` throw.
     */
    private String[] mTypeArray;
    private String[] mTypeArrayEn;
    /**
     * Time bounds in milliseconds passed to `TimeZoneUtils.formatDate`; `end` is 0 when the time
     * picker reports no end.
     */
    private long start;
    private long end;
    /**
     * Chooses the title entry in `mTypeArray` and the English name passed to the request builder.
     */
    @Autowired(name = "type")
    protected int type;
    private WithdrawListAdapterNew mAdapter;
    /**
     * Records from every page loaded so far; it is cleared on refresh and grows by de-duplicated
     * pages on load-more.
     */
    private List<DepositWithDrawRecord> mList = new ArrayList<>();
    /**
     * Selected filter values, rebuilt from the dialog on every choice change and joined into the
     * request.
     */
    private List<String> currencys = new ArrayList<>();
    private List<Integer> states = new ArrayList<>();
    /**
     * Dialog groups, built once by `initChoiceGroup` and then replaced by the groups the dialog
     * returns, so that earlier selections reappear when the dialog reopens.
     */
    private List<ChoiceGroup> choiceGroups = new ArrayList<>();
    /**
     * Filter options from `requestFilterData`, read when the dialog groups are first built.
     */
    private List<String> currencyChoices = new ArrayList<>();
    private List<KeyValue> stateChoices = new ArrayList<>();

    /**
     * Handed to `WealthRecordsHelper.bindRecords` after a non-empty load, then reset to an empty
     * string, so it is used at most once per value.
     */
    private String detailTime;

    /**
     * Opens the list directly when the account is not logged in. Otherwise it runs the trade login
     * check on the top activity's fragment manager and starts the screen only from `onSuccess`.
     * The top activity must be a `FragmentActivity` for the cast to succeed.
     */
    public static void startActivity(Activity activity) {
        RouteTable router = RouteTable.INSTANCE;
        if (!router.accountService().route().get().isLogin()) {
            activity.startActivity(new Intent(activity, WithdrawRecordsActivity.class));
            return;
        }
        TradeService tradeService = router.tradeService().route().get();
        Activity topActivity = AppContext.getTopActivity();
        if (tradeService != null && topActivity != null) {
            tradeService.checkLogin(((FragmentActivity) topActivity).getSupportFragmentManager(), new TradeService.TradeCallback() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, WithdrawRecordsActivity.class);
                    activity.startActivity(intent);
                }
            }, true);
        } else {
            activity.startActivity(new Intent(activity, WithdrawRecordsActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_activity_deposit_withdraw_records;
    }

    @Override
    public String getPageId() {
        return "30017";
    }

    @Override
    protected void initParams() {
        mTypeArray = getResources().getStringArray(R.array.wealth_deposit_with_draw);
        mTypeArrayEn = getResources().getStringArray(R.array.wealth_deposit_with_draw_en);
    }

    @Override
    protected void initViews() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        customTitleBar.getTitleBarTitle().setText(mTypeArray[type]);
        mRecordsRv.setLayoutManager(new LinearLayoutManager(this));
        mRecordsRv.setHasFixedSize(true);
        mAdapter = new WithdrawListAdapterNew(this);
        emptyView.setEmptyIcon(R.mipmap.common_no_data_icon).setEmptyText(R.string.wealth_order_list_empty);
        mRecordsRv.setAdapter(mAdapter);
        // Pull-to-refresh and load-more gestures start disabled, although their listeners are
        // registered below.
        refreshLayout.setDragRate(0.0f);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // `page` is advanced before the request, so the callback appends the next page.
            page++;
            loadData(false);
        });
        // Retry from the error view always reloads from page 1, with a progress indicator.
        dataErrorView.setOnErrorClickListener(() -> {
            showProgress();
            loadData(true);
        });
        mAdapter.setWithDrawOnItemClick(item -> {
            // Items flagged `disable_link` open no detail page and are not tracked.
            if (item != null && !item.isDisable_link()) {
                UrlRouter.open(RouteBuilder.build("/fortune/withdraw/detail") + "?id="
                        + item.getId());
                LbTrackerManager.track("30017", 4);
            }
            return null;
        });
        filterView.setRv(mRecordsRv, mAdapter);
        filterView.setStyle("withdraw");
        filterView.setFilterClickListener(v -> {
            // Builds the groups only if none exist, so a reopened dialog shows the previous
            // choices.
            initChoiceGroup();
            ChoiceDialog dialog = new ChoiceDialog(getString(R.string.common_filter_select), choiceGroups);
            dialog.setChoiceListener(new ChoiceListener() {
                @Override
                public void onChoiceChange(@NonNull List<ChoiceGroup> groups) {
                    choiceGroups = groups;
                    states.clear();
                    currencys.clear();
                    // Counts selected items across all groups for the badge; for example, HKD plus
                    // one status selected gives 2.
                    int count = 0;
                    for (ChoiceGroup group : groups) {
                        if (!CollectionUtils.isEmpty(group.getItems())) {
                            for (ChoiceItem item : group.getItems()) {
                                if (item.isSelected()) {
                                    count++;
                                }
                            }
                        }
                    }
                    filterView.setPickCount(count);
                    for (ChoiceGroup group : groups) {
                        if ("states".equals(group.getKey())) {
                            if (!CollectionUtils.isEmpty(group.getItems())) {
                                for (ChoiceItem item : group.getItems()) {
                                    if (item.isSelected()) {
                                        // Status keys come back as strings and are parsed to
                                        // integers for the request.
                                        states.add(NumberUtils.parseInt(item.getValue()));
                                    }
                                }
                            }
                        } else if ("currencys".equals(group.getKey())) {
                            if (!CollectionUtils.isEmpty(group.getItems())) {
                                for (ChoiceItem item : group.getItems()) {
                                    if (item.isSelected()) {
                                        currencys.add(item.getValue());
                                    }
                                }
                            }
                        }
                    }
                    // The list reloads on every change inside the dialog; the submit callback does
                    // nothing.
                    loadData(true);
                }

                @Override
                public void onChoiceSubmit(@NonNull List<ChoiceGroup> groups) {

                }

            });
            dialog.setSubmitText(getString(R.string.common_ok)).show(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // `start` is taken from the picker's `endTime` argument. A non-zero `end` is moved 1000 ms
        // later, for example 5,000 becomes 6,000, and a zero or negative `end` clears the upper
        // bound to 0.
        filterView.setTimePickerCallback((start, endTime, end, currentIndex) -> {
            this.start = endTime;
            if (end > 0) {
                this.end = end + 1000;
            } else {
                this.end = 0;
            }

            loadData(true);

        });

        // Fetches the currency and status options early, so they are usually ready before the
        // first dialog opens.
        requestFilterData();
    }

    /**
     * Falls back to HKD and USD when the server gave no currencies. The status group is added only
     * when status options exist. Because the groups are built once, options that arrive later do
     * not change groups already built.
     */
    private void initChoiceGroup() {
        if (choiceGroups.isEmpty()) {
            List<ChoiceItem> currencyItems = new ArrayList<>();
            if (currencyChoices.isEmpty()) {
                currencyChoices.add("HKD");
                currencyChoices.add("USD");
            }
            for (String key : currencyChoices) {
                currencyItems.add(new ChoiceItem(key, SettingsManager.getInstance().getCurrencyName(key), false));
            }
            ChoiceGroup currencysGroup = new ChoiceGroup("currencys", getString(R.string.wealth_currency), currencyItems, true, 3);
            choiceGroups.add(currencysGroup);

            List<ChoiceItem> stateItems = new ArrayList<>();
            for (KeyValue value : stateChoices) {
                stateItems.add(new ChoiceItem(value.getKey(), value.getName(), false));
            }
            if (!stateItems.isEmpty()) {
                ChoiceGroup stateGroup = new ChoiceGroup("states", getString(R.string.common_filter_status), stateItems, true, 3);
                choiceGroups.add(stateGroup);
            }
        }
    }

    /**
     * Requests pages of 20 records for the current account, passing the time bounds, currencies
     * and states held in fields. The currency and state lists are joined by `WealthRecordsHelper`.
     */
    private ApiCall<FPageResult<DepositWithDrawRecord>> getDepositWithDrawRecords(String enName) {
        String accountId = RouteTable.INSTANCE.accountService().route().get().getAccountId();
        return WealthApi.api.getWithdrawRecords(accountId, page, 20, TimeZoneUtils.formatDate(start), TimeZoneUtils.formatDate(end),
                WealthRecordsHelper.Companion.joinList(currencys), WealthRecordsHelper.Companion.joinList(states)).bindLifecycle(this);
    }

    private void loadData(final boolean isRefresh) {
        // Any refresh restarts at page 1, whatever `page` held.
        if (isRefresh) {
            page = 1;
        }
        getDepositWithDrawRecords(mTypeArrayEn[type]).bindLifecycle(this).enqueue(new ApiCallback<FPageResult<DepositWithDrawRecord>>() {
            @Override
            public void onReqFailed(int errCode, String errorMsg) {
                dismissProgress();
                // A failed refresh shows the error view, while a failed load-more only stops the
                // footer and keeps the loaded rows.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    dataErrorView.showError();
                } else {
                    refreshLayout.finishLoadMore();
                }
                refreshLayout.setDragRate(0.0f);
                filterView.checkUpdateIndex(isRefresh);
            }

            @Override
            public void onReqSuccess(FPageResult<DepositWithDrawRecord> result) {
                dismissProgress();
                dataErrorView.setVisibility(View.GONE);
                // Clears the no-more flag first; each branch below sets it again when the result
                // shows the end.
                refreshLayout.setNoMoreData(false);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    mList.clear();
                    if (!CollectionUtils.isEmpty(result.list)) {
                        mList.addAll(result.list);
                    }
                    if (end > 0) {
                        //选择了时间段，默认没有更多数据了
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    refreshLayout.finishLoadMore();
                    if (CollectionUtils.isEmpty(result.list)) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        // Appends only ids not already listed. For example, with `mList` ids {a,
                        // b} and a page of {b, c}, only c is added and `count` is 1. A page made
                        // only of duplicates leaves `count` at 0 and marks the end.
                        int count = 0;
                        HashSet<String> idSet = new HashSet<>();
                        for (DepositWithDrawRecord data : mList) {
                            idSet.add(data.getId());
                        }
                        for (DepositWithDrawRecord data : result.list) {
                            if (idSet.contains(data.getId())) {
                                continue;
                            }
                            idSet.add(data.getId());
                            count++;
                            mList.add(data);
                        }
                        if (count == 0) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                // An empty list hides the whole refresh layout and shows the empty view in its
                // place.
                if (CollectionUtils.isEmpty(mList)) {
                    emptyView.setEmptyIcon(R.mipmap.common_no_data_icon).setEmptyText(R.string.wealth_order_list_empty);
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.getLayout().setVisibility(View.GONE);
                } else {
                    // The adapter gets a freshly formatted copy of the full `mList` after each
                    // successful load.
                    handleRecordResult(mList);
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.getLayout().setVisibility(View.VISIBLE);

                    WealthRecordsHelper.Companion.bindRecords(detailTime, mAdapter, mRecordsRv);
                    detailTime = "";

                }
                filterView.checkUpdateIndex(CollectionUtils.isEmpty(mList));
            }
        });
    }

    private void requestFilterData() {
        AccountService accountService = RouteTable.INSTANCE.accountService().route().get();
        String accountId = accountService.getAccountId() + "_" + accountService.getAccountType();
        // The cache key joins the account id and the account type with an underscore.
        // `CACHE_ELSE_NETWORK` may answer from cache; failures are ignored, so the defaults in
        // `initChoiceGroup` apply.
        CacheManager.load(CacheManager.CACHE_ELSE_NETWORK, WealthApi.api.getWithdrawHistoryInfo(accountId), new HttpCallback<WithdrawCurrencyState>() {
            @Override
            public void onReqFailed(int errCode, String errorMsg) {

            }

            @Override
            public void onReqSuccess(boolean fromCache, WithdrawCurrencyState result) {
                if (result != null) {
                    // A list is replaced only when the response carries a non-empty one, so empty
                    // fields keep the earlier options.
                    if (!CollectionUtils.isEmpty(result.getCurrencys())) {
                        currencyChoices.clear();
                        currencyChoices.addAll(result.getCurrencys());
                    }
                    if (!CollectionUtils.isEmpty(result.getStates())) {
                        stateChoices.clear();
                        stateChoices.addAll(result.getStates());
                    }
                }
            }
        });
    }


    /**
     * Formats record times with `core_time_style7` before handing the list to the adapter.
     */
    private void handleRecordResult(List<DepositWithDrawRecord> mOriginList) {
        mAdapter.setData(TradeFeatures.formatWithStyle(mOriginList, R.string.core_time_style7));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1 with a progress indicator. For a logged-in account with a
        // trade service, this happens only after `checkLogin` reports success.
        RouteTable router = RouteTable.INSTANCE;
        if (!router.accountService().route().get().isLogin()) {
            loadData(true);
            showProgress();
            return;
        }
        TradeService tradeService = router.tradeService().route().get();
        if (tradeService != null) {
            tradeService.checkLogin(getSupportFragmentManager(), new TradeService.TradeCallback() {
                @Override
                public void onSuccess() {
                    loadData(true);
                    showProgress();
                }
            }, true);
        } else {
            loadData(true);
            showProgress();
        }
    }
}
