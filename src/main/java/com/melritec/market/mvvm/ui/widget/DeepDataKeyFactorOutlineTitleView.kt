/*
 * A frame holding one TextView whose look is set row by row. Each setter only stores a value in a
 * field, and afterPropsSet later pushes all of them onto the text view and the frame in one pass.
 * Setters may run in any order, but nothing shows until afterPropsSet. Each pass reapplies every
 * stored value, so a reused view keeps only the size and colour that a 0 leaves as they were.
 */
package com.melritec.market.mvvm.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R

/**
 * A key-factor outline title: one line of text styled per row (size, colour, medium weight,
 * centring, padding, background colour or drawable) with an optional drawable on its right.
 * Setters only record the values; afterPropsSet applies them once the bind is complete.
 */
class DeepDataKeyFactorOutlineTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val textView = TextView(context).apply { id = R.id.market_key_factor_outline_title }

    private var text: String? = null
    private var textSize = 0f
    private var textColor = 0
    private var medium = false
    private var centerHorizontal = false
    private var rightDrawableId = 0
    private var drawableSize = 0
    private var bgColor = 0
    private var bgResId = 0
    private var paddingL = 0
    private var paddingT = 0
    private var paddingR = 0
    private var paddingB = 0

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setText(text: String?) { this.text = text }
    fun setTextSize(size: Float) { textSize = size }
    fun setTextColor(color: Int) { textColor = color }
    fun setMedium(medium: Boolean) { this.medium = medium }
    fun setGravityCenterHorizontal(center: Boolean) { centerHorizontal = center }
    fun setRightDrawableId(id: Int) { rightDrawableId = id }
    fun setDrawableSize(size: Int) { drawableSize = size }
    fun setBgColor(color: Int) { bgColor = color }
    fun setBgResId(id: Int) { bgResId = id }
    fun setContentPaddingLeft(p: Int) { paddingL = p }
    fun setContentPaddingTop(p: Int) { paddingT = p }
    fun setContentPaddingRight(p: Int) { paddingR = p }
    fun setContentPaddingBottom(p: Int) { paddingB = p }

    fun setItemClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
        // setOnClickListener(null) removes the listener but leaves the view clickable. Clickable
        // is turned off here so a row with no listener takes no taps.
        if (listener == null) isClickable = false
    }

    /** Applies the recorded values; 0 means "not set" for sizes, colours and resources. */
    fun afterPropsSet() {
        textView.text = text ?: ""
        // The size is taken in sp, so 14f gives 14sp whatever the screen density.
        if (textSize > 0f) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        if (textColor != 0) textView.setTextColor(textColor)
        // The typeface is replaced on every pass, either medium or the default. The gravity
        // statement after it casts the layout params, which holds because init added the text view
        // with this frame's LayoutParams.
        textView.typeface = if (medium) Typeface.create("sans-serif-medium", Typeface.NORMAL) else Typeface.DEFAULT
        (textView.layoutParams as LayoutParams).gravity =
            if (centerHorizontal) Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL else Gravity.START or Gravity.CENTER_VERTICAL
        val drawable = if (rightDrawableId != 0) ContextCompat.getDrawable(context, rightDrawableId) else null
        // The drawable is made square: drawableSize if positive, otherwise its intrinsic width for
        // both sides, so a 24×16 icon with no size set gets 24×24 bounds. setCompoundDrawables
        // draws with whatever bounds are set, which is why they are set before that call.
        drawable?.let { d ->
            val size = if (drawableSize > 0) drawableSize else d.intrinsicWidth
            d.setBounds(0, 0, size, size)
        }
        textView.setCompoundDrawables(null, null, drawable, null)
        // A background resource wins over a colour when both are set. With neither, the background
        // is cleared so a reused frame loses its earlier one.
        when {
            bgResId != 0 -> setBackgroundResource(bgResId)
            bgColor != 0 -> setBackgroundColor(bgColor)
            else -> background = null
        }
        // The padding goes on the frame around the text view, not inside the text.
        setPadding(paddingL, paddingT, paddingR, paddingB)
        textView.requestLayout()
    }
}
