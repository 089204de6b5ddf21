@file:JvmName("ViewStyles")

package com.melritec.common.kotlin.expansion

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorRes
import com.melritec.common.kotlin.extends_.ColorHelper

/**
 * Gives the view a rounded-rectangle background of radius px in the skin colour colorRes: filled when
 * strokeWidth is 0, else only outlined with a line of strokeWidth px (dashed with dashes of dashWidth
 * px when dashWidth > 0).
 */
fun applyStyle(view: View, radius: Int, @ColorRes colorRes: Int, strokeWidth: Float, dashWidth: Float) {
    val color = ColorHelper.getColor(colorRes)
    view.background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius.toFloat()
        if (strokeWidth > 0f) {
            setColor(android.graphics.Color.TRANSPARENT)
            setStroke(strokeWidth.toInt().coerceAtLeast(1), color, dashWidth, dashWidth)
        } else {
            setColor(color)
        }
    }
}
