package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText

/**
 * Base of the deal screen's number inputs (price, quantity): one line, numbers only, text
 * centred. A defStyleAttr of 0 or less takes the platform's edit-text style.
 */
open class DealEditText2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    EditText(context, attrs, if (defStyleAttr > 0) defStyleAttr else android.R.attr.editTextStyle) {

    init {
        isSingleLine = true
        gravity = Gravity.CENTER
    }

    /** True while the text is being set by code (setText), false while the user types. */
    private var settingText = false

    fun getIsSetText(): Boolean = settingText

    override fun setText(text: CharSequence?, type: BufferType?) {
        val outer = settingText
        settingText = true
        try {
            super.setText(text, type)
        } finally {
            settingText = outer
        }
    }
}
