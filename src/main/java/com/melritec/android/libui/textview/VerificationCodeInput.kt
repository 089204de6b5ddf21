/*
 * Gives a text field for a code whose length can change at run time through the codeLength setter,
 * which swaps in a new length filter. Each edit goes to the listener's onTextChanged, followed by
 * onInputCompleted when the edit added characters and the text has reached codeLength.
 */
package com.melritec.android.libui.textview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A field for a fixed-length code ([codeLength] characters, letters and digits): every change
 * goes to the listener's onTextChanged, and the listener's onInputCompleted hears the code once
 * all characters are typed.
 */
class VerificationCodeInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnVerificationCodeChangedListener {
        fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int)
        fun onInputCompleted(verifyCode: CharSequence)
    }

    var codeLength = 6
        set(value) {
            field = value
            // Replaces any filters set earlier with a single LengthFilter for the new length.
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    private var listener: OnVerificationCodeChangedListener? = null

    init {
        // Plain text with no suggestions lets letters and digits be typed without the keyboard
        // offering words.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text is passed on as an empty one, so the listener always gets a non-null
                // value.
                listener?.onTextChanged(s ?: "", start, before, count)
                // Typing the sixth character after "12345" gives length 6 and count 1, so
                // onInputCompleted("123456") follows onTextChanged; a change that adds nothing
                // does not report completion.
                if (s != null && s.length == codeLength && count > 0) {
                    listener?.onInputCompleted(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener?) {
        this.listener = listener
    }
}
