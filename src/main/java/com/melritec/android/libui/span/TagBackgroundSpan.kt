/*
 * Reserves room for a drawable plus horizontal padding and paints the drawable instead of the
 * spanned characters. The drawable's bounds must be set before the span is measured, since their
 * width sets the space it takes.
 */
package com.melritec.android.libui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Replaces its character by a drawable (a tag or icon) with a left and right padding.
 */
class TagBackgroundSpan(private val drawable: Drawable) : ReplacementSpan() {
    private var paddingLeft = 0
    private var paddingRight = 0

    fun setPaddingLeft(padding: Int) {
        paddingLeft = padding
    }

    fun setPaddingRight(padding: Int) {
        paddingRight = padding
    }

    /**
     * For example, paddings of 4 px around 40 px bounds take 48 px; fm is left unchanged, so the
     * line's height comes from the text.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            paddingLeft + drawable.bounds.width() + paddingRight

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.save()
        // The drawing starts at the line's top, shifted right by the left padding; the drawable's
        // own bounds offset it further.
        canvas.translate(x + paddingLeft, top.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
