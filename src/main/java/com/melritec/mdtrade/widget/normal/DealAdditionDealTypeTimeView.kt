/*
 * Lets the user choose the session an order may trigger in, regular hours or any time, and is
 * shown only for US counters that are not options. The choice is held in activateRth, which
 * RthAdapter reads to check the current row. A pick also writes it to the deal info and the button
 * label. bindDealInfo resets the choice on each deal info refresh and counter switch: MIT orders
 * are fixed to any time with the button locked, and other orders return to regular hours with the
 * button unlocked.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.kotlin.extends_.ViewExt
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.utils.TradePopups
import com.melritec.mdtrade.utils.BidSizeUtils
import com.melritec.trade.R
import com.melritec.trade.databinding.MarketViewPopupLongTermBinding
import global.longbridge.libpierui.popup.RelativePopupWindow

/**
 * @Description:交易-添加交易类型，时间选择
 */
class DealAdditionDealTypeTimeView(context: Context, attrs: AttributeSet?) : DealStockBaseView(context, attrs) {

    private val selectButtonTimeFrame: MarketSelectRoundButton by ViewExt.bindView(this, R.id.select_button_time_frame)

    init {
        LayoutInflater.from(context).inflate(R.layout.deal_additional_deal_type_time2, this, true)

    }

    // Read by RthAdapter to mark the selected item
    internal var activateRth: String = CommonConst.ACTIVATE_RTH_ANY_TIME

    /**
     * Builds a two-row popup anchored 2 pixels below the button.
     */
    private fun onTimeFrameClick(view: View) {
        val dataList: MutableList<String> = ArrayList()
        dataList.add(CommonConst.ACTIVATE_RTH_REGULAR)
        dataList.add(CommonConst.ACTIVATE_RTH_ANY_TIME)
        val binding: MarketViewPopupLongTermBinding = DataBindingUtil.inflate(LayoutInflater.from(selectButtonTimeFrame.context), R.layout.market_view_popup_long_term, null, false)
        // The list is created as an ArrayList just above, so the cast holds.
        val adapter = RthAdapter(dataList as ArrayList<String>?, this, R.layout.market_view_popup_long_term_item)
        binding.rvLongTerm.adapter = adapter
        val popup: RelativePopupWindow?  = TradePopups.showPopup(selectButtonTimeFrame, binding.llLongTerm, yOffset = 2)
        // RthAdapter registers ctv_ct as a child-click target, so tapping a row arrives here and
        // closes the popup.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            popup?.dismiss()
            activateRth = item
            // Writing to the deal info makes the pick visible to the rest of the order flow, not
            // just this view.
            stockDealInterface.getDealInfo().activate_rth = item
            selectButtonTimeFrame.setContent(BidSizeUtils.formatActivateRth(item))
        }
    }

    /**
     * Both paths call bindDealInfo. Non-option counters additionally restore activate_rth from the
     * deal info when it is set, and lock the button when modifying an order.
     */
    private fun initRthButton() {
        if (stockDealInterface.isUsOption() || stockDealInterface.isHKOption()) {
            bindDealInfo(stockDealInterface.getDealInfo())
            return
        }
        bindDealInfo(stockDealInterface.getDealInfo())
        val activate_rth = stockDealInterface.getDealInfo().activate_rth
        if (activate_rth != null) {
            activateRth = activate_rth
        }
        selectButtonTimeFrame.setContent(BidSizeUtils.formatActivateRth(activateRth))
        if (stockDealInterface.isModifyOrder()) {
            selectButtonTimeFrame.setSelectCanChange(false)
        }
    }

    fun bindDealInfo(dealInfoBean: DealInfoBean) {
        if (QuoteUtils.isUs(dealInfoBean.counterId)&&!QuoteUtils.isOption(dealInfoBean.counterId)) {
            visibility = View.VISIBLE
            // The match is an exact string comparison against "MIT".
            if (dealInfoBean.activate_order_type == "MIT") {
                selectButtonTimeFrame.setSelectCanChange(false)
                activateRth = CommonConst.ACTIVATE_RTH_ANY_TIME
            } else {
                selectButtonTimeFrame.setSelectCanChange(true)
                activateRth = CommonConst.ACTIVATE_RTH_REGULAR
            }
            selectButtonTimeFrame.setContent(BidSizeUtils.formatActivateRth(activateRth))
        } else {
            // Hidden views report null from getActivateRth.
            visibility = View.GONE
        }
    }

    override fun onDealInfoRefresh() {
        super.onDealInfoRefresh()
        bindDealInfo(stockDealInterface.getDealInfo())
    }

    fun getActivateRth(): String? {
        if (visibility == View.GONE) {
            // Null tells the caller that no session choice applies to this counter.
            return null
        }
        return activateRth
    }

    override fun switchCounterId(counterId: String?, stockName: String?, direction: String?) {
        super.switchCounterId(counterId, stockName, direction)
        // Rebinding after a switch shows or hides the view for the new counter and resets the
        // choice.
        bindDealInfo(stockDealInterface.getDealInfo())
    }

    override fun initViews() {
        // initRthButton runs last, so a modify-order lock or an MIT lock overrides the enabling
        // done here.
        selectButtonTimeFrame.setSelectEnable(true)
        selectButtonTimeFrame.setOnClickListener { onTimeFrameClick(it) }
        initRthButton()
    }

}
