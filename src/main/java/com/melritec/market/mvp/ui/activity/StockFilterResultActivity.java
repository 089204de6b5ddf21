/*
 * Shows a paged, sortable list of stock screener results for a set of picked filter indicators,
 * and lets the user edit those indicators, the industry and the board, then save them as a
 * screener. The static launchers put either a list of StockFilter values or a UserScreener into
 * the intent, and initParams reads them back. initViews builds the views and requests the
 * indicator catalogue. applyIndicatorsResult matches the launch data against that catalogue into
 * pickedIndicators, then starts paging through loadData. Every later change (an argument edit, an
 * industry or board pick, a tap on a sort header) goes through refreshData, which bumps requestSeq
 * so a late response to an older request is ignored. Saving either creates a new screener or
 * updates the existing one, then posts a NavigateClearEvent and finishes.
 */
package com.melritec.market.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ApiCallback;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melritec.android.libui.linearlayout.DividerLinearLayout;
import com.melritec.android.libui.scroll.SyncHorizontalScrollView;
import com.melritec.android.libui.scroll.SyncScrollerManager;
import com.melritec.android.libui.widget.DataEmptyView;
import com.melritec.common.base.FBaseTrackActivity;
import com.melritec.common.dataCenter.StockFollowCountDataCenter;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.kotlin.expansion.ViewExtensions;
import com.melritec.common.kotlin.expansion.ViewStyles;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.utils.ColorNormalizer;
import com.melritec.common.utils.ShapeDrawables;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.api.MarketApi;
import com.melritec.market.mvp.model.FilterIndicatorsBody;
import com.melritec.market.mvp.model.entity.FilterIndicator;
import com.melritec.market.mvp.model.entity.FilterIndicatorGroup;
import com.melritec.market.mvp.model.entity.Industries;
import com.melritec.market.mvp.model.entity.ScreenerResult;
import com.melritec.market.mvp.model.entity.ScreenerResultItem;
import com.melritec.market.mvp.model.entity.ScreenerResultItemIndicator;
import com.melritec.market.mvp.model.entity.StockFilter;
import com.melritec.market.mvp.model.entity.SubIndicator;
import com.melritec.market.mvp.model.entity.TechIndicator;
import com.melritec.market.mvp.model.entity.TechItem;
import com.melritec.market.mvp.model.entity.TechItemModel;
import com.melritec.market.mvp.model.entity.UserScreener;
import com.melritec.market.mvp.model.entity.UserScreenerGroup;
import com.melritec.market.mvp.model.entity.UserScreenerIndicator;
import com.melritec.market.mvp.ui.adapter.StockFilterArgAdapter;
import com.melritec.market.mvp.ui.adapter.StockFilterResultAdapter;
import com.melritec.market.mvp.ui.dialog.ChooseIndustryDialog;
import com.melritec.market.mvp.ui.dialog.CreateStockFilterDialog;
import com.melritec.market.mvp.ui.dialog.SaveFilterDialog;
import com.melritec.market.mvp.ui.dialog.StockFilterArgNewDialog;
import com.melritec.market.mvp.ui.dialog.StockFilterBoardNewDialog;
import com.melritec.market.mvp.ui.utils.FilterUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import global.longbridge.libpierui.button.RoundButton;

import app.AppContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import skin.support.content.res.SkinCompatResources;

import appevent.NavigateClearEvent;

@Route(path = "/market/stock/filter_result")
public class StockFilterResultActivity extends FBaseTrackActivity {
    public static final int ACTION_SAVE = 0;
    public static final int ACTION_FINISH = 1;
    public static final int ACTION_CREATE = 2;

    @BindView(R2.id.market_titleBar)
    CustomTitleBar titleBar;

    @BindView(R2.id.market_btnSaveStrategy)
    RoundButton rbSaveStrategy;

    @BindView(R2.id.market_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.market_recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.market_recycler_view_arg)
    RecyclerView recyclerViewArg;

    @BindView(R2.id.market_indicatorInclude)
    DividerLinearLayout groupIndicator;

    @BindView(R2.id.market_horScrollview)
    SyncHorizontalScrollView horScrollview;

    /**
     * Assigned in setupArgHeader and null before that; applyIndicatorsResult checks it before
     * simulating a click on it.
     */
    @Nullable
    private TextView industryView;

    private String title;
    /**
     * Launch source. 2 sends save through SaveFilterDialog, 1 pre-fills the create dialog with the
     * title, and 0 or 1 lets updateSaveButtonState disable saving once the saved-filter limit is
     * reached.
     */
    private int fromSource;
    private int myFilterId;
    private String market;
    private String industryName;
    private int industryId;
    private String boardName;
    private int boardId;
    /**
     * Position of the sorted column among the indicators of the first result item, as laid out by
     * buildSortHeaders.
     */
    private int sortIndex;
    /**
     * Sort direction, 1 by default. A tap on the already sorted header toggles it between 1 and 0,
     * and a tap on another header resets it to 1.
     */
    private int sortOrder = 1;
    /**
     * Id of the indicator whose editor opens once the catalogue has loaded; -1 means none, and it
     * is reset to -1 after first use.
     */
    private int editDataId;
    /**
     * When true, the back press asks for confirmation. Argument edits and industry changes made in
     * the header set it.
     */
    private boolean filterChanged = false;
    /**
     * Guards loadData so only one results request is outstanding; callbacks clear it only for the
     * current requestSeq.
     */
    private boolean loading = false;
    /**
     * Generation counter for result requests. Each request captures it, and a callback whose
     * captured value no longer matches returns without touching state.
     */
    private int requestSeq = 0;
    /**
     * Next page to request. Page 0 makes the response replace resultItems instead of appending to
     * it.
     */
    private int pageIndex = 0;
    private final int pageSize = 20;
    /**
     * Catalogue indicators currently chosen, holding their picked ranges. It feeds the argument
     * chips (via buildItems) and the request bodies for loading and saving.
     */
    private final List<FilterIndicator> pickedIndicators = new ArrayList<>();
    /**
     * Backing list handed to resultAdapter. loadData mutates it directly and then calls
     * notifyDataSetChanged.
     */
    private final List<ScreenerResultItem> resultItems = new ArrayList<>();

    private List<StockFilter> stockFilters;
    private UserScreener userScreener;

    /**
     * The same manager is handed to the result adapter and bound to the header scroll view in
     * initViews, so rows and the header share one scroller manager.
     */
    private SyncScrollerManager scrollSyncer = new SyncScrollerManager();
    private final StockFilterResultAdapter resultAdapter = new StockFilterResultAdapter(this, resultItems, scrollSyncer);
    /**
     * Created without data; replaceData fills it once the catalogue has been matched.
     */
    private final StockFilterArgAdapter argAdapter = new StockFilterArgAdapter(null);

    /**
     * Carries the UserScreener but no stockFilters, so applyIndicatorsResult takes its screener
     * branch.
     */
    public static void launchFromScreener(final Context context, final int fromSource, final UserScreener userScreener) {
        Intent intent = new Intent(context, StockFilterResultActivity.class);
        intent.putExtra("from", fromSource);
        putScreenerExtras(intent, userScreener);
        context.startActivity(intent);
    }

    /**
     * Like launchFromScreener, but also passes the id of the indicator whose editor should open
     * right after the catalogue loads.
     */
    public static void launchForEdit(final Context context, final int fromSource, final int editId, final UserScreener userScreener) {
        Intent intent = new Intent(context, StockFilterResultActivity.class);
        intent.putExtra("from", fromSource);
        intent.putExtra("editDataId", editId);
        putScreenerExtras(intent, userScreener);
        context.startActivity(intent);
    }

    /**
     * Keys here must match those read in initParams. The screener's plate id and name travel as
     * "board" and "boardName".
     */
    private static void putScreenerExtras(final Intent intent, final UserScreener screener) {
        intent.putExtra("title", screener.getName());
        intent.putExtra("market", screener.getMarket());
        intent.putExtra("myFilterId", screener.getId());
        intent.putExtra("industry", screener.getIndustryId());
        intent.putExtra("industryName", screener.getIndustryName());
        intent.putExtra("board", screener.getPlateId());
        intent.putExtra("boardName", screener.getPlateName());
        intent.putExtra("userScreener", screener);
    }

    /**
     * Alternative launcher carrying explicit StockFilter entries, which take precedence over any
     * screener in applyIndicatorsResult. stockFilters must not be null, because it is copied into
     * an ArrayList for the parcelable extra.
     */
    public static void launchWithFilters(
            final Context context,
            final int fromSource,
            final String title,
            final int myFilterId,
            final String market,
            final int industry,
            final String industryName,
            final int board,
            final String boardName,
            final List<StockFilter> stockFilters
    ) {
        Intent intent = new Intent(context, StockFilterResultActivity.class);
        intent.putExtra("from", fromSource);
        intent.putExtra("title", title);
        intent.putExtra("myFilterId", myFilterId);
        intent.putExtra("market", market);
        intent.putExtra("industry", industry);
        intent.putExtra("industryName", industryName);
        intent.putExtra("board", board);
        intent.putExtra("boardName", boardName);
        intent.putParcelableArrayListExtra("stockFilters", new ArrayList<>(stockFilters));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.market_activity_stock_filter_result;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        fromSource = intent.getIntExtra("from", 0);
        myFilterId = intent.getIntExtra("myFilterId", 0);
        title = intent.getStringExtra("title");
        market = intent.getStringExtra("market");
        industryId = intent.getIntExtra("industry", 0);
        industryName = intent.getStringExtra("industryName");
        boardId = intent.getIntExtra("board", 0);
        boardName = intent.getStringExtra("boardName");
        stockFilters = intent.getParcelableArrayListExtra("stockFilters");
        editDataId = intent.getIntExtra("editDataId", -1);
        userScreener = intent.getParcelableExtra("userScreener");
    }

    @Override
    protected void initViews() {
        scrollSyncer.bind(horScrollview);
        ViewStyles.applyStyle(groupIndicator, ScreenUtils.dp(12f),
                R.color.transparent, 0.0F, 0.0F);
        titleBar.getTitleBarTitle().setText(title);
        titleBar.getTitleBarLeftBtn().setOnClickListener((v) -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        titleBar.getTitleBarRightBtn().setText(R.string.market_save_filter);
        titleBar.getTitleBarRightBtn().setTextColor(SkinCompatResources.getColor(this, R.color.common_color_new_brand));
        // Runs after the brand colour is set so that, at the saved-filter limit, its grey colour
        // wins.
        updateSaveButtonState();
        titleBar.getTitleBarRightBtn().setOnClickListener((v) -> {
            onSaveClick(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The bottom save button stays hidden; saving goes through the title bar's right button
        // only.
        rbSaveStrategy.setVisibility(View.GONE);

        initRefresh();
        setupArgHeader();
        initRecycler();

        requestFilterIndicators();
    }

    /**
     * Only ever disables the button and never re-enables it. Example: source 0 with
     * getSavedFilterCount() equal to MAX_SAVED_FILTERS gives a disabled grey button. Source 2 is
     * never disabled here.
     */
    private void updateSaveButtonState() {
        if ((fromSource == 1 || fromSource == 0) && FilterUtils.getSavedFilterCount() >= FilterUtils.MAX_SAVED_FILTERS) {
            titleBar.getTitleBarRightBtn().setEnabled(false);
            titleBar.getTitleBarRightBtn().setTextColor(SkinCompatResources.getColor(this, R.color.color_neutral_colour_80));
        }
    }

    private void initRefresh() {
        // A load-more gesture requests the next pageIndex as it stands; a pull-to-refresh restarts
        // from page 0.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    private void initRecycler() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * A final page disables load-more, so it is re-enabled first. Resetting pageIndex makes the
     * response replace the list. Bumping requestSeq makes any in-flight response stale, and
     * clearing loading keeps loadData from being blocked by that discarded request.
     */
    private void refreshData() {
        refreshLayout.setEnableLoadMore(true);
        pageIndex = 0;
        requestSeq++;
        loading = false;
        loadData();
    }

    /**
     * needNotice only matters outside source 2. True offers the keep-or-discard dialog, false goes
     * straight to naming. The title bar passes false. The tracking event fires for every path.
     */
    private void onSaveClick(final Boolean needNotice) {
        if (fromSource == 2) {
            showSaveFilterDialog(needNotice);
        } else {
            if (needNotice) {
                showRecommendSaveDialog(true);
            } else {
                showCreateFilterDialog();
            }
        }

        LbTrackerManager.trackEvent("80014", 1);
    }

    /**
     * The name is pre-filled with the current title only when launched from source 1; otherwise
     * the dialog starts empty.
     */
    private void showCreateFilterDialog() {
        CreateStockFilterDialog dialog = CreateStockFilterDialog.newInstance(fromSource == 1 ? title : null);
        dialog.setCallback(new CreateFilterCallback(this));
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Static nested callback that holds the activity explicitly; only a successful name entry has
     * an effect, and cancel does nothing.
     */
    private static class CreateFilterCallback implements CreateStockFilterDialog.Callback {
        private final StockFilterResultActivity activity;

        CreateFilterCallback(final StockFilterResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(final String filterName) {
            activity.saveFilterWithName(filterName);
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * An empty name returns without a request. On success the locally tracked saved count goes up
     * by one so later limit checks see the new screener; on failure the server message is shown
     * and the page stays open.
     */
    private void saveFilterWithName(final String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        MarketApi.INSTANCE.createUserScreener(
                market,
                industryId,
                boardId,
                name,
                FilterUtils.toIndicatorBodies(pickedIndicators))
                .bindLifecycle(this)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(final Object o) {
                        ToastUtils.showWithIcon(R.string.market_save_filter_success, R.mipmap.common_check_white);

                        // 更新保存计数
                        FilterUtils.setSavedFilterCount(FilterUtils.getSavedFilterCount() + 1);

                        EventBus.getDefault().post(new NavigateClearEvent(StockFilterPickerActivity.class));
                        finish();
                    }

                    @Override
                    public void onReqFailed(final int code, final String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Updates the existing screener myFilterId and passes null as the name. The saved count is not
     * changed because no screener is added. A failure shows the server message.
     */
    private void saveFilter() {
        MarketApi.INSTANCE.updateUserScreener(
                market,
                industryId,
                boardId,
                myFilterId,
                null,
                FilterUtils.toIndicatorBodies(pickedIndicators))
                .bindLifecycle(this)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(final Object o) {
                        ToastUtils.showWithIcon(R.string.market_save_filter_success, R.mipmap.common_check_white);
                        EventBus.getDefault().post(new NavigateClearEvent(StockFilterPickerActivity.class));
                        finish();
                    }

                    @Override
                    public void onReqFailed(final int code, final String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Give up finishes the page without saving, and save leads into the naming dialog. Each button
     * dismisses the dialog before acting.
     */
    private void showRecommendSaveDialog(final Boolean needNotice) {
        CommonDialog dialog = CommonDialog.newInstance(AppContext.getContext().getString(R.string.market_save_recommend_filter), "");
        dialog.setLeftBtn(R.string.common_give_up, v -> {
            dialog.dismiss();
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dialog.setRightBtn(R.string.common_save, v -> {
            dialog.dismiss();
            showCreateFilterDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Choice 0 overwrites the screener this page was opened with, 2 saves the current picks as a
     * new named screener, and 1 closes the page only when needNotice is true.
     */
    private void showSaveFilterDialog(final Boolean needNotice) {
        SaveFilterDialog dialog = SaveFilterDialog.newInstance();
        dialog.setOnChoiceListener(choice -> {
            // 处理弹窗回调
            if (choice == 0) {
                saveFilter();
            } else if (choice == 2) {
                // Unlike showCreateFilterDialog, the name field is never pre-filled on this path.
                CreateStockFilterDialog createDialog = CreateStockFilterDialog.newInstance(null);
                createDialog.setCallback(new StockFilterResultActivity.CreateFilterCallback(this));
                createDialog.show(getSupportFragmentManager());
            } else if (choice == 1) {
                if (needNotice) {
                    finish();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }


    private void loadData() {
        // Only one results request runs at a time. A load-more made while one is outstanding is
        // dropped. A refresh replaces the outstanding request, whose late response is ignored.
        if (loading) {
            return;
        }
        loading = true;
        // Captured so both callbacks can tell whether refreshData has run since this request was
        // sent.
        final int requestId = requestSeq;
        // Bodies are encoded from pickedIndicators at send time, and the sort flag is derived from
        // those same bodies.
        final List<FilterIndicatorsBody> bodies = FilterUtils.toIndicatorBodies(pickedIndicators);
        MarketApi.INSTANCE.getScreenerResults(pageIndex, pageSize,
                sortIndex, sortOrder,
                market, industryId, boardId,
                bodies, FilterUtils.hasSortParams(bodies))
                .bindLifecycle(this)
                .enqueue(new ApiCallback<ScreenerResult>() {
                    @Override
                    public void onReqSuccess(final ScreenerResult screenerResult) {
                        if (requestId != requestSeq) {
                            return;
                        }
                        loading = false;
                        // The empty view is installed lazily on the first current response, so
                        // nothing empty is shown while the first page loads.
                        updateEmptyView();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Page 0 is a fresh load, so old rows are cleared before the new ones are
                        // added.
                        if (pageIndex == 0) {
                            resultItems.clear();
                        }

                        if (screenerResult != null && !CollectionUtils.isEmpty(screenerResult.getItems())) {
                            // Counter ids of this page are sent to the follow-count cache before
                            // the rows are shown.
                            List<String> items = new ArrayList<>();
                            for (int i = 0; i < screenerResult.getItems().size(); i++) {
                                items.add(screenerResult.getItems().get(i).counter_id);
                            }
                            StockFollowCountDataCenter.getInstance().sendCacheRequestByCounterIds(items);
                            resultItems.addAll(screenerResult.getItems());
                            // The column headers are rebuilt from the first item's indicators on
                            // every non-empty page.
                            buildSortHeaders(screenerResult.getItems().get(0).indicators);

                            // Paging ends on a short page or once the adapter's count reaches the
                            // total. Example with pageSize 20 and total 45: pages 0 and 1 bring
                            // the count to 40; page 2 returns 5 items, which is less than 20, so
                            // load-more is turned off and the footer is added.
                            if (CollectionUtils.isEmpty(screenerResult.getItems()) || screenerResult.getItems().size() < pageSize || resultAdapter.getItemCount() >= screenerResult.getTotal()) {
                                refreshLayout.setNoMoreData(true);
                                refreshLayout.setEnableLoadMore(false);
                                addNoMoreFooter();
                            } else {
                                refreshLayout.setNoMoreData(false);
                                // Drops any earlier no-more footer, which would otherwise remain
                                // after a refresh that has more pages.
                                resultAdapter.removeAllFooterView();
                            }
                        } else {
                            // A null or empty page also ends paging but adds no footer; on page 0
                            // the list has already been cleared.
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // Incremented on every current success, even an empty one; refreshData
                        // puts it back to 0.
                        pageIndex++;
                        resultAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onReqFailed(final int code, final String msg) {
                        // Stale failures are ignored. A current failure leaves pageIndex
                        // unchanged, so the next load-more asks for the same page again.
                        if (requestId != requestSeq) {
                            return;
                        }
                        loading = false;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg);
                        }
                    }
                });
    }

    private void addNoMoreFooter() {
        // Inflated without a parent, so it has no layout params until setFooterView attaches it;
        // that is why the params are read only after that call.
        TextView view = (TextView) View.inflate(this, R.layout.market_stock_picker_project_list_footer2, null);
        resultAdapter.setFooterView(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.dp(74f);
        view.setText(R.string.common_no_more);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Created once and reused, since it is built only while the adapter has no empty view.
     */
    private void updateEmptyView() {
        if (resultAdapter.getEmptyView() == null) {
            int res = R.mipmap.common_list_empty;
            DataEmptyView dataEmptyView = new DataEmptyView(this);
            dataEmptyView.setEmptyContent(res, R.string.market_filter_result_empty);
            resultAdapter.setEmptyView(dataEmptyView);
        }
    }

    /**
     * Builds the horizontal argument strip and its header holding the market, industry and board
     * chips. Only the industry and board chips whose ids are non-zero at this point are made
     * visible and clickable; later id changes do not change which of them are shown.
     */
    private void setupArgHeader() {
        argAdapter.setMode(0);
        recyclerViewArg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewArg.setAdapter(argAdapter);
        argAdapter.setOnItemClickListener(this::onArgItemClick);

        View headerView = LayoutInflater.from(this).inflate(R.layout.market_layout_stock_filter_arg_head, null);
        TextView marketView = headerView.findViewById(R.id.market_rb_market_name);
        industryView = headerView.findViewById(R.id.market_rb_industry);
        TextView plateView = headerView.findViewById(R.id.market_rb_plate);
        argAdapter.setHeaderView(headerView, 0, 0);

        marketView.setText(AppContext.getContext().getString(R.string.common_market) + "：" + QuoteUtils.getMarketName(market));

        if (industryId != 0) {
            industryView.setText(AppContext.getContext().getString(R.string.market_industry) + "：" + industryName);
            industryView.setVisibility(View.VISIBLE);
            industryView.setOnClickListener(this::showIndustryPicker);
        }
        if (boardId != 0) {
            plateView.setText(AppContext.getContext().getString(R.string.market_board) + "：" + boardName);
            plateView.setVisibility(View.VISIBLE);
            plateView.setOnClickListener(v -> showBoardPicker(plateView, v));
        }
    }

    /**
     * Items without an indicator are ignored; otherwise the editor for that indicator's id opens.
     */
    private void onArgItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        StockFilterArgAdapter.Item item = argAdapter.getItem(position);
        if (item != null && item.indicator != null) {
            final FilterIndicator indicator = item.indicator;
            openArgDialog(indicator.getId());
        }
    }

    @SensorsDataInstrumented
    private void showBoardPicker(final TextView boardView, final View anchor) {
        new StockFilterBoardNewDialog()
                .setMarket(market)
                .setSelectedBoardId(boardId)
                .setType(1)
                .setOnBoardChosenListener(industry -> onBoardChosen(boardView, industry))
                .show(getSupportFragmentManager(), "ChooseBoardDialog");
        SensorsDataAutoTrackHelper.trackViewOnClick(anchor);
    }

    /**
     * A null choice is ignored. Otherwise the board chip is relabelled and results reload.
     * filterChanged is not set here, so backing out after a board change skips the confirm dialog.
     */
    private void onBoardChosen(final TextView boardView, final Industries industry) {
        if (industry == null) {
            return;
        }
        boardId = industry.getId();
        boardView.setText(AppContext.getContext().getString(R.string.market_board) + "：" + industry.getName());
        refreshData();
    }

    @SensorsDataInstrumented
    private void showIndustryPicker(final View anchor) {
        new ChooseIndustryDialog()
                .setType(101)
                .setMarket(market)
                .setOnIndustryChosenListener(this::onIndustryChosen)
                .show(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(anchor);
    }

    /**
     * Acts only on a level-3 industry that differs from the current one. Example: picking the same
     * industry id again leaves the label, filterChanged and results untouched.
     */
    private void onIndustryChosen(final int level, final Industries industry) {
        if (level == 3 && industryId != industry.getId()) {
            industryId = industry.getId();
            industryView.setText(AppContext.getContext().getString(R.string.market_industry) + "：" + industry.getName());
            filterChanged = true;
            refreshData();
        }
    }

    /**
     * The industry indicator opens the industry picker instead of a range editor. Any other id is
     * looked up among the argument items, and an id with no matching item opens nothing. The
     * confirm listener is attached to the first match only.
     */
    private void openArgDialog(final int id) {
        if (FilterUtils.isIndustryIndicator(id)) {
            new ChooseIndustryDialog()
                    .setType(101)
                    .setMarket(market)
                    .setOnIndustryChosenListener(this::onInitialIndustryChosen)
                    .show(this);
            return;
        }
        for (StockFilterArgAdapter.Item item : argAdapter.getData()) {
            if (item.indicator.getId() == id) {
                StockFilterArgNewDialog dialog = StockFilterArgNewDialog.newInstance(item.indicator);
                dialog.setType(1);
                dialog.show(getSupportFragmentManager());
                dialog.setOnConfirmListener(this::onArgsChanged);
                break;
            }
        }
    }

    /**
     * Used when the industry picker is opened from the argument strip. A level-3 pick updates
     * industryId and reloads even if the id is unchanged, but does not touch the header label or
     * filterChanged.
     */
    private void onInitialIndustryChosen(final int level, final Industries industry) {
        if (level == 3) {
            industryId = industry.getId();
            refreshData();
        }
    }

    /**
     * Rebuilds the chips from pickedIndicators, the same list the reload will encode, and marks
     * the filter as changed for the back-press prompt.
     */
    private void onArgsChanged() {
        argAdapter.replaceData(argAdapter.buildItems(pickedIndicators));
        argAdapter.notifyDataSetChanged();
        filterChanged = true;
        refreshData();
    }

    @Override
    public void onBackPressed() {
        if (filterChanged) {
            showLeaveConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cancel only dismisses the dialog and keeps the page; confirm finishes without saving.
     */
    private void showLeaveConfirmDialog() {
        CommonDialog dialog = CommonDialog.newInstance(
                R.string.comm_notice,
                R.string.market_stock_filter_save_tip
        );
        dialog.setLeftBtn(R.string.comm_cancel, v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.setRightBtn(R.string.comm_confirm, v -> {
            onLeaveConfirmed(v);
        });
        dialog.show(this);
    }

    @SensorsDataInstrumented
    private void onLeaveConfirmed(final View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Loads the indicator catalogue. The first results load starts only from
     * applyIndicatorsResult, so a failure here shows the message and loads no results.
     */
    private void requestFilterIndicators() {
        ApiCallback<FPageResult<FilterIndicatorGroup>> callback = new ApiCallback<FPageResult<FilterIndicatorGroup>>() {
            @Override
            public void onReqSuccess(final FPageResult<FilterIndicatorGroup> data) {
                StockFilterResultActivity.this.applyIndicatorsResult(data);
            }

            @Override
            public void onReqFailed(final int code, final String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }
        };
        MarketApi.INSTANCE.getFilterIndicators()
                .bindLifecycle(this)
                .enqueue(callback);
    }

    /**
     * A null response or list returns before refresh or paging is enabled. Explicit stockFilters
     * win over the screener. The catalogue's indicator objects themselves are marked picked and
     * collected, so edits to them are what later requests send.
     */
    private void applyIndicatorsResult(final FPageResult<FilterIndicatorGroup> data) {
        if (data == null || data.getList() == null) {
            return;
        }

        pickedIndicators.clear();

        if (stockFilters != null && stockFilters.size() > 0) {
            // Ids already picked, so an indicator appearing in several groups, or a repeated
            // filter id, is added once. Example: filters with ids 5 and 5 pick indicator 5 only
            // once.
            Set<Integer> added = new HashSet<>();
            for (final StockFilter stockFilter : stockFilters) {
                for (FilterIndicatorGroup group : data.getList()) {
                    if (FilterUtils.isIgnoredGroup(group.getGroup_type())) {
                        continue;
                    }
                    for (final FilterIndicator indicator : group.getIndicators()) {
                        if (stockFilter.getId() == indicator.getId() && !added.contains(indicator.getId())) {
                            added.add(indicator.getId());
                            indicator.setPicked(true);
                            indicator.setPickedMin(stockFilter.getMin());
                            indicator.setPickedMax(stockFilter.getMax());
                            indicator.setPickedTechIndicator(stockFilter.getPickTechIndicators());
                            indicator.setPickedSubIndicator(stockFilter.getPickedSubIndicator());
                            pickedIndicators.add(indicator);
                        }
                    }
                }
            }
        } else if (userScreener != null) {
            pickIndicatorsFromScreener(userScreener.getGroups(), data.getList());
        }

        argAdapter.replaceData(argAdapter.buildItems(pickedIndicators));

        // Open the editor for the indicator requested at launch
        if (editDataId != -1) {
            if (industryId != 0 && FilterUtils.isIndustryIndicator(editDataId) && industryView != null) {
                industryView.performClick();
            } else {
                openArgDialog(editDataId);
            }
            editDataId = -1;
        }

        // Paging is switched on only now that pickedIndicators is ready, and the first page is
        // then requested.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        loadData();
    }

    /**
     * Matches each saved indicator against catalogue groups of the same group type. Industry,
     * board and special indicators are skipped because industryId and boardId already carry those.
     * There are three cases: technical indicators match by key and tech key, category-3 indicators
     * match a sub-indicator id, and any other indicator matches by its own id.
     */
    private void pickIndicatorsFromScreener(final List<UserScreenerGroup> groups, final List<FilterIndicatorGroup> data) {
        if (userScreener == null || CollectionUtils.isEmpty(groups)) {
            return;
        }

        for (final UserScreenerGroup screenerGroup : groups) {
            for (final UserScreenerIndicator screenerIndicator : screenerGroup.getIndicators()) {
                for (FilterIndicatorGroup filterIndicatorGroup : data) {
                    if (!TextUtils.equals(screenerGroup.getGroup_type(), filterIndicatorGroup.getGroup_type())) {
                        continue;
                    }
                    if (CollectionUtils.isEmpty(filterIndicatorGroup.getIndicators())) {
                        continue;
                    }
                    for (final FilterIndicator indicator : filterIndicatorGroup.getIndicators()) {
                        if (FilterUtils.isIndustryIndicator(indicator.getId())
                                || FilterUtils.isBoardIndicator(indicator.getId())
                                || FilterUtils.isSpecialIndicator(indicator.getId())) {
                            continue;
                        }
                        final boolean hasTechData = screenerIndicator.getTech_data() != null && !screenerIndicator.getTech_data().isEmpty();
                        final boolean isTechIndicator = indicator.getCategory() == 2;

                        // The technical path applies only when the saved entry has tech data and
                        // the catalogue indicator is category 2. Otherwise a category-2 indicator
                        // without saved tech data falls to the id-match path below.
                        if (hasTechData && isTechIndicator) {
                            if (!TextUtils.equals(screenerIndicator.getKey(), indicator.getKey())) {
                                continue;
                            }
                            List<TechIndicator> techIndicators = indicator.getTech_indicators();
                            // Null tech lists on either side count as zero entries, so the loops
                            // below simply do not run.
                            int techCount = techIndicators == null ? 0 : techIndicators.size();
                            List<TechItemModel> techItemModels = screenerIndicator.getTech_data();
                            int dataCount = techItemModels == null ? 0 : techItemModels.size();
                            // Marked picked whenever the catalogue defines technical indicators,
                            // but it is added to pickedIndicators only if at least one saved tech
                            // item matched.
                            if (techCount > 0) {
                                indicator.setPicked(true);
                            }
                            for (int i = 0; i < dataCount; i++) {
                                final TechItemModel techItemModel = techItemModels.get(i);
                                String techType = techItemModel.getTech_key();
                                for (int j = 0; j < techCount; j++) {
                                    final TechIndicator techIndicator = techIndicators.get(j);
                                    if (TextUtils.equals(techIndicator.getTech_key(), techType)) {
                                        String value = techItemModel.getTech_item_value();
                                        // Each match is cloned so the catalogue's template object
                                        // stays unmodified when the picked copy gets values.
                                        final TechIndicator item = techIndicator.clone();
                                        if (value == null) {
                                            value = "";
                                        }
                                        // The saved value starts as a custom value. If it equals
                                        // one of the predefined item values, it becomes that
                                        // item's value and name and the custom value is cleared.
                                        // Example: saved "20" with items valued "5" and "20"
                                        // selects item "20"; saved "17" stays custom "17".
                                        item.setCustomValue(value);
                                        final List<TechItem> techItems = techIndicator.getTech_items();
                                        int techItemCount = techItems == null ? 0 : techItems.size();
                                        for (int k = 0; k < techItemCount; k++) {
                                            final TechItem techItem = techItems.get(k);
                                            if (TextUtils.equals(techItem.getItem_value(), value)) {
                                                item.setItemValue(techItem.getItem_value());
                                                item.setItemName(techItem.getItem_name());
                                                item.setCustomValue("");
                                                break;
                                            }
                                        }
                                        indicator.addPickedTechIndicator(item);
                                    }
                                }
                            }
                            if (!CollectionUtils.isEmpty(indicator.getPickedTechIndicator())
                                    && !pickedIndicators.contains(indicator)) {
                                pickedIndicators.add(indicator);
                            }
                        } else {
                            if (indicator.getCategory() == 3) {
                                List<SubIndicator> subIndicators = indicator.getSub_indicators();
                                int subCount = subIndicators == null ? 0 : subIndicators.size();
                                for (int i = 0; i < subCount; i++) {
                                    SubIndicator subIndicator = subIndicators.get(i);
                                    // Only the first sub-indicator whose id equals the saved id is
                                    // cloned and given the saved min and max.
                                    if (subIndicator.getId() == screenerIndicator.getId()) {
                                        indicator.setPicked(true);
                                        final SubIndicator item = subIndicator.clone();
                                        item.setPickedMax(screenerIndicator.getMax());
                                        item.setPickedMin(screenerIndicator.getMin());
                                        indicator.addPickedSubIndicator(item);
                                        break;
                                    }
                                }
                                if (!CollectionUtils.isEmpty(indicator.getPickedSubIndicator())
                                        && !pickedIndicators.contains(indicator)) {
                                    pickedIndicators.add(indicator);
                                }
                            } else if (indicator.getId() == screenerIndicator.getId()) {
                                indicator.setPicked(true);
                                indicator.setPickedDate(screenerIndicator.getDate());
                                indicator.setPickedMin(screenerIndicator.getMin());
                                indicator.setPickedMax(screenerIndicator.getMax());
                                pickedIndicators.add(indicator);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Rebuilds the header row with one 80dp column per result indicator. The icon level is 1 for
     * unsorted columns, 2 for the sorted column with sortOrder 1, and 3 for it with sortOrder 0.
     * The view tag holds the level, and rank_header_data holds the indicator key.
     */
    private void buildSortHeaders(final List<ScreenerResultItemIndicator> indicators) {
        groupIndicator.removeAllViews();

        for (int i = 0; i < indicators.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(indicators.get(i).name);
            textView.setTextSize(12);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 10, 12, 1, TypedValue.COMPLEX_UNIT_SP);

            final int index = i;
            final Drawable drawable = ShapeDrawables.INSTANCE.createLevelListFromResources(R.mipmap.market_follow_sort_normal, R.mipmap.market_follow_sort_fall, R.mipmap.market_follow_sort_rise);
            // Captured at build time. Headers are rebuilt on each non-empty response, so it tracks
            // the sort once results arrive.
            boolean flag = index == sortIndex;
            int level = 1;
            if (flag) {
                if (sortOrder == 0) {
                    level = 3;
                } else {
                    level = 2;
                }
            }
            textView.setTextColor(ColorNormalizer.INSTANCE.resolve(
                    R.color.text_color_2,
                    R.color.common_color_new_brand,
                    ColorNormalizer.ColorState.SELECT,
                    true
            ));
            textView.setSelected(flag);
            drawable.setLevel(level);
            ViewExtensions.applyDrawable(textView, drawable, ScreenUtils.dp(6f), ScreenUtils.dp(10f), 0, 3);
            textView.setTag(level);
            textView.setTag(R.id.rank_header_data, indicators.get(i).key);
            textView.setCompoundDrawablePadding(ScreenUtils.dp(4f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp(80f), ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(params);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Example: with sortIndex 2 and sortOrder 1, tapping column 2 sets order 0;
                    // tapping column 4 sets sortIndex 4 with order 1. Either tap reloads from page
                    // 0.
                    if (flag) {
                        sortOrder = sortOrder == 1 ? 0 : 1;
                    } else {
                        sortOrder = 1;
                    }
                    sortIndex = index;
                    refreshData();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            groupIndicator.addView(textView);
        }

        // A 42dp-wide, 4px-high empty view is appended after the last column.
        View addSpaceView = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtils.dp(42f), 4);
        groupIndicator.addView(addSpaceView, layoutParams);
    }

    @Override
    public String getControlValue() {
        return null;
    }

    @Override
    public String getPageId() {
        return "80014";
    }
}
