/*
 * Renders each session option as a checked text row. The row equal to the time view's current
 * activateRth is checked and bolded, and the label comes from BidSizeUtils. Clicks on ctv_ct reach
 * the child-click listener set in onTimeFrameClick.
 */
package com.melritec.mdtrade.widget.normal

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melritec.mdtrade.utils.BidSizeUtils
import com.melritec.trade.R

class RthAdapter(list: ArrayList<String>?, private val timeView: DealAdditionDealTypeTimeView, layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, list) {


    override fun convert(helper: BaseViewHolder, item: String?) {
        val view: CheckedTextView = helper.getView(R.id.ctv_ct)
        // A null item never matches the non-null activateRth, so it shows unchecked.
        val bool= timeView.activateRth == item
        view.isChecked = bool
        view.paint.isFakeBoldText = bool
        view.text = BidSizeUtils.formatActivateRth(item)
        helper.addOnClickListener(R.id.ctv_ct)
    }
}
