/*
 * An Editable.Factory that attaches the given NoCopySpan objects to every Editable it creates.
 * Each span covers the whole text inclusively, so it grows as text is typed at either end.
 */
package app.spans

import android.text.Editable
import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableStringBuilder

class SpanEditableFactory(private vararg val spans: NoCopySpan) : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable {
        val spannableStringBuilder = SpannableStringBuilder.valueOf(source)
        for (span in spans) {
            spannableStringBuilder.setSpan(span, 0, source.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannableStringBuilder
    }
}
