package com.melritec.market.mvp.ui.widget.dca

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.melritec.market.R
import com.melritec.market.config.MarketGuideConfig

/** The one-time tip pointing at the action bar's DCA (regular saving) entry; tapping it closes it. */
class DcaTipWindow(context: Context) : PopupWindow(
    TextView(context).apply { setText(R.string.market_dca_tip) },
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        isOutsideTouchable = true
        contentView.setOnClickListener { dismiss() }
    }

    /** Shows the tip above the anchor and records it as shown. */
    fun showAt(anchor: View) {
        if (anchor.windowToken == null) return
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        showAsDropDown(anchor, 0, -(anchor.height + contentView.measuredHeight))
        MarketGuideConfig.setDcaTipShown()
    }
}
