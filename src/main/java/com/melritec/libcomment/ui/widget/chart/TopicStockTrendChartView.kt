/*
 * Draws a stock's price line, post-count bars and milestone dots on one canvas, and picks a bar by
 * touch or by time. The setters store their data and call invalidate, and onDraw paints everything
 * from those fields on each pass. The canvas has a milestone band at the top, with its height set
 * by maxMilestones, and the chart area below it. The price line spans the whole chart area, the
 * bars rise from the bottom edge, and the dots sit in the band. Touch handling and selectPointer
 * both write `selected`, which onDraw reads to dim the other bars.
 */
package com.melritec.libcomment.ui.widget.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.melritec.android.mdcomment.export.entity.TopicStockMilestone
import com.melritec.android.mdcomment.export.entity.TopicStockPriceLine
import com.melritec.android.mdcomment.export.entity.TopicStockSecurityTrend
import com.melritec.common.kotlin.extends_.DimensionHelper

/**
 * The stock's talk chart on its community tab: the price line over the period, a bar per time
 * bucket of posts (green up, red down, grey mixed) and the milestones stacked above their day.
 * Touching or dragging picks the bucket under the finger (the drag callback gets it, so the list
 * goes to its posts); selectPointer marks the bucket of a post shown in the list.
 */
class TopicStockTrendChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Each price segment uses this dark grey 2 px stroke; barPaint has its colour and alpha reset
     * for every bar in onDraw, and markPaint fills the milestone dots.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; strokeWidth = 2f }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLUE }

    private var period: String = "1Y"
    private var counterId: String? = null
    private var priceLine: List<TopicStockPriceLine.Point> = emptyList()
    private var trends: List<TopicStockSecurityTrend> = emptyList()
    private var milestones: List<TopicStockMilestone> = emptyList()
    /**
     * The number of 14 dp milestone rows (12 dp plus 2 dp) kept free above the chart; 3 reserves a
     * 42 dp band.
     */
    private var maxMilestones = 0
    private var inDetail = false
    private var dragPointCallback: ((TopicStockSecurityTrend?) -> Unit)? = null

    /** The bucket marked (the one touched, or of the post shown at the list's top). */
    var selected: TopicStockSecurityTrend? = null
        /**
         * Only a touch or selectPointer changes it; null means no bar is dimmed.
         */
        private set

    fun setTopicKlinePeriod(period: String) {
        this.period = period
        invalidate()
    }

    /**
     * A null list is treated as empty; the band height changes on the next draw.
     */
    fun setMilestones(milestones: List<TopicStockMilestone>?, maxMilestones: Int) {
        this.milestones = milestones.orEmpty()
        this.maxMilestones = maxMilestones
        invalidate()
    }

    /** The chart's data; with a start time (a post opened from elsewhere) its bucket is marked, with the post's trend. */
    fun setTopicData(counterId: String, priceLine: List<TopicStockPriceLine.Point>?, trends: List<TopicStockSecurityTrend>?,
                     startAt: Long?, trend: Int?, animate: Boolean) {
        this.counterId = counterId
        // Sorting by timestamp makes the segments run left to right in time, and xOf relies on the
        // first and last entries being the earliest and latest.
        this.priceLine = priceLine.orEmpty().sortedBy { it.timestamp }
        // Buckets are laid out left to right in this order, and a missing or unparsable start_at
        // counts as 0, so such buckets come first.
        this.trends = trends.orEmpty().sortedBy { it.start_at?.toLongOrNull() ?: 0L }
        // selectPointer already calls invalidate, so only the other branch needs to redraw.
        if (startAt != null && startAt > 0) selectPointer(startAt, trend) else invalidate()
    }

    fun setInDetail(inDetail: Boolean) {
        this.inDetail = inDetail
    }

    fun setDragPointCallback(callback: (TopicStockSecurityTrend?) -> Unit) {
        dragPointCallback = callback
    }

    fun refreshChart() {
        // Asks for a new layout as well as a redraw, so a changed size takes effect.
        requestLayout()
        invalidate()
    }

    /** Marks the bucket whose span holds the time (seconds). */
    fun selectPointer(time: Long, trend: Int?) {
        // Bounds are inclusive and the first match wins. If no bucket holds the time, `selected`
        // becomes null and every bar is drawn at full strength.
        selected = trends.firstOrNull { (it.start_at?.toLongOrNull() ?: 0L) <= time && time <= (it.end_at?.toLongOrNull() ?: 0L) }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no buckets, or before layout gives a width, the event goes to the default View
        // handling.
        if (trends.isEmpty() || width == 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // x is mapped proportionally onto buckets: at width 1000 with 20 buckets, x = 512
                // gives 10.24, so bucket 10. A finger dragged past either edge clamps to the first
                // or last bucket.
                val index = (event.x / width * trends.size).toInt().coerceIn(0, trends.size - 1)
                val bucket = trends[index]
                // DOWN and MOVE redraw only when the finger enters a different bucket (compared by
                // identity). UP always selects and reports, even on the same bucket.
                if (bucket !== selected || event.actionMasked == MotionEvent.ACTION_UP) {
                    selected = bucket
                    invalidate()
                    // The callback fires only when the finger lifts, so a drag reports just the
                    // bucket it ends on.
                    if (event.actionMasked == MotionEvent.ACTION_UP) dragPointCallback?.invoke(bucket)
                }
                // Returning true for DOWN keeps the MOVE and UP events of the gesture coming to
                // this view.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before the view has a size, which also keeps the divisions below off
        // zero.
        if (width == 0 || height == 0) return
        val top = (DimensionHelper.dpToPx(12) + DimensionHelper.dpToPx(2)) * maxMilestones.toFloat()
        val chartHeight = height - top
        // Prices that do not parse are dropped, and a line needs at least two points.
        val prices = priceLine.mapNotNull { it.price?.toFloatOrNull() }
        if (prices.size > 1) {
            val min = prices.minOrNull() ?: 0f
            // When all prices are equal the span falls back to 1. Every point then gives (price −
            // min) = 0, so the line lies on the bottom of the chart area.
            val span = ((prices.maxOrNull() ?: 0f) - min).takeIf { it > 0f } ?: 1f
            val step = width.toFloat() / (prices.size - 1)
            for (i in 1 until prices.size) {
                // y scales price into the chart area below the band. With min 10 and max 20, a
                // price of 15 lands halfway: top + chartHeight × 0.5.
                canvas.drawLine((i - 1) * step, top + chartHeight * (1 - (prices[i - 1] - min) / span),
                    i * step, top + chartHeight * (1 - (prices[i] - min) / span), linePaint)
            }
        }
        if (trends.isNotEmpty()) {
            // Clamping to at least 1 keeps the height division defined when every count is 0.
            val maxCount = trends.maxOf { it.count }.coerceAtLeast(1)
            val barWidth = width.toFloat() / trends.size
            trends.forEachIndexed { i, bucket ->
                barPaint.color = when (bucket.trend) {
                    1 -> Color.GREEN
                    2 -> Color.RED
                    else -> Color.GRAY
                }
                // Once a bucket is selected, all the other bars drop to alpha 120.
                barPaint.alpha = if (selected == null || selected === bucket) 255 else 120
                // The tallest bar reaches a third of the chart area. With maxCount 10, a count of
                // 5 gives chartHeight / 6.
                val barHeight = chartHeight / 3 * bucket.count / maxCount
                // The right edge stops 1 px short, leaving a gap between neighbouring bars.
                canvas.drawRect(i * barWidth, height - barHeight, (i + 1) * barWidth - 1, height.toFloat(), barPaint)
            }
        }
        // Milestones with the same timestamp share one x and stack downward from the top of the
        // band.
        milestones.groupBy { it.timestamp }.forEach { (time, sameDay) ->
            val x = xOf(time)
            sameDay.forEachIndexed { stack, _ ->
                val y = (DimensionHelper.dpToPx(12) + DimensionHelper.dpToPx(2)) * stack + DimensionHelper.dpToPx(6).toFloat()
                canvas.drawCircle(x, y, DimensionHelper.dpToPx(5).toFloat(), markPaint)
            }
        }
    }

    /**
     * Positions a time by the price line's time range, not by the buckets.
     */
    private fun xOf(time: Long): Float {
        val first = priceLine.firstOrNull()?.timestamp ?: return 0f
        val last = priceLine.lastOrNull()?.timestamp ?: return 0f
        // An empty price line, or one whose timestamps are all equal, puts every milestone at the
        // left edge.
        if (last <= first) return 0f
        // The fraction is clamped to the view. With first 1000, last 2000 and time 1500, x = width
        // × 0.5; times outside the range pin to an edge.
        return width * ((time - first).toFloat() / (last - first)).coerceIn(0f, 1f)
    }
}
