package ui

import android.graphics.Typeface
import android.widget.TextView

/** Text styles shared by the screens. */
object ViewUtils {

    /** The emphasised text style (a stock's code and name in a title): medium weight. */
    @JvmStatic
    fun applyTextStyle(textView: TextView?) {
        textView ?: return
        textView.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        textView.paint.isFakeBoldText = false
    }

    /** A popup's or section's title: bold. */
    @JvmStatic
    fun applyTitleStyle(textView: TextView?) {
        textView ?: return
        textView.typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * The largest text size (px) between min and max, going down 1 px at a time, at which text
     * fits in maxWidth px; min when nothing larger fits, max when the width is unknown (0).
     */
    @JvmStatic
    fun fitTextSize(maxWidth: Float, text: String, max: Int, min: Int): Float {
        if (maxWidth <= 0f || text.isEmpty()) return max.toFloat()
        val paint = android.graphics.Paint()
        var size = max.toFloat()
        while (size > min) {
            paint.textSize = size
            if (paint.measureText(text) <= maxWidth) return size
            size -= 1f
        }
        return min.toFloat()
    }
}
