/*
 * Holds the views of the notion board page, found by id once when the binding is made, and wires
 * them to a NotionBoardViewModel and a NotionBoardActivity.ClickProxy. Each of setVm, setProxy and
 * setLifecycleOwner stores its value and reruns executeBindings, so they may come in any order.
 * The header's click listener is rebuilt on every run, while the LiveData observers are attached
 * only when both vm and owner are present and the owner was not bound before. Name, last price and
 * change each go to both headerInfo and topInfo.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.android.libui.drawer.DrawerLayoutScrollView;
import com.melritec.android.libui.drawer.VerticalDrawerLayout;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.activity.NotionBoardActivity;
import com.melritec.market.mvp.ui.widget.notion.NotionBoardInfoView;
import com.melritec.market.mvp.ui.widget.notion.NotionChartTabs;
import com.melritec.market.mvp.ui.widget.notion.NotionConstituentDrawer;
import com.melritec.market.mvp.ui.widget.notion.NotionMinutesChart;
import com.melritec.market.mvp.ui.widget.notion.NotionRiseDownView;
import com.melritec.market.mvp.ui.widget.notion.NotionStockLegend;
import com.melritec.market.mvvm.viewmodel.NotionBoardViewModel;

/**
 * Binding of R.layout.ac_market_notion_board. Its variables: vm (the board's name, last price and
 * change fill the header and the top bar while the lifecycle owner is active) and proxy (a tap on
 * the header opens the board's own detail page).
 */
public class AcMarketNotionBoardBinding extends ViewDataBinding {
    @NonNull public final CustomTitleBar titleBar;
    @NonNull public final DrawerLayoutScrollView scrollView;
    @NonNull public final NotionBoardInfoView headerInfo;
    @NonNull public final NotionBoardInfoView topInfo;
    @NonNull public final TextView tvNotionInflow;
    @NonNull public final TextView tvRiseNum;
    @NonNull public final TextView tvDownNum;
    @NonNull public final NotionRiseDownView riseDownView;
    @NonNull public final NotionChartTabs chartTabs;
    @NonNull public final NotionStockLegend stockLegend;
    @NonNull public final NotionMinutesChart minutesChart;
    @NonNull public final TextView newsHeader;
    @NonNull public final View newsDivider;
    @NonNull public final RecyclerView rvNews;
    @NonNull public final VerticalDrawerLayout drawerLayout;
    @NonNull public final NotionConstituentDrawer constituentDrawer;

    /**
     * Set through setVm and read again at tap time by the header's click listener, so the listener
     * sees whichever model is current when the tap happens.
     */
    @Nullable private NotionBoardViewModel mVm;
    @Nullable private NotionBoardActivity.ClickProxy mProxy;
    /**
     * The owner the vm's LiveData were last observed with. It stops repeated executeBindings runs,
     * such as setProxy after setLifecycleOwner, from adding a second set of observers for the same
     * owner.
     */
    private LifecycleOwner boundOwner;

    protected AcMarketNotionBoardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = root.findViewById(R.id.title_bar);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.headerInfo = root.findViewById(R.id.header_info);
        this.topInfo = root.findViewById(R.id.top_info);
        this.tvNotionInflow = root.findViewById(R.id.tv_notion_inflow);
        this.tvRiseNum = root.findViewById(R.id.tv_rise_num);
        this.tvDownNum = root.findViewById(R.id.tv_down_num);
        this.riseDownView = root.findViewById(R.id.rise_down_view);
        this.chartTabs = root.findViewById(R.id.chart_tabs);
        this.stockLegend = root.findViewById(R.id.stock_legend);
        this.minutesChart = root.findViewById(R.id.minutes_chart);
        this.newsHeader = root.findViewById(R.id.news_header);
        this.newsDivider = root.findViewById(R.id.news_divider);
        this.rvNews = root.findViewById(R.id.rv_news);
        this.drawerLayout = root.findViewById(R.id.drawer_layout);
        this.constituentDrawer = root.findViewById(R.id.constituent_drawer);
        // Gives rvNews a LinearLayoutManager, which is vertical by default, when the binding is
        // created, so the list can lay out items as soon as an adapter is set.
        this.rvNews.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(root.getContext()));
    }

    public void setVm(@Nullable NotionBoardViewModel vm) {
        this.mVm = vm;
        executeBindings();
    }

    @Nullable
    public NotionBoardViewModel getVm() {
        return mVm;
    }

    public void setProxy(@Nullable NotionBoardActivity.ClickProxy proxy) {
        this.mProxy = proxy;
        executeBindings();
    }

    @Nullable
    public NotionBoardActivity.ClickProxy getProxy() {
        return mProxy;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // super runs first so that getLifecycleOwner inside executeBindings already returns the
        // new owner; otherwise the observers would be skipped for lack of an owner.
        super.setLifecycleOwner(owner);
        executeBindings();
    }

    /** The layout's expressions: header and top bar follow vm's board; the header's tap goes to proxy. */
    private void executeBindings() {
        // Rebuilt on each run. A null proxy clears the listener; otherwise a tap calls
        // addToWatchlist with the vm's current conceptSymbol value, or with null when no vm is set
        // at the time of the tap.
        headerInfo.setOnClickListener(mProxy == null ? null
                : v -> mProxy.addToWatchlist(mVm == null ? null : mVm.conceptSymbol().getValue()));
        LifecycleOwner owner = getLifecycleOwner();
        // Observing needs both a model and an owner. When the owner equals boundOwner the
        // observers are already in place, so none are added again.
        if (mVm == null || owner == null || owner == boundOwner) {
            return;
        }
        boundOwner = owner;
        // Copied to a local so the observers below stay tied to this model even if mVm is
        // reassigned later.
        NotionBoardViewModel vm = mVm;
        vm.conceptName().observe(owner, name -> {
            headerInfo.setName(name);
            topInfo.setName(name);
        });
        vm.lastDone().observe(owner, price -> {
            headerInfo.setPrice(price);
            topInfo.setPrice(price);
        });
        vm.change().observe(owner, change -> {
            headerInfo.setChange(change);
            topInfo.setChange(change);
        });
    }

    /**
     * Inflates the layout into the given parent, attached or not as attachToRoot says, and then
     * binds its views by id.
     */
    @NonNull
    public static AcMarketNotionBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.ac_market_notion_board, root, attachToRoot));
    }

    @NonNull
    public static AcMarketNotionBoardBinding bind(@NonNull View view) {
        // No binding component and zero local fields are passed; every view is looked up by id in
        // the constructor.
        return new AcMarketNotionBoardBinding(null, view, 0);
    }
}
