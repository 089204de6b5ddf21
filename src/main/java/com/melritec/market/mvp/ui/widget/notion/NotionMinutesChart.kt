package com.melritec.market.mvp.ui.widget.notion

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.melritec.market.mvp.model.entity.ConceptChartLine

/**
 * The concept board's comparison chart: each symbol's line as its percent change from a baseline,
 * all on one scale. On the minute range the baseline is each symbol's previous close; on the other
 * ranges it is the line's first price. The x axis spans specifyMax points (a whole session on the
 * minute range), or the longest line when that is 0.
 */
class NotionMinutesChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    private var specifyMax = 0
    private var pathColors: Map<String?, Int> = emptyMap()
    private val lines = LinkedHashMap<String?, List<Float>>()

    fun setSpecifyMax(max: Int) {
        specifyMax = max
        invalidate()
    }

    fun setPathColors(colors: Map<String?, Int>) {
        pathColors = HashMap(colors)
        invalidate()
    }

    /** Lines against their own first price (the day ranges). */
    fun setPriceData(data: ArrayList<*>?) {
        setPriceData(data, null)
    }

    /** Lines against the given baselines by symbol (the minute range); a symbol without one uses its first price. */
    fun setPriceData(data: ArrayList<*>?, preCloses: Map<String?, Float?>?) {
        lines.clear()
        data?.filterIsInstance<ConceptChartLine>()?.forEach { line ->
            val prices = line.prices ?: emptyList()
            val base = preCloses?.get(line.counter_id)?.takeIf { it != 0f } ?: prices.firstOrNull() ?: 0f
            lines[line.counter_id] = if (base == 0f) emptyList() else prices.map { (it - base) / base * 100f }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val all = lines.values.flatten()
        if (all.isEmpty() || width == 0 || height == 0) return
        val top = maxOf(all.maxOrNull() ?: 0f, 0f)
        val bottom = minOf(all.minOrNull() ?: 0f, 0f)
        val span = if (top - bottom == 0f) 1f else top - bottom
        val points = maxOf(specifyMax, lines.values.maxOf { it.size }, 2)
        val step = width / (points - 1).toFloat()
        for ((symbol, values) in lines) {
            if (values.isEmpty()) continue
            val path = Path()
            values.forEachIndexed { i, v ->
                val x = i * step
                val y = (top - v) / span * height
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            paint.color = pathColors[symbol] ?: Color.GRAY
            canvas.drawPath(path, paint)
        }
    }
}
