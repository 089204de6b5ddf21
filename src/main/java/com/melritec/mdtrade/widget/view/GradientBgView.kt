package com.melritec.mdtrade.widget.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes

/** A background band that fades from one colour to another, left to right. */
class GradientBgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun setColors(@ColorRes start: Int, @ColorRes end: Int) {
        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(context.getColor(start), context.getColor(end)))
    }
}
