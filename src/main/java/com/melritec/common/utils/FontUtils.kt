package com.melritec.common.utils

import android.graphics.Typeface

/**
 * The typeface numbers are shown in (prices, amounts, percentages): digits of one width, so a
 * changing number does not make its line jump. Made once and shared.
 */
object FontUtils {
    private var numberTypeface: Typeface? = null

    @JvmStatic
    fun getTypeface(): Typeface {
        val cached = numberTypeface
        if (cached != null) return cached
        val typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        numberTypeface = typeface
        return typeface
    }
}
