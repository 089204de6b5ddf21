package com.melritec.mdtrade.widget.normal

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter of the deal inputs: an edit is refused when the text it would give is not a
 * number (digits, one point, a leading minus) or is above maxValue.
 */
class MaxValueInputFilter(private val maxValue: Double) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        if (result.isEmpty() || result == "-" || result == ".") return null
        if (!NUMBER.matches(result)) return ""
        val value = result.toDoubleOrNull() ?: return ""
        return if (value > maxValue) "" else null
    }

    private companion object {
        val NUMBER = Regex("^-?\\d*(\\.\\d*)?$")
    }
}
