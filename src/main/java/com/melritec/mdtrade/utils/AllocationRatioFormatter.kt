/*
 * Turns a ratio string into display text: "1" gives the R.string.all_warehose string, and any
 * other value such as "4" gives "1/4".
 */
package com.melritec.mdtrade.utils

import app.AppContext
import com.melritec.trade.R

object AllocationRatioFormatter {

    fun formatRatio(percent: String): String {
        return if ("1" == percent) {
            AppContext.getContext().getString(R.string.all_warehose)
        } else {
            "1/$percent"
        }
    }
}
