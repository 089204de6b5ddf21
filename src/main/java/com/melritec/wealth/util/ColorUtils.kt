package com.melritec.wealth.util

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.wealth.R

/** Rise and fall colours of amounts. */
object ColorUtils {
    /** Colours the view by the sign of the number its text shows: rise, fall, or flat for zero and "--". */
    @JvmStatic
    fun setRiseFallColor(view: TextView, text: String) {
        val value = text.replace(",", "").replace("+", "").trim().toBigDecimalOrNull()
        val color = when {
            value == null || value.signum() == 0 -> R.color.wealth_flat
            value.signum() > 0 -> R.color.wealth_rise
            else -> R.color.wealth_fall
        }
        view.setTextColor(ContextCompat.getColor(view.context, color))
    }

    /** The rise, fall or flat colour (as the member set them) for the sign of a change. */
    @JvmStatic
    fun getChangeColor(change: Double): Int {
        val account = com.melritec.common.router.RouteTable.getInstance().account().get() as com.melritec.common.router.service.AccountService
        return when {
            change > 0 -> account.getUpColor()
            change < 0 -> account.getDownColor()
            else -> account.getFlatColor()
        }
    }

    /** The arrow beside an amount: up for a signed gain ("+…"), down for a loss ("-…"); 0 (none) for no sign, "--" or no text. */
    @JvmStatic
    fun getArrowRes(text: String?): Int = when {
        text.isNullOrEmpty() || text == "--" -> 0
        text.startsWith("+") -> R.drawable.wealth_hold_arrow_up
        text.startsWith("-") -> R.drawable.wealth_hold_arrow_down
        else -> 0
    }
}
