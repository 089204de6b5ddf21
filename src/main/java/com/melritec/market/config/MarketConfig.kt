package com.melritec.market.config

import android.app.Activity
import android.view.View
import com.melritec.common.uiLib.dialog.CommonDialog
import com.melritec.market.R

/** The market module's page-level settings and notices. */
class MarketConfig private constructor() {

    /**
     * The counter's quotes may not be seen from here (quote access refused): a notice that can't
     * be cancelled; its button runs [onClose] (the page closes itself).
     */
    fun showAccessDialog(activity: Activity, onClose: View.OnClickListener) {
        CommonDialog.newInstance(R.string.comm_tips_title, R.string.market_quote_access_denied, false)
            .setRightBtn(R.string.detail_no_exist_close, onClose)
            .show(activity)
    }

    companion object {
        private val holder by lazy { MarketConfig() }

        fun getInstance(): MarketConfig = holder
    }
}
