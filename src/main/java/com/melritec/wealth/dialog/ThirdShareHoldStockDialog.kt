package com.melritec.wealth.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.melritec.common.dialog.CommonBaseShareDialog
import com.melritec.common.global.entity.StockHold
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.WealthDataService
import com.melritec.core.uitls.ScreenUtils

/**
 * Share sheet of one position: its name and code and the return since bought (the rate only, no
 * amounts), shown as the card and sent as the text.
 */
class ThirdShareHoldStockDialog : CommonBaseShareDialog<androidx.databinding.ViewDataBinding>() {

    private val hold: StockHold?
        get() = arguments?.getSerializable(KEY_HOLD) as? StockHold

    /** "Name (CODE)" and the rate of the floating profit, one per line. */
    override fun getShareText(): String {
        val hold = hold ?: return ""
        val service = RouteTable.wealthDataService().navigation().get() as? WealthDataService
        val name = "${hold.showName ?: ""} (${service?.getHoldingSymbol(hold) ?: hold.showCode ?: ""})"
        val rate = service?.getHoldingDetails(hold)?.getOrNull(1)
        return if (rate.isNullOrEmpty()) name else "$name\n$rate"
    }

    override fun createPreview(context: Context): View = TextView(context).apply {
        val padding = ScreenUtils.dp2px(16f)
        setPadding(padding, padding, padding, padding)
        text = getShareText()
    }

    companion object {
        private const val KEY_HOLD = "stock_hold"

        @JvmStatic
        fun newInstance(hold: StockHold?): ThirdShareHoldStockDialog =
            ThirdShareHoldStockDialog().also { it.arguments = Bundle().apply { putSerializable(KEY_HOLD, hold) } }
    }
}
