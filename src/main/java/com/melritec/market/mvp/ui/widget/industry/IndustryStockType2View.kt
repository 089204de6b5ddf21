package com.melritec.market.mvp.ui.widget.industry

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R

/**
 * A selectable industry type chip: shows the type name (or the placeholder), highlights when
 * selected, and reports a tap to the state listener first, then to the plain click listener.
 */
class IndustryStockType2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var typeName: String? = null
    private var stateListener: View.OnClickListener? = null
    private var clickListener: View.OnClickListener? = null

    init {
        super.setOnClickListener { view ->
            stateListener?.onClick(view)
            clickListener?.onClick(view)
        }
    }

    fun setTypeName(typeName: String?) {
        this.typeName = typeName
    }

    fun setOnStateChangedListener(listener: View.OnClickListener?) {
        stateListener = listener
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun afterPropsSet() {
        val nameView = findViewById<TextView>(R.id.tv_industry_type_name)
        if (typeName.isNullOrEmpty()) {
            nameView?.setText(R.string.common_text_placeholder)
        } else {
            nameView?.text = typeName
        }
        nameView?.isSelected = isSelected
    }
}
