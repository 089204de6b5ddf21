package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.melritec.market.R

/**
 * The market home's last row: a button that opens the editing of the home's modules; the tap goes to the edit callback.
 */
class MarketModuleSettingPoxy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var editCall: (() -> Unit)? = null

    fun setEditCall(call: (() -> Unit)?) {
        editCall = call
    }

    /** After a bind: the edit button calls the callback the row holds now. */
    fun bindEditClick() {
        findViewById<TextView>(R.id.tv_module_setting_edit).setOnClickListener { editCall?.invoke() }
    }
}
