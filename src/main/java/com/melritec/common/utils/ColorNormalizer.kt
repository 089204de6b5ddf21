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

    /**
     * One written form for a colour text so two spellings of the same colour compare equal:
     * trimmed, with a leading "#", "#rgb" spelled out to "#rrggbb", and a fully opaque
     * "#ffrrggbb" cut to "#rrggbb". Letter case is kept; anything that is not hex is returned trimmed.
     */
    @JvmStatic
    fun normalize(color: String?): String {
        val c = color?.trim().orEmpty().removePrefix("#")
        if (c.isEmpty() || !c.all { Character.digit(it, 16) >= 0 }) return color?.trim().orEmpty()
        return when {
            c.length == 3 -> "#" + c.map { "$it$it" }.joinToString("")
            c.length == 8 && c.startsWith("ff", ignoreCase = true) -> "#" + c.substring(2)
            else -> "#$c"
        }
    }

    /**
     * A colour list for a view's state: stateRes while the view is in state and normalRes otherwise
     * when stateOn, the other way round when not.
     */
    @JvmStatic
    fun resolve(@ColorRes normalRes: Int, @ColorRes stateRes: Int, state: ColorState, stateOn: Boolean): ColorStateList =
        if (stateOn) normalize(normalRes, stateRes, state) else normalize(stateRes, normalRes, state)
}
