/*
 * Shows a two-column grid of stocks for one market, loaded once from MarketApi.getStockSubject
 * when the views are created. Each response replaces the adapter's data and footer, and for "JP"
 * the whole response is also posted on the EventBus. Tapping a stock opens the stock detail screen
 * with the counter ids of every listed item, so the detail screen can move between them, and
 * records two tracker events.
 */
package com.melritec.market.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ApiCallback;

import butterknife.BindView;

import com.melritec.android.libui.widget.DataEmptyView;
import com.melritec.common.base.FBaseFragment;
import com.melritec.common.global.entity.BaseStock;
import com.melritec.common.global.entity.Stock;
import com.melritec.account.AccountManager;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.listener.RecyclerItemClickListener;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.api.MarketApi;
import com.melritec.market.mvp.model.entity.StockSubject;
import com.melritec.market.mvp.ui.adapter.LiteItemAdapter;

import java.util.ArrayList;
import java.util.List;

import event.StockSubjectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 轻量版行情列表
 */
public class LiteMarketFragment extends FBaseFragment {

    @BindView(R2.id.m_recycler_view)
    RecyclerView mRecyclerView;
    private LiteItemAdapter liteItemAdapter;


    /**
     * The market code sent with the request and compared case-insensitively with UK, DE, AU and
     * JP; it starts out empty.
     */
    private String market = "";
    private List<Stock> stocks = new ArrayList<>();

    /**
     * Stores the market in the fragment arguments under the key "market".
     */
    public static LiteMarketFragment newInstance(String market) {
        LiteMarketFragment liteMarketFragment = new LiteMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putString("market", market);
        liteMarketFragment.setArguments(bundle);
        return liteMarketFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.market_fragment_lite_market;
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            market = savedInstanceState.getString("market");
        }
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        liteItemAdapter = new LiteItemAdapter(new ArrayList<>(), R.layout.market_item_lite_list_item);
        // Clicks are caught by a touch listener on the list rather than by the adapter itself.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<Stock> stocks = liteItemAdapter.getData();
                // The bounds check against the adapter's data skips footer positions, which lie
                // past the last stock.
                if (position >= 0 && position < stocks.size()) {
                    BaseStock stock = stocks.get(position);
                    if (stock != null) {
                        String counterId = stock.getCounter_id();
                        // Only counters that QuoteUtils treats as stocks open the detail screen;
                        // taps on other items are ignored.
                        if (QuoteUtils.isStock(counterId)) {
                            ArrayList<String> codes = new ArrayList<>();
                            for (Stock stock1 : stocks) {
                                codes.add(stock1.getCounter_id());
                            }

                            // The full list of counter ids and the tapped position are passed
                            // together, so the detail screen opens on the tapped item.
                            RouteTable.router.stockDetail(position, codes).navigate();
                            LbTrackerManager.trackEvent("20024", 1, counterId);
                            LbTrackerManager.trackEvent("70013", 2, counterId);
                        }

                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        mRecyclerView.setAdapter(liteItemAdapter);
        DataEmptyView dataEmptyView = new DataEmptyView(getContext());
        dataEmptyView.setEmptyContent(R.mipmap.common_list_empty, R.string.market_lite_market_empty);
        // The adapter shows this view while its data is empty, including before the first response
        // arrives.
        liteItemAdapter.setEmptyView(dataEmptyView);
        loadStocks();
    }

    private void loadStocks() {
        showProgress();
        // The night-mode flag is sent as "1" or "0", depending on the account setting at the
        // moment of the request.
        MarketApi.INSTANCE.getStockSubject(0, ((AccountManager.getInstance().isNightMode()) ? "1" : "0"), 2, market)
                .bindLifecycle(this)
                .enqueue(new ApiCallback<StockSubject>() {
                    @Override
                    public void onReqSuccess(StockSubject stockSubject) {
                        dismissProgress();
                        if (stockSubject != null) {
                            stocks = stockSubject.getStocks();
                            if (liteItemAdapter != null) {
                                // Existing footers are removed before a new one is added, so
                                // repeated loads do not stack footers; an empty list gets no
                                // footer at all.
                                liteItemAdapter.removeAllFooterView();
                                if (!CollectionUtils.isEmpty(stocks)) {
                                    TextView footer = (TextView) View.inflate(getContext(), R.layout.market_view_lite_footer, null);
                                    // A market other than UK, DE or AU keeps the footer layout's
                                    // own text.
                                    if ("UK".equalsIgnoreCase(market)) {
                                        footer.setText(R.string.market_lite_market_footer_tip_uk);
                                    } else if ("DE".equalsIgnoreCase(market)) {
                                        footer.setText(R.string.market_lite_market_footer_tip_de);
                                    } else if ("AU".equalsIgnoreCase(market)) {
                                        footer.setText(R.string.market_lite_market_footer_tip_au);
                                    }
                                    liteItemAdapter.addFooterView(footer);
                                }
                                // The adapter is given a copy, so later reassignments or changes
                                // of the stocks field do not alter the list it shows.
                                liteItemAdapter.setNewData(new ArrayList<>(stocks));
                            }
                            // The JP event is posted even when the list is empty or the adapter is
                            // null.
                            if("JP".equalsIgnoreCase(LiteMarketFragment.this.market)){
                                EventBus.getDefault().post(new StockSubjectEvent(stockSubject));
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // A failed request only hides the progress indicator; the list keeps
                        // whatever it showed before.
                        dismissProgress();
                    }
                });
    }


}
