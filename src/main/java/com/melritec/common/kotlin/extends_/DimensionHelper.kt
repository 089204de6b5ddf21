/*
 * Converts dp and sp values to pixels with the system display metrics from Resources.getSystem(),
 * not those of any activity. Every dp variant, including the extension at the end, passes through
 * dp.
 */
package com.melritec.common.kotlin.extends_

import android.content.res.Resources
import android.util.TypedValue

/** dp/sp to px with the system's display metrics. */
object DimensionHelper {
    @JvmStatic
    fun dp(value: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dpFloat(value: Float): Float = dp(value)

    /**
     * Truncates toward zero: 1.5 dp at density 2.625 is 3.9375 px, returned as 3.
     */
    @JvmStatic
    fun dpToPx(value: Number): Int = dp(value).toInt()

    @JvmStatic
    fun sp(value: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), Resources.getSystem().displayMetrics)
}

/** This many dp in px. */
fun Number.dp(): Float = DimensionHelper.dp(this)
