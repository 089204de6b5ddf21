/*
 * Lets the user search for stocks to add to one watchlist group, which arrives as a parcelable
 * intent extra. Every edit of the input posts MSG_FILTER to the inner Handler, which calls
 * filterData with the current text. filterData either lists the followed stocks directly or sends
 * a search request. Its result passes through applySearchResult, which drops answers for an
 * outdated keyword. The ids of the group's stocks live in counterIds, filled by loadGroupStocks,
 * handed to the adapter and read by both sorts, so they must be loaded before the first filter.
 */
package com.melritec.market.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ApiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.android.libui.widget.DataEmptyView
import com.melritec.common.base.MBaseTrackActivity
import com.melritec.common.global.entity.Stock
import com.melritec.common.global.entity.StockGroup
import com.melritec.common.router.RouteTable
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.utils.ActivityUtils
import com.melritec.common.utils.EditTextUtils
import com.melritec.common.utils.ToastUtils
import com.melritec.core.network.ApiCall
import com.melritec.core.uitls.CollectionUtils
import com.melritec.core.uitls.KeyboardUtils
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.StringUtils
import com.melritec.core.uitls.systemui.SystemUiUtils
import com.melritec.market.R
import com.melritec.market.databinding.MarketActivityGroupStockSearchBinding
import com.melritec.market.mvp.ui.adapter.GroupStockSearchAdapter
import com.melritec.search.export.api.SearchApi
import com.melritec.search.export.entity.SearchStock
import com.melritec.search.export.router.SearchRouter
import watchlist.WatchListRouter
import unnamed.setHidden
import java.lang.ref.WeakReference

@Route(path = "/market/stock_group_search")
class GroupStockSearchActivity : MBaseTrackActivity<MarketActivityGroupStockSearchBinding>() {
    private val watchListManager = WatchListRouter.getInstance().service().request()
    private var stockGroup: StockGroup? = null
    /**
     * The lazy adapter receives stockGroup at its first access, so anything that touches it before
     * initParams has run leaves the adapter with a null group for the page's whole life.
     */
    private val adapter by lazy { GroupStockSearchAdapter(arrayListOf(), this, stockGroup) }
    private var searchCall: ApiCall<SearchStock>? = null
    /**
     * Created lazily on the first text change or filter, on the thread that first touches it.
     */
    private val handler by lazy { Handler(this) }
    private val emptyView by lazy { DataEmptyView(this) }
    /**
     * Counter ids of the stocks currently in stockGroup; the adapter and both comparators share
     * this same set instance, so loadGroupStocks clears and refills it rather than replacing it.
     */
    private val counterIds by lazy { hashSetOf<String>() }
    override fun getLayoutId(): Int {
        return R.layout.market_activity_group_stock_search
    }

    override fun getPageId(): String {
        // The same page id is passed to every LbTrackerManager call in this class.
        return "10002"
    }

    override fun initDataBinding() {

    }

    override fun initParams() {
        intent?.run {
            // A missing extra leaves stockGroup null, which filterData treats like a non-system
            // group.
            stockGroup = this.getParcelableExtra("stockGroup") as StockGroup?
        }
    }

    override fun initViews() {
        mBinding.groupSearchTitleBar.titleBarLeftBtn.setOnClickListener {
            LbTrackerManager.trackEvent("10002", 3)
            finish()
        }
        SystemUiUtils.fitSystemBars(mBinding.root, true)
        mBinding.groupSearchTitleBar.titleBarRightBtn.setOnClickListener {
            LbTrackerManager.trackEvent("10002", 3)
            finish()
        }
        mBinding.groupSearchAll.setOnClickListener {
            val router = SearchRouter.RouterServiceHolder.get()
            // Opens the full search for this group with request code 99; onActivityResult closes
            // this page when that screen answers with result 100.
            router.withGroupId(stockGroup?.id).open(this, 99)
        }
        mBinding.groupSearchList.layoutManager = LinearLayoutManager(this);
        adapter.setEmptyView(emptyView)
        emptyView.visibility = View.GONE
        // Lets up to 30 rows of view type 0 be kept for reuse instead of the default pool size.
        mBinding.groupSearchList.recycledViewPool.setMaxRecycledViews(0, 30)
        mBinding.groupSearchList.adapter = adapter
        mBinding.groupSearchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KeyboardUtils.hideKeyboard(this@GroupStockSearchActivity)
            }
        })
        mBinding.groupSearchClear.setOnClickListener {
            mBinding.groupSearchInput.setText("")
            LbTrackerManager.trackEvent("10002", 2)
        }
        mBinding.groupSearchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    mBinding.groupSearchClear.visibility = View.GONE
                    emptyView.visibility = View.GONE
                } else {
                    mBinding.groupSearchClear.visibility = View.VISIBLE
                }
                // The "search all" entry is shown only while there is input.
                mBinding.groupSearchAll.setHidden(s.toString().isEmpty())
                // Replace any pending filter request with the latest input
                if (handler.hasMessages(GroupStockSearchActivity.MSG_FILTER)) {
                    handler.removeMessages(GroupStockSearchActivity.MSG_FILTER)
                }
                // Because NO_DELAY is 0 and any pending MSG_FILTER is removed first, several edits
                // made before the looper runs collapse into one filterData call with the latest
                // text.
                handler.sendEmptyMessageDelayed(GroupStockSearchActivity.MSG_FILTER, NO_DELAY)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // The keyboard is raised after 500 ms instead of at once.
        mBinding.groupSearchInput.postDelayed({ EditTextUtils.showSoftInput(mBinding.groupSearchInput) }, 500L)


        // The group ids are loaded before the first filterData call because the followed-stock
        // sort reads counterIds.
        loadGroupStocks()
        filterData(null)
        mBinding.groupSearchError.setOnErrorClickListener {
            // Retrying from the error view repeats the last search, or the empty-key listing when
            // the input is blank.
            if (mBinding.groupSearchInput.text != null && !TextUtils.isEmpty(mBinding.groupSearchInput.text.toString())) {
                filterData(mBinding.groupSearchInput.text.toString())
            } else {
                filterData(null)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99 && resultCode == 100) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.onPreCreate(this)
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun onResume() {
        super.onResume()
        // Rows are rebound on every resume, so add/remove state changed on another screen is shown
        // on return.
        adapter.notifyDataSetChanged()
    }

    override fun setFitsSystemWindows() {

    }

    override fun finish() {
        super.finish()
        // The keyboard is hidden and the slide-out animation is applied after the base finish, on
        // every close path including the one from onActivityResult.
        KeyboardUtils.hideKeyboard(this)
        overridePendingTransition(R.anim.slide_silent_from_bottom, R.anim.slide_out_from_bottom)
    }


    /**
     * Reads the group's stocks from the watchlist service and replaces counterIds with their
     * counter ids; a duplicate id is stored once.
     */
    fun loadGroupStocks() {
        val stocks = watchListManager.getStockListByGroup(stockGroup)
        counterIds.clear()
        counterIds.addAll(stocks.map { it.counter_id })
        adapter.setCounterIds(counterIds)
    }

    /**
     * An empty key has two cases: a system group does nothing and keeps the current list, while
     * any other group, or a null group, shows all followed stocks. Any other key hides the
     * followed title, cancels an already executed search, tracks the keyword and sends a new
     * request scoped to marketCode.
     */
    fun filterData(key: String?) {
        if (stockGroup != null && stockGroup!!.isSystem) {
            if (TextUtils.isEmpty(key)) return
        } else {
            if (TextUtils.isEmpty(key)) {
                mBinding.groupSearchFollowedTitle.visibility = View.VISIBLE
                // Stocks already in this group are listed last
                val sortedFollowStocks = watchListManager.getFollowStocks()
                        .sortedWith(
                                Comparator { o1, o2 ->
                                    compareValues(watchListManager.isStockInGroup(stockGroup, o1.counter_id) && counterIds.contains(o1.counter_id),
                                            watchListManager.isStockInGroup(stockGroup, o2.counter_id) && counterIds.contains(o2.counter_id))
                                })
                adapter.replaceData(sortedFollowStocks)
                return
            }
        }
        mBinding.groupSearchFollowedTitle.visibility = View.GONE

        // Only a call that has already been executed is cancelled before the new one replaces it.
        if (searchCall != null && searchCall!!.isExecuted()) {
            searchCall?.cancel()
        }
        LbTrackerManager.trackEventWithValue("10002", 1, key)
        val accountService = RouteTable.getInstance().accountService().request().get()
        searchCall = SearchApi.instance().search(key, "add_watchlist", accountService.getAccountId(),
                null, null, 1, 0, null,
                marketCode = marketCode).bindLifecycle(this).enqueue(object : ApiCallback<SearchStock> {
            override fun onReqSuccess(result: SearchStock?) {
                result?.run {
                    // Ignore results for a keyword that is no longer in the input
                    if (TextUtils.equals(mBinding.groupSearchInput.text.toString(), key)) {
                        applySearchResult(product_list, key)
                    }
                }
            }

            override fun onReqFailed(code: Int, message: String) {
                ToastUtils.showToast(message)
                LogUtils.debug("code-->$code  message-->$message")
            }
        })
    }

    /**
     * Gives the market code only when the group name is exactly "CN", "HK", "SG" or "US"; any
     * other name, or a null group, gives null.
     */
    private val marketCode: String?
        get() {
            var market: String? = null
            if (StringUtils.isEqual("CN", stockGroup?.name))
                market = "CN"
            else if (StringUtils.isEqual("HK", stockGroup?.name))
                market = "HK"
            else if (StringUtils.isEqual("SG", stockGroup?.name))
                market = "SG"
            else if (StringUtils.isEqual("US", stockGroup?.name))
                market = "US"
            return market
        }

    /**
     * Shows the empty view and clears the list on a null or empty result; otherwise it passes the
     * key to the adapter and shows the stocks with the group's own stocks last, using the same
     * stable sort as the followed listing.
     */
    private fun applySearchResult(stockList: Array<Stock>?, key: String?) {
        val input = mBinding.groupSearchInput.text.toString()
        if (!TextUtils.isEmpty(input) && input.equals(key, ignoreCase = true)) {
            if (CollectionUtils.isEmpty(stockList)) {
                // emptyView is hidden again only when the input becomes empty, so it stays visible
                // through later non-empty searches until then.
                emptyView.visibility = View.VISIBLE
                emptyView.showEmpty(R.mipmap.common_list_empty, R.string.market_search_result_empty)
                adapter.replaceData(listOf())
                return
            }
            adapter.setSearchKey(key)
            // Stocks already in this group are listed last
            val sortedFollowStocks = stockList!!
                    .sortedWith(
                            Comparator { o1, o2 ->
                                compareValues(watchListManager.isStockInGroup(stockGroup, o1.counter_id) && counterIds.contains(o1.counter_id),
                                        watchListManager.isStockInGroup(stockGroup, o2.counter_id) && counterIds.contains(o2.counter_id))
                            })
            adapter.replaceData(sortedFollowStocks)
        }
    }


    /**
     * Keeps only a weak reference to the activity; once the activity has been collected, a queued
     * MSG_FILTER is dropped. The filter always reads the input at handling time, not at posting
     * time.
     */
    private class Handler(activity: GroupStockSearchActivity) : android.os.Handler() {
        val mActivity: WeakReference<GroupStockSearchActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == GroupStockSearchActivity.MSG_FILTER) {
                val activity = mActivity.get()
                activity?.run {
                    filterData(mBinding.groupSearchInput.text.toString())
                }
            }
        }
    }

    /**
     * Reports the group id as the page's control value, or null without a group.
     */
    override fun getControlValue(): String? {
        return stockGroup?.id
    }

    companion object {
        private const val MSG_FILTER = 0x01
        private const val NO_DELAY = 0L

        @JvmStatic
        fun start(context: Context?, stockGroup: StockGroup?) {
            val intent = Intent(context, GroupStockSearchActivity::class.java)
            intent.putExtra("stockGroup", stockGroup)
            context?.startActivity(intent)
        }
    }
}
