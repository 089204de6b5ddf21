/*
 * Lets the user pick one stock and hands it back to the calling screen as a "stock" extra with
 * RESULT_OK, then closes. With an empty search box it lists followed stocks, an optional current
 * stock passed in by the caller, and a per-user list of up to ten recent picks read from and
 * written to CacheStore as JSON. Typing posts MSG_SEARCH to a handler, which reads the text and
 * calls searchStocks. handleSearchResult drops replies whose query no longer matches the box,
 * fills searchResults and swaps it into the same adapter. Load-more pages onward from the last
 * result's code and score, and clearing the box returns to the follow view.
 */
package com.melritec.libcomment.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.BindView;

import callback.ApiCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.melritec.android.libui.widget.DataEmptyView;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.base.FBaseTrackActivity;
import com.melritec.common.global.entity.BaseStock;
import com.melritec.common.global.entity.Stock;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.FollowService;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.common.utils.ActivityHelper;
import com.melritec.common.utils.EditTextUtils;
import com.melritec.core.cache.CacheStore;
import com.melritec.core.network.ApiCall;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.KeyboardUtils;
import com.melritec.core.uitls.LogUtils;
import com.melritec.libcomment.R;
import com.melritec.libcomment.R2;
import com.melritec.libcomment.adapter.ChooseLatestStockAdapter;
import com.melritec.libcomment.adapter.ChooseStockAdapter;
import com.melritec.search.export.api.SearchApi;
import com.melritec.search.export.entity.SearchStock;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import global.longbridge.libpierui.adapter.CommonAdapter;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * 选择股票
 */
@Route(path = "/community/comment/stock_choose", group = "community")
@SuppressLint("NonConstantResourceId")
public class StockChooseActivity extends FBaseTrackActivity<BasePresenter<?, ?>> {

    /**
     * Message id the text watcher posts; ActivityHandler runs a search for the box's text when it
     * arrives.
     */
    private static final int MSG_SEARCH = 1;

    /**
     * Delay in milliseconds for the posted search message; at 0 the search is still queued on the
     * main looper rather than run inside afterTextChanged.
     */
    private static final long SEARCH_DELAY = 0L;

    /**
     * resetSearchState sets chooseMode to this value, and onSearchFocusChange sets it to
     * MODE_SEARCH when the box gains focus.
     */
    private static final int MODE_FOLLOWS = 11;

    private static final int MODE_SEARCH = 12;

    @BindView(R2.id.custom_title_bar)
    CustomTitleBar customTitleBar;

    @BindView(R2.id.searchEditText)
    EditText searchEditText;

    @BindView(R2.id.clear_iv)
    ImageView clearIv;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.dataErrorView)
    DataErrorView dataErrorView;

    @BindView(R2.id.rank_rv)
    RecyclerView rankRv;

    @BindView(R2.id.scroller_layout)
    ConsecutiveScrollerLayout scrollerLayout;

    @BindView(R2.id.latest_rv)
    RecyclerView latestRv;

    @BindView(R2.id.tvAllFollows)
    TextView tvAllFollows;

    @BindView(R2.id.tvCurrentStock)
    TextView tvCurrentStock;

    @BindView(R2.id.marketIvLiteType)
    TextView marketIvLiteType;

    @BindView(R2.id.marketIvMarketItemType)
    TextView marketIvMarketItemType;

    @BindView(R2.id.marketTvStockItemCounterId)
    TextView marketTvStockItemCounterId;

    @BindView(R2.id.marketTvStockItemName)
    AppCompatTextView marketTvStockItemName;

    @BindView(R2.id.llCurrentStock)
    ViewGroup llCurrentStock;

    @BindView(R2.id.tvStockLatest)
    TextView tvStockLatest;

    /**
     * Every static start helper uses this code, so the caller matches it in its result callback
     * and reads the "stock" extra.
     */
    public static final int REQUEST_CODE = 255;
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_RIGHT_CANCEL_BTN = "showRightCancelBtn";
    /**
     * Private key, so only startPopupFromFragment can turn on popup style; it disables swipe-back
     * and adds slide animations on finish.
     */
    private static final String EXTRA_IS_POPUP_STYLE = "is_popup_style";
    /**
     * latestCacheKey appends the user id, so each account keeps its own recent-picks list.
     */
    private static final String LATEST_CACHE_KEY_PREFIX = "stock_choose_latest_key_1.0.0";

    private boolean showRightCancelBtn;
    private DataEmptyView emptyView;
    private ChooseStockAdapter stockAdapter;
    private ChooseLatestStockAdapter latestAdapter;
    /**
     * Comes from the "stock" extra; when non-null it is shown as a selectable row whenever the
     * search box is empty.
     */
    private BaseStock currentStock;
    private ActivityHandler handler;
    private int chooseMode = MODE_FOLLOWS;


    /**
     * Resolved once through the router when the activity is built; latestCacheKey copes with it
     * being null.
     */
    private final AccountService accountService = (AccountService) RouteTable.router.accountService().route().navigate();
    /**
     * Same list object that latestAdapter was built with, so in-place edits followed by
     * notifyDataSetChanged update the screen; newest first, at most 10 entries.
     */
    private final List<BaseStock> latestStocks = new ArrayList<>();
    /**
     * Filled once by loadFollowStocks and put back into the adapter by resetSearchState whenever
     * the search box is emptied.
     */
    private final List<BaseStock> followStocks = new ArrayList<>();
    /**
     * Not final: resetSearchState replaces it with a fresh list, while handleSearchResult clears
     * and refills it and then passes it to replaceData.
     */
    private List<BaseStock> searchResults = new ArrayList<>();
    private String title;
    /**
     * Last enqueued search call, so searchStocks can cancel it before starting a new one.
     */
    private ApiCall<SearchStock> searchCall;

    protected final CompositeDisposable disposables = new CompositeDisposable();
    private boolean isPopupStyle = false;

    @Override
    public String getControlValue() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_choose;
    }

    @Override
    public String getPageId() {
        return "20031";
    }

    /**
     * Reads caller options; without an intent every field keeps its default, so there is no
     * current stock, title or popup style.
     */
    @Override
    protected void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            currentStock = intent.getParcelableExtra("stock");
            title = intent.getStringExtra(EXTRA_TITLE);
            showRightCancelBtn = intent.getBooleanExtra(EXTRA_SHOW_RIGHT_CANCEL_BTN, false);
            isPopupStyle = intent.getBooleanExtra(EXTRA_IS_POPUP_STYLE, false);
        }
    }

    /**
     * Handler and emptyView are created before the text watcher and resetSearchState use them, and
     * both adapters are attached before the cache read and follow load fill their lists.
     */
    @Override
    protected void initViews() {
        setSwipeBackEnable(!isPopupStyle);
        initTitleBar();
        handler = new ActivityHandler(this);
        stockAdapter = new ChooseStockAdapter(searchResults, getContext());
        stockAdapter.setOnItemClickListener((adapter, view, i) -> onStockItemClick(adapter, view, i));
        llCurrentStock.setOnClickListener(view -> onCurrentStockClick(view));

        // 搜索无结果
        emptyView = new DataEmptyView(getContext());
        emptyView.setVisibility(View.GONE);
        stockAdapter.setEmptyView(emptyView);
        scrollerLayout.setOnVerticalScrollChangeListener((view, x, y, oldY) -> onScrollChanged(view, x, y, oldY));
        latestAdapter = new ChooseLatestStockAdapter(latestStocks, stock -> onLatestStockClick(stock));
        latestAdapter.setOnItemClickListener((CommonAdapter.OnItemClickListener<Object>) (item, holder, i) -> onLatestItemClick(item, holder, i));
        latestRv.setAdapter(latestAdapter);
        rankRv.setAdapter(stockAdapter);
        loadLatestFromCache();
        loadFollowStocks();
        // Pull-to-refresh stays off; load-more is switched on only while the box holds text, and
        // then it fetches the next page through onRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> onRefresh(layout));
        rankRv.setOnScrollChangeListener((view, x, y, oldX, oldY) -> onRankScroll(view, x, y, oldX, oldY));
        searchEditText.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChange(view, hasFocus));
        clearIv.setOnClickListener(view -> onClearClick(view));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text restores the follow view, while non-empty text hides the follow, current
            // and recent sections. In both cases any pending search message is replaced by one new
            // one, so fast typing leaves at most one search queued.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    updateLatestVisibility();
                    resetSearchState();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    tvAllFollows.setVisibility(View.GONE);
                    clearIv.setVisibility(View.VISIBLE);
                    tvCurrentStock.setVisibility(View.GONE);
                    llCurrentStock.setVisibility(View.GONE);
                    tvStockLatest.setVisibility(View.GONE);
                    latestRv.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(true);
                }
                if (handler.hasMessages(MSG_SEARCH)) {
                    handler.removeMessages(MSG_SEARCH);
                }
                handler.sendEmptyMessageDelayed(MSG_SEARCH, SEARCH_DELAY);
            }
        });
        // Waits 500 ms so the keyboard is requested after the screen has been laid out.
        searchEditText.postDelayed(() -> showKeyboard(), 500);
        searchStocks(null, false);
        dataErrorView.setOnErrorClickListener(() -> retrySearch());
        // Sets up the starting follow view, including the current-stock row when one was passed
        // in.
        resetSearchState();
    }

    private void initTitleBar() {
        // The flag picks which title-bar button is visible: the left one by default, or the right
        // cancel button.
        customTitleBar.getTitleBarLeftBtn().setVisibility(showRightCancelBtn ? View.GONE : View.VISIBLE);
        customTitleBar.getTitleBarRightBtn().setVisibility(showRightCancelBtn ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title)) {
            customTitleBar.getTitleBarTitle().setText(title);
        }
        // Closes without calling setResult, so the caller gets the default RESULT_CANCELED and no
        // stock.
        customTitleBar.getTitleBarRightBtn().setOnClickListener(view -> onCancelClicked(view));
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCurrentStockClick(View view) {
        selectStock(currentStock);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The position indexes the adapter's current data, which holds either followed stocks or
     * search results depending on the mode.
     */
    private void onStockItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseStock stock = (BaseStock) adapter.getData().get(position);
        selectStock(stock);
    }

    /**
     * Error-view retry reruns the first page for the box's current text.
     */
    private void retrySearch() {
        if (searchEditText.getText() != null && !TextUtils.isEmpty(searchEditText.getText().toString())) {
            searchStocks(searchEditText.getText().toString(), false);
        } else {
            searchStocks(null, false);
        }
    }

    private void onScrollChanged(View view, int x, int y, int oldY) {
        KeyboardUtils.hideKeyboard(getContext(), searchEditText);
    }

    /**
     * Callback the recent-list adapter invokes with a stock; it removes that stock from the list
     * and the cache, and returns Unit because the adapter takes a Kotlin function.
     */
    private Unit onLatestStockClick(BaseStock stock) {
        removeLatestStock(stock);
        return Unit.INSTANCE;
    }

    /**
     * Indexes latestStocks directly, since it is the list latestAdapter displays.
     */
    private void onLatestItemClick(Object item, RecyclerView.ViewHolder holder, int position) {
        BaseStock stock = latestStocks.get(position);
        selectStock(stock);
    }

    /**
     * Load-more requests the next page for the current text with isPullUp set.
     */
    private void onRefresh(RefreshLayout layout) {
        searchStocks(searchEditText.getText().toString(), true);
    }

    /**
     * Ignores jitter: a move from oldY 100 to y 105 has a delta of 5, which is under 10 and does
     * nothing; larger moves close the keyboard only while it is shown.
     */
    private void onRankScroll(View view, int x, int y, int oldX, int oldY) {
        if (Math.abs(y - oldY) < 10 || !KeyboardUtils.isKeyboardVisible(this)) {
            return;
        }
        KeyboardUtils.closeKeyboard(this);
    }

    /**
     * On focus, any existing results for non-empty text are put back into the adapter.
     */
    private void onSearchFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            chooseMode = MODE_SEARCH;
            if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                stockAdapter.replaceData(searchResults);
            }
        }
    }

    /**
     * setText("") also fires the watcher's empty-text branch, which resets the view and queues a
     * search that ends at the empty-query check.
     */
    @SensorsDataInstrumented
    private void onClearClick(View view) {
        searchEditText.setText("");
        resetSearchState();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads followed stocks synchronously from the follow service; if the router returns no
     * service, the follow list stays empty.
     */
    private void loadFollowStocks() {
        FollowService followService = (FollowService) RouteTable.router.followService().route().navigate();
        if (followService != null) {
            List<BaseStock> result = followService.getFollowedStocks();
            followStocks.addAll(result);
            stockAdapter.replaceData(followStocks);
            refreshRankAdapter(followStocks);
        }
    }

    /**
     * Reads asynchronously; loadLatestStocks parses the JSON in the callback.
     */
    private void loadLatestFromCache() {
        CacheStore.readAsync(latestCacheKey(), s -> loadLatestStocks(s));
    }

    /**
     * A missing or empty cache string skips parsing but still updates visibility, so the recent
     * section stays hidden.
     */
    private void loadLatestStocks(String result) {
        if (!TextUtils.isEmpty(result)) {
            List<BaseStock> list = (List<BaseStock>) JsonUtils2.parseList(result, BaseStock.class);
            if (list != null && !list.isEmpty()) {
                latestStocks.addAll(list);
            }
            if (latestAdapter != null) {
                latestAdapter.notifyDataSetChanged();
            }
        }
        updateLatestVisibility();
    }

    /**
     * Without an account service the key is the prefix alone, so picks are not kept apart by user.
     */
    private String latestCacheKey() {
        return LATEST_CACHE_KEY_PREFIX
                + (accountService != null ? accountService.getUserId() : "");
    }

    /**
     * Overwrites the whole recent list as one JSON string under the user's key.
     */
    private void persistLatestStocks() {
        CacheStore.write(latestCacheKey(), JsonUtils2.toJson(latestStocks));
    }

    /**
     * Dedupes by counter id, moves the pick to the front and caps the list at 10. Picking a new
     * stock when 10 are stored gives 11, and the oldest is dropped. Re-picking the stock at index
     * 4 removes it and reinserts it at 0, so the size stays the same.
     */
    private void addLatestStock(BaseStock stock) {
        BaseStock old = findLatestStock(stock);
        if (old != null) {
            latestStocks.remove(old);
        }
        latestStocks.add(0, stock);
        if (latestStocks.size() > 10) {
            latestStocks.remove(latestStocks.size() - 1);
        }
        persistLatestStocks();
        if (latestAdapter != null) {
            latestAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches on counter id rather than object identity; equals is called on the stored entry's
     * id, so stored entries need a non-null counter id.
     */
    private BaseStock findLatestStock(BaseStock stock) {
        for (BaseStock existing : latestStocks) {
            if (existing.getCounter_id().equals(stock.getCounter_id())) {
                return existing;
            }
        }
        return null;
    }

    /**
     * Removes by List.remove(Object), then saves the list and refreshes the recent adapter.
     */
    private void removeLatestStock(BaseStock stock) {
        latestStocks.remove(stock);
        persistLatestStocks();
        if (latestAdapter != null) {
            latestAdapter.notifyDataSetChanged();
        }
    }

    private void showKeyboard() {
        EditTextUtils.focusAndShowKeyboard(searchEditText);
    }

    /**
     * Fills the current-stock row after QuoteUtils.completeStockInfo; missing name or code shows
     * as blank text. The Lite tag is visible only when the counter id is not a full quote.
     */
    private void bindCurrentStock() {
        if (currentStock == null) {
            return;
        }
        QuoteUtils.completeStockInfo(currentStock);

        String name = currentStock.getName();
        if (!TextUtils.isEmpty(name)) {
            marketTvStockItemName.setText(name);
        } else {
            marketTvStockItemName.setText("");
        }

        String counterID = currentStock.getCounter_id();
        String code = currentStock.getCode();
        if (!TextUtils.isEmpty(code)) {
            marketTvStockItemCounterId.setText(code);
        } else {
            marketTvStockItemCounterId.setText("");
        }
        QuoteUtils.setMarketTag(marketIvMarketItemType, currentStock.getMarket());

        QuoteUtils.setTagText(marketIvLiteType, "Lite");

        marketIvLiteType.setVisibility(QuoteUtils.isFullQuote(counterID) ? View.GONE : View.VISIBLE);
    }

    /**
     * Records the pick in recents before returning it as the "stock" extra with RESULT_OK; the
     * tracking event is sent after finish.
     */
    private void selectStock(BaseStock stock) {
        if (stock == null) {
            return;
        }
        addLatestStock(stock);
        // 返回给调用页
        Intent intent = new Intent();
        intent.putExtra("stock", (Parcelable) stock);
        setResult(Activity.RESULT_OK, intent);
        finish();
        LbTrackerManager.trackEvent("20031", 1, stock.getCounter_id());
    }

    /**
     * Static and holding only a weak reference, so queued search messages do not keep a destroyed
     * activity alive; a message that arrives after the activity is gone is dropped.
     */
    private static class ActivityHandler extends Handler {
        final WeakReference<StockChooseActivity> activityRef;

        ActivityHandler(StockChooseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SEARCH) {
                StockChooseActivity activity = activityRef.get();
                if (activity != null) {
                    // Reads the box text when the message is delivered, not when it was posted.
                    activity.searchStocks(activity.searchEditText.getText().toString(), false);
                }
            }
        }
    }

    /**
     * The recent section header and list appear only when at least one recent pick exists.
     */
    private void updateLatestVisibility() {
        if (latestStocks.isEmpty()) {
            tvStockLatest.setVisibility(View.GONE);
            latestRv.setVisibility(View.GONE);
        } else {
            tvStockLatest.setVisibility(View.VISIBLE);
            latestRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to the follow view: clears the adapter keyword, swaps in followStocks, hides the
     * keyboard and empty view, and shows the current-stock row only if one was passed in.
     */
    private void resetSearchState() {
        clearIv.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        searchEditText.clearFocus();
        tvAllFollows.setVisibility(View.VISIBLE);
        searchResults = new ArrayList<>();
        stockAdapter.setKeyword("");
        stockAdapter.replaceData(followStocks);
        KeyboardUtils.hideKeyboard(getContext(), searchEditText);
        chooseMode = MODE_FOLLOWS;
        if (currentStock != null) {
            tvCurrentStock.setVisibility(View.VISIBLE);
            llCurrentStock.setVisibility(View.VISIBLE);
            bindCurrentStock();
        } else {
            tvCurrentStock.setVisibility(View.GONE);
            llCurrentStock.setVisibility(View.GONE);
        }
    }

    /**
     * Empty queries return at once. A new search cancels any executed earlier call, and load-more
     * uses the last result's code and score as the paging cursor.
     */
    public void searchStocks(String query, Boolean isPullUp) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        if (searchCall != null && searchCall.isExecuted()) {
            searchCall.cancel();
        }
        String score = "";
        String sid = "";
        if (isPullUp && !searchResults.isEmpty()) {
            // The cast holds because searchResults is filled only from Stock arrays in
            // handleSearchResult; getScore must be non-null for the cursor.
            Stock lastStock = (Stock) searchResults.get(searchResults.size() - 1);
            sid = lastStock.getCode();
            score = lastStock.getScore().toString();
        }
        // Request language comes from the account service fetched fresh from the router.
        String language = ((AccountService) RouteTable.router.accountService().route().navigate()).getLanguage();
        searchCall = SearchApi.instance.service().searchStock(query, "post_topic", language, sid, score, 1, 1, null, null, null)
                .bindLifecycle(this).enqueue(new ApiCallback<SearchStock>() {
                    @Override
                    public void onReqSuccess(SearchStock result) {
                        // A null body is ignored. Failures are logged and end a pending load-more;
                        // the error view is not shown.
                        if (result == null) {
                            return;
                        }
                        Stock[] stocks = result.getProduct_list();
                        handleSearchResult(stocks, query, isPullUp);
                    }

                    @Override
                    public void onReqFailed(int code, String error) {
                        LogUtils.log("code-->" + code + "  message-->" + error);
                        if (isPullUp) {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * Drops stale replies: a reply for "ab" is ignored once the box reads "abc", though "AB"
     * matches "ab" because the comparison ignores case.
     */
    private void handleSearchResult(Stock[] stocks, String query, Boolean isPullUp) {
        String key = searchEditText.getText().toString();
        if (TextUtils.isEmpty(key) || !key.equalsIgnoreCase(query)) {
            return;
        }
        // A load-more page that comes back empty marks no more data before ending the load.
        if (isPullUp) {
            // 上拉
            if (CollectionUtils.isEmptyArray(stocks)) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            refreshLayout.finishLoadMore();
        } else {
            // A first-page search clears the no-more-data flag; with no hits it shows the empty
            // view and an empty list and returns without touching the keyword.
            refreshLayout.setNoMoreData(false);
            if (CollectionUtils.isEmptyArray(stocks)) {
                searchResults.clear();
                emptyView.setVisibility(View.VISIBLE);
                emptyView.showEmpty(R.mipmap.common_list_empty, R.string.market_search_result_empty);
                stockAdapter.replaceData(new ArrayList<>());
                return;
            } else {
                searchResults.clear();
            }
        }
        // The keyword goes to the adapter before the results are swapped in.
        stockAdapter.setKeyword(query);
        if (stocks != null) {
            // On load-more the new page is appended to the earlier results; on a first page the
            // list was just cleared.
            searchResults.addAll(Arrays.asList(stocks));
        }
        stockAdapter.replaceData(searchResults);
    }

    /**
     * In popup style the screen slides out downward; other launches keep the default transition.
     */
    @Override
    public void finish() {
        super.finish();
        if (!isPopupStyle) return;
        overridePendingTransition(R.anim.slide_silent_from_bottom, R.anim.slide_out_from_bottom);
    }

    /**
     * The result goes to the fragment's onActivityResult, and a null stock simply means no
     * current-stock row.
     */
    public static void startFromFragment(Fragment fragment, BaseStock stock) {
        Intent intent = new Intent(fragment.getActivity(), StockChooseActivity.class);
        if (stock != null) {
            intent.putExtra("stock", (Parcelable) stock);
        }
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(FBaseActivity activity, BaseStock stock) {
        Intent intent = new Intent(activity, StockChooseActivity.class);
        if (stock != null) {
            intent.putExtra("stock", (Parcelable) stock);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The cancel-button flag is stored only with a non-empty title; otherwise initParams falls
     * back to false.
     */
    public static void startWithTitle(FBaseActivity activity, String title, boolean showRightCancelBtn) {
        Intent intent = new Intent(activity, StockChooseActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_SHOW_RIGHT_CANCEL_BTN, showRightCancelBtn);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 带弹出态效果启动
     */
    public static void startPopupFromFragment(Fragment fragment, boolean isPopupStyle) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, StockChooseActivity.class);
            intent.putExtra(EXTRA_IS_POPUP_STYLE, isPopupStyle);
            fragment.startActivityForResult(intent, StockChooseActivity.REQUEST_CODE);
            if (isPopupStyle)
                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_silent_from_bottom);
        }
    }

    /**
     * Notifies the search adapter only when the given list has items.
     */
    private void refreshRankAdapter(List<BaseStock> stocks) {
        if (CollectionUtils.isEmptyList(stocks)) {
            return;
        }
        if (stockAdapter != null) {
            stockAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityHelper.beforeCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Disposes any subscriptions held in disposables once the activity is destroyed.
        super.onDestroy();
        disposables.dispose();
    }
}
