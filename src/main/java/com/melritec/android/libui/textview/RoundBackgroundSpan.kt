/*
 * Measures and paints the spanned text itself on a rounded rectangle, using a copy of the line's
 * paint. The settings are chained calls that return the span. getSize and draw both go through
 * badgePaint, so the measured width matches the drawn one.
 */
package com.melritec.android.libui.textview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text as a badge: [textColor] text of [textSize] px on a rounded [bgColor] background
 * with [radius] px corners and [padding] px on each side.
 */
class RoundBackgroundSpan(private val bgColor: Int, private val textColor: Int) : ReplacementSpan() {
    private var textSize = 0f
    private var radius = 0f
    private var padding = 0

    fun textSize(px: Number): RoundBackgroundSpan = apply { textSize = px.toFloat() }

    fun radius(px: Number): RoundBackgroundSpan = apply { radius = px.toFloat() }

    fun padding(px: Int): RoundBackgroundSpan = apply { padding = px }

    /**
     * A copy keeps the size and colour changes off the TextView's own paint; a textSize of 0 keeps
     * the line's size.
     */
    private fun badgePaint(paint: Paint): Paint = Paint(paint).also {
        if (textSize > 0) it.textSize = textSize
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val width = badgePaint(paint).measureText(text?.toString() ?: "", start, end)
        // For example, 30.6 px of text with padding 6 gives 42.6, truncated to 42 px.
        return (width + padding * 2).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = badgePaint(paint)
        val width = p.measureText(text?.toString() ?: "", start, end)
        val metrics = p.fontMetrics
        // ascent is negative, so the rectangle spans from the glyph tops to the descenders around
        // the baseline y, not the full line height.
        val badgeTop = y + metrics.ascent
        val badgeBottom = y + metrics.descent
        p.color = bgColor
        canvas.drawRoundRect(RectF(x, badgeTop, x + width + padding * 2, badgeBottom), radius, radius, p)
        p.color = textColor
        canvas.drawText(text?.toString() ?: "", start, end, x + padding, y.toFloat(), p)
    }
}
