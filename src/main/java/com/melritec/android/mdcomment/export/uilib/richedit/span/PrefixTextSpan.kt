package com.melritec.android.mdcomment.export.uilib.richedit.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws a fixed prefix (the "@" of a mention) at [textSize] in [color], whatever the text's own
 * size and colour are.
 */
class PrefixTextSpan(private val prefix: String, private val textSize: Float, private val color: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val p = Paint(paint)
        p.textSize = textSize
        return p.measureText(prefix).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = Paint(paint)
        p.textSize = textSize
        p.color = color
        canvas.drawText(prefix, x, y.toFloat(), p)
    }
}
