package drawstyle

import android.graphics.Color
import android.graphics.drawable.Drawable

/**
 * Alignment flags of the drawing DSL (DrawBuilder): the horizontal placement in the low bits, the
 * vertical one in the high bits. A value without a horizontal bit sits at the start, without a
 * vertical bit at the top.
 */
object DrawGravity {
    const val START = 1
    const val CENTER_HORIZONTAL = 2
    const val END = 4
    const val TOP = 16
    const val BOTTOM = 32
    const val CENTER_VERTICAL = 64

    /** Where content [size] wide starts inside [room]. */
    @JvmStatic
    fun horizontalOffset(gravity: Int, room: Float, size: Float): Float = when {
        gravity and END != 0 -> room - size
        gravity and CENTER_HORIZONTAL != 0 -> (room - size) / 2f
        else -> 0f
    }

    /** Where content [size] high starts inside [room]. */
    @JvmStatic
    fun verticalOffset(gravity: Int, room: Float, size: Float): Float = when {
        gravity and BOTTOM != 0 -> room - size
        gravity and CENTER_VERTICAL != 0 -> (room - size) / 2f
        else -> 0f
    }
}

/**
 * What a style sets on any element: its size in pixels (0 = as its content needs, -1 = all the room
 * its parent gives), the alignment of its content, the room before it and what is drawn behind it.
 */
open class BoxScope {
    var width: Float = 0f
    var height: Float = 0f
    var gravity: Int = DrawGravity.START or DrawGravity.TOP
    var marginStart: Float = 0f
    var background: Drawable? = null
}

/** Style of a text element. */
class TextScope : BoxScope() {
    var textSize: Float = 0f
    var textColor: Int = Color.BLACK
    var bold: Boolean = false
}

/** Style of a row: its children side by side, [spacing] pixels apart. */
class RowScope : BoxScope() {
    var spacing: Float = 0f
}

/** Style of a column: its children one below the other. */
class ColumnScope : BoxScope()
