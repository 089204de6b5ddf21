/*
 * Lists the user's regular-investment plans, optionally for one counter and filtered by status, in
 * pages of ten with load-more. Every load goes through requestPlans, which cancels any call in
 * flight and asks DcaApi for page pageIndex. Its callback writes into the plans list that backs
 * OrderAdapter, then notifies the adapter. filterByStatus and reload reset pageIndex to 1, so the
 * next success replaces the list rather than appending. Tapping a row opens the plan detail screen
 * with that row's plan_id.
 */
package com.melritec.mdtrade.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import callback.ApiCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.melritec.android.libui.widget.DataEmptyView
import com.melritec.android.mdtrade.export.util.NumberFormatUtil
import com.melritec.common.base.BaseVisibilityFragment
import com.melritec.common.kotlin.extends_.dp
import com.melritec.common.kotlin.extends_.safeGet
import com.melritec.common.kotlin.recycler.addDivider
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.core.network.ApiCall
import com.melritec.mdtrade.activity.MyRspOrderDetailActivity
import com.melritec.mdtrade.data.api.DcaApi
import com.melritec.mdtrade.data.entity.DcaPlan
import com.melritec.mdtrade.data.entity.PlanItem
import com.melritec.mdtrade.data.entity.getRegularInvestmentStr
import com.melritec.mdtrade.data.entity.getStatusColor
import com.melritec.mdtrade.data.entity.getStatusStr
import com.melritec.trade.R
import com.melritec.wealth.util.ColorUtils

import java.util.Locale

class MyRspOrderFragment : BaseVisibilityFragment<BasePresenter<*, *>>() {
    private var counterId: String? = null
    private var status: String? = null
    private var adapter: OrderAdapter? = null
    private var planCall: ApiCall<DcaPlan>? = null
    val recycler_view by lazy {
        rootView.findViewById<RecyclerView>(R.id.recycler_view)
    }

    /**
     * One-based number of the next page to fetch, advanced only after a successful response.
     */
    private var pageIndex = 1

    private var pageSize = 10

    /**
     * The adapter is built on this list. The callback mutates it in place and then calls
     * notifyDataSetChanged.
     */
    private val plans = arrayListOf<PlanItem>()

    fun filterByStatus(status: String?) {
        // The status is passed to the API as is, and a null status sends no filter value through
        // this code.
        this.status = status
        pageIndex = 1
        requestPlans()
    }

    fun reload() {
        pageIndex = 1
        requestPlans()
    }

    override fun getLayoutId(): Int {
        return R.layout.trade_layout_recyclerview
    }

    override fun initParams(bundle: Bundle?) {
        counterId = bundle?.getString(EXTRA_COUNTER_ID)
    }

    override fun initViews() {
        // Adds 12dp transparent gaps between rows.
        recycler_view.addDivider(12.dp, R.color.transparent, false, true)
        adapter = OrderAdapter(plans)
        adapter!!.setOnItemClickListener { _, _, position ->
            MyRspOrderDetailActivity.start(requireActivity(), plans.safeGet(position)?.plan_id)
        }
        recycler_view.adapter = adapter
        // Supplies the library's own load-more layout and view ids to the adapter.
        adapter?.setLoadMoreView(object : LoadMoreView() {
            override fun getLayoutId(): Int = com.chad.library.R.layout.quick_view_load_more

            override fun getLoadingViewId(): Int = com.chad.library.R.id.load_more_loading_view

            override fun getLoadFailViewId(): Int = com.chad.library.R.id.load_more_load_fail_view

            override fun getLoadEndViewId(): Int = com.chad.library.R.id.load_more_load_end_view
        })
        // Load-more reuses requestPlans, which fetches whatever page pageIndex currently points
        // to.
        adapter?.setOnLoadMoreListener({ requestPlans() }, recycler_view)
        requestPlans()
    }

    private fun ensureEmptyView() {
        // The empty view is created only once, on the first response or failure, so no empty
        // placeholder shows while the first page is still loading.
        if (adapter?.emptyView == null) {
            val dataEmptyView = DataEmptyView(context)
            dataEmptyView.setPaddingRelative(0, 0, 0, 0)
            dataEmptyView.setIconAndText(R.mipmap.common_list_empty, R.string.trade_rsp_list_empty_tip)
            dataEmptyView.setSpaceVisiby(View.GONE)
            adapter?.setEmptyView(dataEmptyView)
        }
    }

    private fun requestPlans() {
        // Cancelling first keeps a slower earlier response, such as one for an old status filter,
        // from landing in the list after a newer request.
        planCall?.cancel()
        planCall =
            DcaApi.instance()
                .plans(
                    counterId = counterId,
                    page = pageIndex,
                    size = pageSize,
                    status = status
                ).bindLifecycle(
                    this
                ).enqueue(object : ApiCallback<DcaPlan?> {
                    override fun onReqSuccess(response: DcaPlan?) {
                        if (response != null) {
                            // A missing plans field counts as an empty page. That empties the list
                            // on page 1 and turns load-more off, since 0 < 10.
                            val newData = response.plans ?: emptyList<PlanItem>()
                            ensureEmptyView()
                            // Page 1 means an initial load, reload or new filter, so earlier rows
                            // are dropped instead of kept.
                            if (pageIndex == 1) {
                                plans.clear()
                            }
                            pageIndex++
                            plans.addAll(newData)
                            adapter?.loadMoreComplete()
                            adapter?.notifyDataSetChanged()
                            // A short page ends paging. For example, page 2 returning 4 items
                            // leaves pageIndex at 3 and disables load-more because 4 < 10.
                            adapter?.setEnableLoadMore(newData.size >= pageSize)
                        }
                    }

                    override fun onReqFailed(errorCode: Int, errorMessage: String?) {
                        // The list and pageIndex stay as they were, so the next load-more asks for
                        // the same page again.
                        adapter?.loadMoreComplete()
                        ensureEmptyView()
                    }
                })
    }

    inner class OrderAdapter(orders: List<PlanItem>?) :
            BaseQuickAdapter<PlanItem, BaseViewHolder>(R.layout.trade_item_rsp_order, orders) {

        /**
         * Null items are left unbound, so the row keeps whatever the recycled view showed before.
         */
        override fun convert(helper: BaseViewHolder, item: PlanItem?) {
            if (item == null) {
                return
            }
            val tvCounterName = helper.getView<TextView>(R.id.tv_counter_name)
            val tvMarket = helper.getView<TextView>(R.id.tv_market)
            val tvCounterCode = helper.getView<TextView>(R.id.tv_counter_code)
            val tvStatus = helper.getView<TextView>(R.id.tv_status)
            val tvHoldValue = helper.getView<TextView>(R.id.tv_hold_value)
            val tvCycleValue = helper.getView<TextView>(R.id.tv_cycle_value)
            val tvProfitValue = helper.getView<TextView>(R.id.tv_profit_value)
            tvCounterName.text = item.stock_name
            tvStatus.setTextColor(item.getStatusColor())
            tvStatus.text = item.getStatusStr()
            // The market is uppercased with the default locale and used both as text and as the
            // key for the market colour.
            tvMarket.text = item.market?.uppercase(Locale.getDefault())
            tvMarket.setTextColor(QuoteUtils.getMarketColor(item.market?.uppercase(Locale.getDefault())))
            tvCounterCode.text = QuoteUtils.getDisplayCode(item.counter_id)
            tvHoldValue.text = NumberFormatUtil.formatAmount(item.cum_amount)
            tvCycleValue.text = item.getRegularInvestmentStr()
            tvProfitValue.text = NumberFormatUtil.formatProfit(item.cum_profit)
            // The rise or fall colour is chosen from the already formatted profit text, not from
            // the raw number.
            ColorUtils.setRiseFallColor(tvProfitValue!!, tvProfitValue.text.toString())
        }
    }

    companion object {
        private const val EXTRA_COUNTER_ID = "extra_counter_id"

        /**
         * The counter id may be null, and it is stored under EXTRA_COUNTER_ID for initParams to
         * read back.
         */
        fun newInstance(mCounterId: String?): MyRspOrderFragment {
            val myReportFragment = MyRspOrderFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_COUNTER_ID, mCounterId)
            myReportFragment.arguments = bundle
            return myReportFragment
        }
    }
}
