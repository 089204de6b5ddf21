package com.melritec.common.kotlin.extends_

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan

/**
 * Sets every occurrence of [key] within [text] (the spannable's own text) in bold; a blank key or
 * one not found leaves the spannable as it is.
 */
fun Spannable.highlight(text: String, key: String?) {
    if (key.isNullOrEmpty()) return
    var start = text.indexOf(key)
    while (start >= 0 && start + key.length <= length) {
        setSpan(StyleSpan(Typeface.BOLD), start, start + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = text.indexOf(key, start + key.length)
    }
}

/** Shows text in the view with the characters start until end in color (the range is kept inside the text). */
fun setColorSpan(view: android.widget.TextView, text: String, color: Int, start: Int, end: Int) {
    val spannable = android.text.SpannableString(text)
    val from = start.coerceIn(0, text.length)
    val to = end.coerceIn(from, text.length)
    spannable.setSpan(android.text.style.ForegroundColorSpan(color), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    view.text = spannable
}
