/*
 * Shows one ranking list: the fragment arguments pick the first index, second index and market,
 * and the view model resolves the matching second-level tag and loads the rows. initViews wires
 * the header switches, refresh and load-more, then builds one sortable column per indicator of the
 * tag. Column clicks and switches change the indicator, order and filterPenny fields and call
 * loadData, which sends them to the view model. Its callback swaps the contents of the items list
 * the adapter holds and adds a disclaimer footer once. The header column scroller and the adapter
 * share one SyncScrollerManager.
 */
package com.melritec.market.mvp.ui.fragment.market

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.common.base.MBaseFragment
import com.melritec.common.kotlin.extends_.dp
import com.melritec.common.kotlin.extends_.log
import com.melritec.common.kotlin.extends_.replaceAll
import com.melritec.common.kotlin.extends_.setDrawables
import com.melritec.common.kotlin.recycler.stopRefreshing
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.ColorNormalizer
import com.melritec.common.utils.ShapeDrawables
import com.melritec.common.utils.track.TrackerUtils
import com.melritec.market.R
import com.melritec.market.databinding.FragMarketRankDetailChildBinding
import com.melritec.market.mvp.ui.fragment.market.adapter.MarketRankDetailAdapter
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankItemData
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankSecTag
import com.melritec.market.mvp.ui.fragment.market.viewmodel.MarketRankDetailViewModel
import skin.support.content.res.SkinCompatResources
import unnamed.refreshView
import unnamed.setRoundedBackground
import unnamed.setVisible

/**
 * 单个榜单的列表Fragment
 */
class MarketRankDetailChildFragment : MBaseFragment<FragMarketRankDetailChildBinding>() {

    /**
     * Argument keys written by newInstance and read back with getIntExtra and getStringExtra in
     * loadData and resolveSecTag.
     */
    companion object {
        const val KEY_FIRST_INDEX = "first_index"
        const val KEY_SEC_INDEX = "sec_index"
        const val KEY_MARKET = "market"
        /**
         * Pool size for view type 0, the only type raised in initViews.
         */
        private const val MAX_RECYCLED_VIEWS = 20

        fun newInstance(firstIndex: Int, secIndex: Int, market: String?): MarketRankDetailChildFragment {
            val fragment = MarketRankDetailChildFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_FIRST_INDEX, firstIndex)
            bundle.putInt(KEY_SEC_INDEX, secIndex)
            bundle.putString(KEY_MARKET, market)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Obtained through getActivityViewModel on first access, so nothing is looked up while the
     * fragment is being constructed.
     */
    private val viewModel: MarketRankDetailViewModel by lazy {
        getActivityViewModel(MarketRankDetailViewModel::class.java)
    }

    /**
     * The cast throws if the routed service is not an AccountService.
     */
    private val accountService = RouteTable.accountService().service().get() as AccountService
    /**
     * The adapter is built on this same list object, so loadData changes its contents in place and
     * never reassigns it.
     */
    private val items = arrayListOf<MarketRankItemData>()

    private val scrollSyncHelper = SyncScrollerManager()

    /**
     * Sort key and direction sent with every load; set from the tag in buildIndicatorHeaders and
     * changed by column clicks, and left empty when the tag has no value.
     */
    private var indicator = ""
    private var order = ""
    private var market = ""
    private var filterPenny = false
    /**
     * Stops initViews from wiring listeners and adapters a second time; onDestroy clears it.
     */
    private var viewsInitialized = false

    private var rankSecTag: MarketRankSecTag? = null

    /**
     * Caches the first non-null tag, so a null result from the view model is retried on the next
     * call.
     */
    private fun resolveSecTag(): MarketRankSecTag? {
        if (rankSecTag == null) {
            rankSecTag = viewModel.findSecTag(getIntExtra(KEY_FIRST_INDEX), getIntExtra(KEY_SEC_INDEX))
        }
        return rankSecTag
    }

    override fun getLayoutId(): Int = R.layout.frag_market_rank_detail_child

    override fun getRequestTiming(): Int {
        return REQUEST_USER_VISIBLE or REQUEST_INIT_FOR_VISIBLE
    }

    /**
     * Passing null means neither a refresh nor a load-more, so loadData does not re-enable
     * load-more here.
     */
    override fun doRequestData() {
        loadData(null)
    }

    override fun initViews() {
        if (viewsInitialized) return
        mBinding.run {
            val context = recyclerView.context
            // Both switch states are read from the account service, so they carry over between
            // screens.
            filterPenny = accountService.isFilterPenny
            val displayToggle = accountService.isDisplayToggled

            header.displayToggle.setImageDrawable(ShapeDrawables.createDrawableStateDrawable(
                ContextCompat.getDrawable(context, R.mipmap.ic_watchlist_minute_unselect)!!,
                ContextCompat.getDrawable(context, R.mipmap.ic_watchlist_minute_select)!!,
                ShapeDrawables.ViewState.SELECT
            ))
            header.displayToggle.isSelected = displayToggle

            // The lambda lets the adapter fetch the tag lazily through the same cache.
            val marketRankDetailAdapter = MarketRankDetailAdapter(items, scrollSyncHelper) { resolveSecTag() }
            marketRankDetailAdapter.setDisplayMode(displayToggle)

            header.pennyView.setImageDrawable(ShapeDrawables.createDrawableStateDrawable(
                SkinCompatResources.getDrawable(context, R.mipmap.market_ic_penny_switch_normal)!!,
                ContextCompat.getDrawable(context, R.mipmap.market_ic_penny_switch_checked)!!,
                ShapeDrawables.ViewState.SELECT
            ))
            header.pennyView.isSelected = filterPenny

            // Triggers the layout's refresh, whose listener below reloads with loadData(true).
            header.refreshButton.setOnClickListener {
                refreshLayout.autoRefresh()
            }

            header.pennyView.setOnClickListener {
                // Flips the state, stores it on the account service for later screens, then
                // reloads from the start with the new filter.
                it.isSelected = !it.isSelected
                filterPenny = it.isSelected
                accountService.isFilterPenny = filterPenny
                loadData(true)
            }

            // Only the adapter's display mode changes; no data is reloaded.
            header.displayToggle.setOnClickListener {
                it.isSelected = !it.isSelected
                header.selectedIcon.setVisible(it.isSelected)
                header.unselectedIcon.setVisible(!it.isSelected)
                accountService.isDisplayToggled = it.isSelected
                marketRankDetailAdapter.setDisplayMode(it.isSelected)
            }

            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setEnableRefresh(true)
            // Refresh passes true and load-more passes false to loadData.
            refreshLayout.setOnRefreshListener {
                loadData(true)
            }
            refreshLayout.setOnLoadMoreListener {
                loadData(false)
            }

            header.groupIndicator.setRoundedBackground(12.dp(), R.color.transparent)

            recyclerView.recycledViewPool.setMaxRecycledViews(0, MAX_RECYCLED_VIEWS)
            recyclerView.adapter = marketRankDetailAdapter
        }
        // Sets indicator and order from the tag, which every later loadData sends.
        buildIndicatorHeaders()
        scrollSyncHelper.bind(mBinding.header.groupIndicatorScroll)

        viewsInitialized = true
    }

    private var footerView: View? = null

    fun setFooterView(view: View?) {
        footerView = view
    }

    fun getFooterView(): View? = footerView

    /**
     * Clears the guard so a new instance of the view goes through initViews again.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewsInitialized = false
    }

    /**
     * true means a refresh that re-enables load-more first, false means load-more, null means the
     * first request.
     */
    private fun loadData(showLoading: Boolean?) {
        if (showLoading == true) {
            mBinding.refreshLayout.setEnableLoadMore(true)
        }
        val firstIndex = getIntExtra(KEY_FIRST_INDEX)
        val secIndex = getIntExtra(KEY_SEC_INDEX)
        market = getStringExtra(KEY_MARKET)

        "测试排行榜刷新".log("firstIndex:$firstIndex,secIndex:$secIndex,indicator:$indicator,filterPenny:$filterPenny")
        // The !! throws if either index extra comes back null.
        viewModel.loadRankData(firstIndex!!, secIndex!!, indicator, order, filterPenny, showLoading) { items, hasMore ->
            if (isDetached) return@loadRankData
            mBinding.refreshLayout.stopRefreshing()
            // When hasMore is false load-more stays off until a refresh with true turns it back
            // on.
            mBinding.refreshLayout.setEnableLoadMore(hasMore)
            // The callback's list replaces the shown rows entirely, also after load-more.
            this.items.replaceAll(items)
            mBinding.recyclerView.adapter?.notifyDataSetChanged()
            addDisclaimerFooter()
        }
    }

    /**
     * Runs after every load but adds the footer only while the adapter has none, so there is one
     * footer; it replaces any view given to setFooterView.
     */
    private fun addDisclaimerFooter() {
        if (mBinding.recyclerView != null) {
            val adapter = mBinding.recyclerView.adapter
            if (adapter is BaseQuickAdapter<*, *> && adapter.footerLayoutCount == 0) {
                footerView = View.inflate(
                    mBinding.root.context,
                    R.layout.market_disclaimer_tip_layout_for_dividend,
                    null
                )
                adapter.addFooterView(footerView)
            }
        }
    }

    /**
     * Reads the tag, resets indicator and order from it, and rebuilds the columns from scratch.
     */
    private fun buildIndicatorHeaders() {
        val masterIndicator = resolveSecTag()?.master_indicator
        val defaultOrder = resolveSecTag()?.default_order
        val indicators = resolveSecTag()?.indicators

        // The penny switch is hidden when the tag or its filter_penny_stock flag is null.
        mBinding.header.pennyView.setVisible(resolveSecTag()?.filter_penny_stock ?: false)
        indicator = masterIndicator ?: ""
        order = resolveSecTag()?.default_order ?: ""

        mBinding.run {
            header.groupIndicator.removeAllViews()
            indicators?.forEachIndexed { index, rankIndicator ->
                val textView = TextView(context)
                textView.text = rankIndicator.name
                textView.textSize = 12f
                textView.maxLines = 1
                textView.gravity = Gravity.CENTER
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    8, 12, 1, TypedValue.COMPLEX_UNIT_SP
                )
                // The code uses level 1 for an unsorted column, 2 for descending and 3 for
                // ascending.
                val layoutListDrawable =
                    ShapeDrawables.createLevelListFromResources(
                        R.mipmap.market_follow_sort_normal,
                        R.mipmap.market_follow_sort_fall,
                        R.mipmap.market_follow_sort_rise
                    )
                val indicatorIsEqual = rankIndicator.key == masterIndicator
                // Example: the master column with default order "desc" starts at 2, with "asc" or
                // null at 3; every other column starts at 1.
                val initialLevel = if (indicatorIsEqual) {
                    if (defaultOrder == "desc") 2 else 3
                } else 1
                textView.setTextColor(
                    ColorNormalizer.normalize(
                        R.color.text_color_2,
                        R.color.common_color_new_brand,
                        ColorNormalizer.ColorState.SELECT
                    )
                )
                textView.isSelected = indicatorIsEqual
                layoutListDrawable.level = initialLevel
                // The click handler reads index 2 of compoundDrawables, so this drawable must land
                // in the end slot or the click throws.
                textView.setDrawables(layoutListDrawable, 6.dp(), 10.dp(), position = 3)
                // The plain tag holds the column's current level and the keyed tag its indicator
                // key; the click handler reads both.
                textView.tag = initialLevel
                textView.setTag(R.id.rank_header_data, rankIndicator.key)
                textView.compoundDrawablePadding = 4.dp().toInt()
                val layoutParams = LinearLayout.LayoutParams(80.dp().toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                // Replaces the centered gravity set above.
                textView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                textView.layoutParams = layoutParams
                textView.setOnClickListener { view: View ->
                    val targetTv = view as TextView
                    // Click tracking runs only for this one market.
                    if (TextUtils.equals(market, "HK_RMBCOUNTER")) {
                        TrackerUtils.trackClick("人民币产品", targetTv.text.toString() + "排序") { }
                    }
                    val tag = targetTv.tag as Int
                    // A click on an unsorted column resets every other column to 1 and unselected,
                    // and makes this one descending with its key as the indicator, then reloads.
                    if (tag == 1) {
                        (0 until header.groupIndicator.childCount).forEach {
                            val column = header.groupIndicator.getChildAt(it) as TextView
                            if (it != index) {
                                column.compoundDrawables[2].level = 1
                                column.tag = 1
                                column.isSelected = false
                            } else {
                                column.tag = 2
                                column.isSelected = true
                                column.compoundDrawables[2].level = 2
                                val indicator = column.getTag(R.id.rank_header_data) as String
                                this@MarketRankDetailChildFragment.order = "desc"
                                this@MarketRankDetailChildFragment.indicator = indicator
                                loadData(true)
                            }
                        }
                        return@setOnClickListener
                    }
                    // A click on the sorted column toggles it: 2 becomes 3 with order "asc", and 3
                    // becomes 2 with order "desc".
                    val level = if (tag == 2) 3 else 2
                    targetTv.compoundDrawables[2].level = level
                    targetTv.tag = level
                    this@MarketRankDetailChildFragment.order = if (level == 2) "desc" else "asc"
                    loadData(true)
                }
                header.groupIndicator.addView(textView)
            }
        }
    }

    /**
     * Keeps an existing binding and refreshes its root instead of inflating again, so the views
     * and the initViews guard survive a view rebuild.
     */
    override fun startBinding(inflater: LayoutInflater, container: ViewGroup?) {
        if (mBinding != null) {
            mBinding.root.refreshView()
        } else {
            super.startBinding(inflater, container)
        }
    }
}
