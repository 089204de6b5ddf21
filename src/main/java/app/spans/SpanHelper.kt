/*
 * Wraps text in a Spannable and sets each given span across its full length with
 * SPAN_EXCLUSIVE_EXCLUSIVE, then returns the result.
 */
package app.spans

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

object SpanHelper {
    fun applySpans(source: CharSequence, vararg spans: Any): Spannable {
        val spannableString = SpannableString.valueOf(source)
        for (span in spans) {
            spannableString.setSpan(span, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
}
