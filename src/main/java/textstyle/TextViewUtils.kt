package textstyle

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView

/** Text looks shared by buttons and bars. */
object TextViewUtils {

    /** The style of action buttons (buy, sell …): bold, single line. */
    @JvmStatic
    fun applyTextStyle(textView: TextView?) {
        textView ?: return
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        textView.isSingleLine = true
    }

    /**
     * The largest text size in px, from maxSize down to minSize, at which text fits in width px
     * (1px steps); minSize when even that does not fit, maxSize for no width.
     */
    @JvmStatic
    fun calcFitTextSize(width: Float, text: String?, maxSize: Float, minSize: Float): Float {
        if (width <= 0 || text.isNullOrEmpty()) return maxSize
        val paint = Paint()
        var size = maxSize
        while (size > minSize) {
            paint.textSize = size
            if (paint.measureText(text) <= width) return size
            size -= 1f
        }
        return minSize
    }
}
