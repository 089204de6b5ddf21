package com.melritec.market.mvp.ui.widget.industry

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R

/**
 * Header row of an industry's stock type (e.g. "Leaders"): shows the type name, or the placeholder
 * when the model carries none.
 */
class IndustryStockType1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var typeName: String? = null

    fun setTypeName(typeName: String?) {
        this.typeName = typeName
    }

    fun afterPropsSet() {
        val nameView = findViewById<TextView>(R.id.tv_industry_type_name)
        if (typeName.isNullOrEmpty()) {
            nameView?.setText(R.string.common_text_placeholder)
        } else {
            nameView?.text = typeName
        }
    }
}
