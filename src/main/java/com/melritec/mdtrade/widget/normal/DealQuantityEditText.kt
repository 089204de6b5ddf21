/*
 * Provides a numeric edit field for deal quantities that keeps mValue in step with its text and
 * normalises what is typed. A MaxValueInputFilter is installed. After each change, the watcher
 * parses the text and drops a leading zero from whole numbers. It then clamps the value between
 * minValue and maxValue, rewriting the text and moving the cursor to the end whenever it changes
 * anything.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.core.uitls.NumberUtils
import com.melritec.core.uitls.StringUtils

class DealQuantityEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : DealEditText2(context, attrs, defStyleAttr) {
    private val minValue = -9999999.0
    private val maxValue = 9999999999.0
    protected var mValue = 0.0

    init {
        filters = arrayOf<InputFilter>(MaxValueInputFilter(maxValue))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val s1 = s.toString()
                if (StringUtils.isEmpty(s1)) {
                    // Empty text counts as zero.
                    mValue = 0.0
                } else {
                    mValue = NumberUtils.parseDouble(s1)
                }

                // For example, "05" parses to 5 and becomes "5". A decimal below 1 such as "0.5"
                // is left as typed.
                if (mValue >= 1 && s1.startsWith("0")) {
                    (this@DealQuantityEditText as TextView).text = s1.substring(1)
                    setSelection(length())
                }

                // For example, "00" becomes "0". Each rewrite re-enters this watcher, so "000"
                // loses one zero per pass.
                if (mValue == 0.0 && s1.startsWith("0") && s1.length > 1 && !s1.contains(".")) {
                    (this@DealQuantityEditText as TextView).text = s1.substring(1)
                    setSelection(length())
                }

                if (mValue > maxValue) {
                    // Values above maxValue are reset to it and written with no decimals. The
                    // return skips the lower-bound check.
                    mValue = maxValue
                    setText(QuoteUtils.formatNumber(mValue.toString(), 0))
                    setSelection(length())
                    return
                }
                if (mValue < minValue) {
                    mValue = minValue
                    setText(QuoteUtils.formatNumber(mValue.toString(), 0))
                    setSelection(length())
                }
            }
        })
    }

}
