/*
 * Draws its own background under its children: a rounded rectangle over all but the bottom
 * arrowHeight, and a triangle hanging from that edge.
 */
package global.longbridge.android.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A dark rounded bubble with a downward arrow along its bottom edge; the arrow's left edge sits
 * at [setArrowOffset] pixels from the bubble's left (the feed tab's hot tip).
 */
class TipBubbleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    /**
     * Sizes are dp scaled to pixels; at density 3 the arrow is 36 px wide and 18 px tall.
     */
    val arrowWidth: Float = 12 * density
    private val arrowHeight: Float = 6 * density
    private val radius: Float = 6 * density
    private var arrowOffset: Float = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xE6222222.toInt() }
    private val path = Path()
    private val rect = RectF()

    init {
        // A FrameLayout skips onDraw unless this flag is cleared, so the bubble would never be
        // drawn.
        setWillNotDraw(false)
    }

    fun setArrowOffset(offset: Float) {
        arrowOffset = offset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val bottom = height - arrowHeight
        rect.set(0f, 0f, width.toFloat(), bottom)
        canvas.drawRoundRect(rect, radius, radius, paint)
        path.reset()
        // Keeps the arrow inside the width: with width 200 and arrowWidth 36, an offset of 190
        // becomes 164. A view narrower than the arrow pins it at 0.
        val offset = arrowOffset.coerceIn(0f, (width - arrowWidth).coerceAtLeast(0f))
        path.moveTo(offset, bottom)
        path.lineTo(offset + arrowWidth, bottom)
        path.lineTo(offset + arrowWidth / 2, height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
