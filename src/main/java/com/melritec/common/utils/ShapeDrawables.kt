package com.melritec.common.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.AppContext

/**
 * Shape drawables built in code from colour resources (the skin's current colours).
 */
object ShapeDrawables {

    fun createSkinStrokedDrawable(@ColorRes fillColor: Int, radius: Float, @ColorRes strokeColor: Int, strokeWidth: Int): Drawable {
        val context = AppContext.getContext()
        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, fillColor))
            cornerRadius = radius
            setStroke(strokeWidth, ContextCompat.getColor(context, strokeColor))
        }
    }

    /** A rounded card: [fillColor] background, [radius] px corners, a [strokeWidth] px border of [strokeColor]. */
    fun createResStrokedDrawable(@ColorRes fillColor: Int, radius: Int, @ColorRes strokeColor: Int, strokeWidth: Float): Drawable {
        val context = AppContext.getContext()
        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, fillColor))
            cornerRadius = radius.toFloat()
            setStroke(Math.round(strokeWidth), ContextCompat.getColor(context, strokeColor))
        }
    }
}
