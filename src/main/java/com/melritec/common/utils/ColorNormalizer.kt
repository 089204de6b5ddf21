package com.melritec.common.utils

import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import com.melritec.common.kotlin.extends_.ColorHelper

/** Colour lists for views that change colour with their state. */
object ColorNormalizer {

    enum class ColorState(val state: Int) {
        SELECT(android.R.attr.state_selected),
        PRESSED(android.R.attr.state_pressed),
        CHECKED(android.R.attr.state_checked),
        ENABLED(android.R.attr.state_enabled)
    }

    /** normalRes normally, stateRes while the view is in state. */
    @JvmStatic
    fun normalize(@ColorRes normalRes: Int, @ColorRes stateRes: Int, state: ColorState): ColorStateList =
        ColorStateList(
            arrayOf(intArrayOf(state.state), intArrayOf()),
            intArrayOf(ColorHelper.getColor(stateRes), ColorHelper.getColor(normalRes))
        )

    @JvmStatic
    fun selectorColor(@ColorRes normalRes: Int, @ColorRes stateRes: Int, state: ColorState): ColorStateList =
        normalize(normalRes, stateRes, state)
}
