package com.melritec.watchlist.export.widget.draw

import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import drawstyle.BoxScope
import drawstyle.ColumnScope
import drawstyle.DrawGravity
import drawstyle.RowScope
import drawstyle.TextScope

/**
 * A small drawing DSL for list rows that draw their texts straight on a Canvas instead of holding
 * child views: a tree of rows, columns and texts, each with a style lambda that fills its scope
 * ([TextScope], [RowScope], [ColumnScope]). The styles are applied again on every [measure], so a
 * style that reads its view's sizes follows them.
 *
 * Sizes: a width/height above 0 is fixed, -1 takes all the room the parent gives, 0 wraps the content
 * (a text its text; a column or row inside a row shares the row's leftover width with the others).
 */
class DrawBuilder {

    /** One element of the tree, placed at [left]/[top] with the size [measuredWidth] x [measuredHeight]. */
    abstract class Element<S : BoxScope> internal constructor(private val style: (S) -> Unit) {
        internal lateinit var scope: S
        var left = 0f
            internal set
        var top = 0f
            internal set
        var measuredWidth = 0f
            internal set
        var measuredHeight = 0f
            internal set

        protected abstract fun newScope(): S

        internal fun resolve(): S {
            scope = newScope().also(style)
            resolveChildren()
            return scope
        }

        internal open fun resolveChildren() {}

        internal val fillsWidth: Boolean get() = scope.width < 0f
        internal val fillsHeight: Boolean get() = scope.height < 0f

        /** Sizes this element within [maxWidth] x [maxHeight] (infinite = as large as it needs). */
        internal abstract fun measure(maxWidth: Float, maxHeight: Float)

        internal open fun place(x: Float, y: Float) {
            left = x
            top = y
        }

        internal fun draw(canvas: Canvas) {
            scope.background?.let {
                it.setBounds(left.toInt(), top.toInt(), (left + measuredWidth).toInt(), (top + measuredHeight).toInt())
                it.draw(canvas)
            }
            drawContent(canvas)
        }

        protected abstract fun drawContent(canvas: Canvas)

        protected fun size(fixed: Float, room: Float, content: Float): Float = when {
            fixed > 0f -> fixed
            fixed < 0f && room.isFinite() -> room
            else -> content
        }
    }

    /** A text drawn in one line, cut with an ellipsis when it is wider than its box. */
    class Text internal constructor(val text: String, style: (TextScope) -> Unit) : Element<TextScope>(style) {
        internal val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

        override fun newScope() = TextScope()

        override fun measure(maxWidth: Float, maxHeight: Float) {
            paint.textSize = scope.textSize
            paint.color = scope.textColor
            paint.typeface = if (scope.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            val metrics = paint.fontMetrics
            measuredWidth = size(scope.width, maxWidth - scope.marginStart, paint.measureText(text))
            measuredHeight = size(scope.height, maxHeight, metrics.descent - metrics.ascent)
        }

        /** The text as drawn: cut to the box's width. */
        val shownText: String
            get() = TextUtils.ellipsize(text, paint, measuredWidth, TextUtils.TruncateAt.END).toString()

        override fun drawContent(canvas: Canvas) {
            val shown = shownText
            val metrics = paint.fontMetrics
            val x = left + DrawGravity.horizontalOffset(scope.gravity, measuredWidth, paint.measureText(shown))
            val y = top + DrawGravity.verticalOffset(scope.gravity, measuredHeight, metrics.descent - metrics.ascent) - metrics.ascent
            canvas.drawText(shown, x, y, paint)
        }
    }

    /** Rows and columns: elements holding other elements. */
    abstract class Group<S : BoxScope> internal constructor(style: (S) -> Unit) : Element<S>(style) {
        val children = mutableListOf<Element<*>>()

        fun Text(text: String?, style: (TextScope) -> Unit) {
            children.add(DrawBuilder.Text(text ?: "", style))
        }

        fun Row(style: (RowScope) -> Unit, content: (Row) -> Unit) {
            children.add(DrawBuilder.Row(style).also(content))
        }

        fun Column(style: (ColumnScope) -> Unit, content: (Column) -> Unit) {
            children.add(DrawBuilder.Column(style).also(content))
        }

        /** A group without a fixed width takes the room it is given; with no limit it wraps (NaN). */
        protected fun groupWidth(maxWidth: Float): Float = when {
            scope.width > 0f -> scope.width
            maxWidth.isFinite() -> maxWidth
            else -> Float.NaN
        }

        override fun resolveChildren() {
            children.forEach { it.resolve() }
        }

        override fun drawContent(canvas: Canvas) {
            children.forEach { it.draw(canvas) }
        }
    }

    /** Children side by side; columns and rows without a width share what the others leave. */
    class Row internal constructor(style: (RowScope) -> Unit) : Group<RowScope>(style) {
        override fun newScope() = RowScope()

        private fun Element<*>.shares(): Boolean = fillsWidth || (this is Group<*> && scope.width == 0f)

        override fun measure(maxWidth: Float, maxHeight: Float) {
            val width = groupWidth(maxWidth)
            val fixedHeight = scope.height > 0f || (scope.height < 0f && maxHeight.isFinite())
            val room = if (fixedHeight) size(scope.height, maxHeight, 0f) else Float.POSITIVE_INFINITY
            val gaps = scope.spacing * (children.size - 1).coerceAtLeast(0)
            var used = gaps
            children.filter { !it.shares() }.forEach {
                it.measure(if (width.isNaN()) Float.POSITIVE_INFINITY else width - used, room)
                used += it.measuredWidth + it.scope.marginStart
            }
            val sharing = children.filter { it.shares() }
            val share = if (width.isNaN() || sharing.isEmpty()) 0f else ((width - used) / sharing.size).coerceAtLeast(0f)
            sharing.forEach {
                it.measure(if (it is Text) share else share - it.scope.marginStart, room)
                used += it.measuredWidth + it.scope.marginStart
            }
            measuredWidth = if (width.isNaN()) used else width
            measuredHeight = if (fixedHeight) room else children.maxOfOrNull { it.measuredHeight } ?: 0f
            if (!fixedHeight) {
                // Children that take the row's whole height get it once the row knows it.
                children.filter { it.fillsHeight }.forEach { it.measure(it.measuredWidth + it.scope.marginStart, measuredHeight) }
            }
            contentWidth = used
        }

        private var contentWidth = 0f

        override fun place(x: Float, y: Float) {
            super.place(x, y)
            var cursor = x + DrawGravity.horizontalOffset(scope.gravity, measuredWidth, contentWidth)
            children.forEach {
                cursor += it.scope.marginStart
                it.place(cursor, y + DrawGravity.verticalOffset(scope.gravity, measuredHeight, it.measuredHeight))
                cursor += it.measuredWidth + scope.spacing
            }
        }
    }

    /** Children one below the other, each aligned by the column's gravity. */
    class Column internal constructor(style: (ColumnScope) -> Unit) : Group<ColumnScope>(style) {
        override fun newScope() = ColumnScope()

        private var contentHeight = 0f

        override fun measure(maxWidth: Float, maxHeight: Float) {
            val width = groupWidth(maxWidth)
            var used = 0f
            var widest = 0f
            children.forEach {
                it.measure(if (width.isNaN()) Float.POSITIVE_INFINITY else width, Float.POSITIVE_INFINITY)
                used += it.measuredHeight
                widest = maxOf(widest, it.measuredWidth + it.scope.marginStart)
            }
            contentHeight = used
            measuredWidth = if (width.isNaN()) widest else width
            measuredHeight = size(scope.height, maxHeight, used)
        }

        override fun place(x: Float, y: Float) {
            super.place(x, y)
            var cursor = y + DrawGravity.verticalOffset(scope.gravity, measuredHeight, contentHeight)
            children.forEach {
                val room = measuredWidth - it.scope.marginStart
                it.place(x + it.scope.marginStart + DrawGravity.horizontalOffset(scope.gravity, room, it.measuredWidth), cursor)
                cursor += it.measuredHeight
            }
        }
    }

    /** The tree's top row, set by [build]. */
    var root: Row? = null
        private set

    /** Starts a new tree: one top row with [style], filled by [content]. */
    fun build(style: (RowScope) -> Unit, content: (Row) -> Unit): DrawBuilder {
        root = Row(style).also(content)
        return this
    }

    /** Applies the styles again and lays the tree out in [width] x [maxHeight]; returns the height it takes. */
    fun measure(width: Float, maxHeight: Float = Float.POSITIVE_INFINITY): Float {
        val row = root ?: return 0f
        row.resolve()
        row.measure(width, maxHeight)
        row.place(0f, 0f)
        return row.measuredHeight
    }

    fun draw(canvas: Canvas) {
        root?.draw(canvas)
    }
}
