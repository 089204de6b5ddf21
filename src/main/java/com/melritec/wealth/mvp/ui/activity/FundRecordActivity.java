/*
 * Shows a paged list of the current account's fund records, filtered by a choice dialog (flow
 * direction, currency, business type) and a time range from the filter view. Each filter change
 * stores its values in fields and calls loadData(true), which requests page 1 with every current
 * filter; load-more requests the next page and appends. The accumulated records are regrouped by
 * time and handed to the adapter on each success, and the empty view replaces the list whenever no
 * records remain. The choice groups are built once, on first opening of the dialog, and then keep
 * the user's checked state between openings.
 */
package com.melritec.wealth.mvp.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import wealth.api.WealthApi;

import butterknife.BindView;

import callback.ApiCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.android.libui.widget.DataEmptyView2;
import com.melritec.common.global.entity.BaseSortData;
import com.melritec.common.global.entity.DataGroup;
import com.melritec.common.manager.SettingsManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.common.uiLib.dialog.ChoiceChangeListener;
import com.melritec.common.uiLib.dialog.ChoiceDialog;
import com.melritec.common.uiLib.dialog.ChoiceGroup;
import com.melritec.common.uiLib.dialog.ChoiceItem;
import com.melritec.common.utils.AccountTypeUtils;
import com.melritec.common.utils.TradeFeatures;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.wealth.R;
import com.melritec.wealth.R2;
import com.melritec.wealth.activity.TokenInvalidWatcherBaseActivity;
import com.melritec.wealth.mvp.model.entity.FundRecord;
import com.melritec.wealth.mvp.model.entity.FundRecords;
import com.melritec.wealth.mvp.ui.adapter.FundRecordAdapter;
import com.melritec.wealth.mvp.widget.RecordsFilterView;
import com.melritec.wealth.service.RecordService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(
    path = "/fortune/record"
)
public class FundRecordActivity extends TokenInvalidWatcherBaseActivity {
	
	@BindView(R2.id.custom_title_bar)
	CustomTitleBar customTitleBar;
	@BindView(R2.id.rv_records)
	RecyclerView mRecordsRv;
	@BindView(R2.id.dev_empty)
	DataEmptyView2 emptyView;
	@BindView(R2.id.err_view)
	DataErrorView dataErrorView;
	@BindView(R2.id.rf_layout)
	SmartRefreshLayout mRefreshLayout;
	private FundRecordAdapter mAdapter;
	/**
	 * Holds every page loaded since the last refresh; a refresh clears it and load-more appends to
	 * it.
	 */
	private final List<FundRecord> mRecords = new ArrayList<>();
	/**
	 * Index 0 holds the placeholder label and indexes 1 to 12 hold the current month back through
	 * the eleven before it, which is why the length is 13.
	 */
	private final String[] latest12Months = new String[13];
	private final String[] latest12MonthsTime = new String[13];
	private boolean mIsRefresh = true;
	/**
	 * One-based page number sent to the server; reset to 1 by every refresh.
	 */
	private int page = 1;
	@BindView(R2.id.records_filter)
	RecordsFilterView filterView;
	/**
	 * The three filter values are null when no item of their group is checked and are sent as they
	 * are on each request.
	 */
	private String businessTypes;
	private String categorys;
	private String currencies;
	private long start;
	private String detailTime;
	private long end;
	/**
	 * Keeps the dialog's groups so checked items survive between openings; initChoiceGroup only
	 * fills it while empty.
	 */
	private List<ChoiceGroup> choiceGroups = new ArrayList<>();
	private List<String> currencyChoices = new ArrayList<>();
	/**
	 * Read once when the activity is created; it is sent with every request and also decides which
	 * business-type options the dialog offers, and in what order.
	 */
	private List<String> fundFilterScreening = AccountTypeUtils.UserSession.getFilterScreening();
	
	@Override
	public String getPageId() {
		return "30006";
	}
	
	@Override
	protected void initParams() {
		intLatest12Month();
	}
	
	/**
	 * 获取最近12个月时间
	 */
	private void intLatest12Month() {
		latest12Months[0] = getResources().getString(R.string.wealth_filter_date);
		latest12MonthsTime[0] = "0/0";
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
		for (int i = 1; i < latest12Months.length; i++) {
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
			int year = calendar.get(Calendar.YEAR);
			// Calendar months are 0-based, so one is added before padding: 0 becomes "01".
			String month = fillZero(calendar.get(Calendar.MONTH) + 1);
			if (LanguageUtils.isChinese()) {
				latest12Months[i] = getResources().getString(R.string.wealth_filter_date1, String.valueOf(year), month);
			} else {
				// English labels put the month name first; "03" parses to 3 and selects index 2 of
				// MONTH_NAMES.
				latest12Months[i] = getResources().getString(R.string.wealth_filter_date1, TimeZoneUtils.MONTH_NAMES[NumberUtils.parseInt(month) - 1], String.valueOf(year));
			}
			latest12MonthsTime[i] = year + "/" + month;
		}
	}
	
	/**
	 * Pads single digits to two characters: 7 gives "07", 11 stays "11".
	 */
	private String fillZero(int number) {
		if (number < 10)
			return "0" + number;
		else
			return String.valueOf(number);
	}
	
	@Override
	protected void initViews() {
		customTitleBar.getTitleBarLeftBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		mRecordsRv.setLayoutManager(new LinearLayoutManager(this));
		mRecordsRv.setHasFixedSize(true);
		mAdapter = new FundRecordAdapter(this);
		mRecordsRv.setAdapter(mAdapter);
		// Initial load of page 1 with no filters set yet.
		loadData(true);
		// Pull-to-refresh and load-more gestures are switched off here, so the listeners below
		// only take effect once they are enabled again.
		mRefreshLayout.setEnableRefresh(false);
		mRefreshLayout.setEnableLoadMore(false);
		mRefreshLayout.setOnRefreshListener(refreshLayout -> {
			page = 1;
			loadData(true);
		});
		mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
			page++;
			loadData(false);
		});
		filterView.setRv(mRecordsRv, mAdapter);
		filterView.setStyle("cacpital");
		filterView.showFilter(AccountTypeUtils.UserSession.isFilterVisible());
		// The groups must exist before the dialog is built, so initChoiceGroup runs on every click
		// but only builds them the first time.
		filterView.setFilterClickListener(v -> {
			initChoiceGroup();
			ChoiceDialog choiceDialog = new ChoiceDialog(getString(R.string.common_filter_select), choiceGroups);
			choiceDialog.setOnChoiceChangeListener(new ChoiceChangeListener() {
				@Override
				public void onChoiceChange(@NonNull List<ChoiceGroup> choiceGroups) {
					// The dialog's groups replace the stored ones so the next opening shows the
					// same checks, and the three filters are cleared so a group with nothing
					// checked sends no filter.
					FundRecordActivity.this.choiceGroups = choiceGroups;
					businessTypes = null;
					categorys = null;
					currencies = null;
					// Counts checked items across all groups for the badge on the filter view: two
					// currencies and one direction give 3.
					int count = 0;
					for (ChoiceGroup choiceGroup : choiceGroups) {
						if(!CollectionUtils.isEmpty(choiceGroup.getItems())){
							for(ChoiceItem choiceItem : choiceGroup.getItems()){
								if(choiceItem.isChecked()){
									count++;
								}
							}
						}
					}
					filterView.setPickCount(count);
					// Each keyed group contributes the value of its first checked item only; later
					// checked items in the same group are ignored. For example, checking "1" in
					// category sets categorys to "1".
					for (ChoiceGroup choiceGroup : choiceGroups) {
						if ("business_types".equals(choiceGroup.getKey())) {
							if (CollectionUtils.isEmpty(choiceGroup.getItems())) {
								continue;
							}
							for (ChoiceItem item : choiceGroup.getItems()) {
								if (item.isChecked()) {
									businessTypes = item.getValue();
									break;
								}
							}
						}else if("category".equals(choiceGroup.getKey())){
							if (CollectionUtils.isEmpty(choiceGroup.getItems())) {
								continue;
							}
							for (ChoiceItem item : choiceGroup.getItems()) {
								if (item.isChecked()) {
									categorys = item.getValue();
									break;
								}
							}
						}else if("currencys".equals(choiceGroup.getKey())){
							if (CollectionUtils.isEmpty(choiceGroup.getItems())) {
								continue;
							}
							for (ChoiceItem item : choiceGroup.getItems()) {
								if (item.isChecked()) {
									currencies = item.getValue();
									break;
								}
							}
						}
					}
					loadData(true);
				}
				
				@Override
				public void onChoiceSubmit(@NonNull List<ChoiceGroup> choiceGroups) {
					
				}
			});
			choiceDialog.setResetText(getString(R.string.common_string_reset));
			choiceDialog.setOkText(getString(R.string.common_ok)).show(this);
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		filterView.setTimePickerCallback((str, long1, long2, fouce) -> {
			start = long1;
			// A positive end is moved 1000 later before formatting, for example 5000 becomes 6000;
			// zero stays zero.
			end = long2 > 0 ? long2 + 1000 : 0;
			loadData(true);
		});
		((WealthService) RouteTable.router.wealthService().getProvider().get()).fetchSupportCurrencies(
		"cacpital",
            new WealthService.CurrencySupportCallback() {
                @Override
                public void getSupportCurrencies(List<String> currency) {
	                if (!CollectionUtils.isEmpty(currency)) {
		                currencyChoices.clear();
		                currencyChoices.addAll(currency);
	                }
                }
                @Override
			    public void getCurrencySupportCurrencies(List<String> outCurrency, List<String> inCurrency){

				}
            });
    }
	
	/**
	 * Requests 20 records per page with the current page, filters and formatted time range; a
	 * refresh always starts again at page 1.
	 */
	private void loadData(boolean isRefresh) {
		if (isRefresh) {
			page = 1;
		}
		String account = RouteTable.router.accountService().getProvider().get().getAccountId();
		WealthApi.api.listFundRecords(
				account,
				page,
				20,
				fundFilterScreening.toArray(new String[0]),
				businessTypes, categorys,currencies,
				TimeZoneUtils.formatTimestamp(start),
				TimeZoneUtils.formatTimestamp(end))
				.bindLifecycle(this)
				.subscribe(new ApiCallback<FundRecords>() {
					@Override
					public void onReqSuccess(FundRecords resp) {
						dataErrorView.setVisibility(View.GONE);
						mRefreshLayout.setNoMoreData(false);
						// A refresh replaces the whole list; when an end time is set, no further
						// pages are offered after it.
						if (isRefresh) {
							mRefreshLayout.finishRefresh();
							mRecords.clear();
							if (!CollectionUtils.isEmpty(resp.list)) {
								mRecords.addAll(resp.list);
							}
							if (end > 0) {
								mRefreshLayout.setNoMoreData(true);
							}
						} else {
							mRefreshLayout.finishLoadMore();
							// An empty load-more page marks the end of the data instead of
							// appending.
							if (CollectionUtils.isEmpty(resp.list)) {
								mRefreshLayout.setNoMoreData(true);
							} else {
								mRecords.addAll(resp.list);
							}
						}
						if (CollectionUtils.isEmpty(mRecords)) {
							emptyView.setEmptyIcon(R.mipmap.common_no_data_icon).setEmptyText(R.string.wealth_order_list_empty);
							emptyView.setVisibility(View.VISIBLE);
							mRefreshLayout.setVisibility(View.GONE);
						} else {
							// The whole accumulated list is regrouped and replaces the adapter
							// data, not only the new page.
							handleRecordResult(mRecords);
							emptyView.setVisibility(View.GONE);
							mRefreshLayout.setVisibility(View.VISIBLE);
							RecordService.INSTANCE.bindRecords(detailTime, mAdapter, mRecordsRv);
							// Cleared after each bind so the detailTime value is passed to
							// RecordService only once.
							detailTime = "";
						}
						// Tells the filter view whether the list ended up empty.
						filterView.checkUpdateIndex(CollectionUtils.isEmpty(mRecords));
					}
					
					@Override
					public void onReqFailed(int code, String message) {
						// Shows the error view and stops the refresh indicator when mIsRefresh is
						// set; otherwise only load-more is finished.
						if (mIsRefresh) {
							dataErrorView.showErrorView();
							mRefreshLayout.finishRefresh();
						} else {
							mRefreshLayout.finishLoadMore();
						}
						filterView.checkUpdateIndex(mIsRefresh);
					}
				});
	}
	
	private void handleRecordResult(List<FundRecord> fundRecords) {
		// Groups the records into time-keyed sections using the time format resource and gives the
		// adapter the full set of sections.
		List<DataGroup<BaseSortData>> dataGroups = TradeFeatures.groupByTime(fundRecords, R.string.core_time_style7);
		mAdapter.setData(dataGroups);
	}
	
	private void initChoiceGroup(){
		// Groups are added in the order category, currency, business type; the business group is
		// left out when nothing in fundFilterScreening matches.
		if(choiceGroups.isEmpty()){
			List<ChoiceItem> categoryChoiceItems = new ArrayList<>();
			// The category values "2" and "1" are sent as categorys when checked.
			categoryChoiceItems.add(new ChoiceItem("2", getString(R.string.wealth_fund_filter_in),false));
			categoryChoiceItems.add(new ChoiceItem("1", getString(R.string.wealth_fund_filter_out),false));
			ChoiceGroup categoryChoiceGroup = new ChoiceGroup("category", getString(R.string.wealth_flow_direction), categoryChoiceItems,false, 2);
			choiceGroups.add(categoryChoiceGroup);
			// Falls back to HKD and USD when the service has not yet returned any currencies.
			if(currencyChoices.isEmpty()){
				currencyChoices.add("HKD");currencyChoices.add("USD");
			}
			List<ChoiceItem> currencysChoiceItems = new ArrayList<>();
			for(String currency : currencyChoices){
                currencysChoiceItems.add(new ChoiceItem(currency,SettingsManager.getInstance().getCurrencyName(currency),false));
            }
			ChoiceGroup currencysChoiceGroup = new ChoiceGroup("currencys", getString(R.string.wealth_currency), currencysChoiceItems,false, 2);
			choiceGroups.add(currencysChoiceGroup);
			Map<String, ChoiceItem> business = new HashMap<>();
			business.put("stocks_and_warrants",new ChoiceItem("stocks_and_warrants",getString(R.string.wealth_fund_filter_biz_stock),false));
			business.put("options",new ChoiceItem("options",getString(R.string.wealth_fund_filter_biz_option),false));
			business.put("ipo",new ChoiceItem("ipo",getString(R.string.wealth_fund_filter_biz_ipo),false));
			business.put("funds",new ChoiceItem("funds",getString(R.string.wealth_fund_filter_biz_fund),false));
			business.put("other_products",new ChoiceItem("other_products",getString(R.string.wealth_fund_filter_biz_product_other),false));
			business.put("deposits_and_withdrawals",new ChoiceItem("deposits_and_withdrawals",getString(R.string.wealth_fund_filter_biz_cash),false));
			business.put("currency_exchange",new ChoiceItem("currency_exchange",getString(R.string.wealth_fund_filter_biz_exchange),false));
			business.put("fund_transfer",new ChoiceItem("fund_transfer",getString(R.string.wealth_fund_filter_biz_cash_transfer),false));
			business.put("margin_financing",new ChoiceItem("margin_financing",getString(R.string.wealth_fund_filter_biz_margin),false));
			business.put("corporate_actions",new ChoiceItem("corporate_actions",getString(R.string.wealth_fund_filter_biz_corperation),false));
			business.put("others",new ChoiceItem("others",getString(R.string.wealth_fund_filter_biz_other),false));
			// The crypto option is offered only when the account service reports crypto support.
			if (RouteTable.router.accountService().getProvider().get().supportsCrypto()) {
				business.put("crypto",new ChoiceItem("crypto",getString(R.string.wealth_fund_filter_biz_crypto),false));
			}
			List<ChoiceItem> businessChoiceItems = new ArrayList<>();
			// Keys in fundFilterScreening choose which options appear and in what order; keys that
			// have no option in the map are skipped.
			for(String key : fundFilterScreening){
				if(business.containsKey(key))businessChoiceItems.add(business.get(key));
			}
			if(!businessChoiceItems.isEmpty()) {
				ChoiceGroup businessgroup = new ChoiceGroup("business_types", getString(R.string.wealth_fund_filter_group_business), businessChoiceItems, false, 2);
				choiceGroups.add(businessgroup);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wealth_activity_fund_records;
	}
}
