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
}
