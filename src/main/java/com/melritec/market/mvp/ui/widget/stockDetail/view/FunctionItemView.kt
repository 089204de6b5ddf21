package com.melritec.market.mvp.ui.widget.stockDetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R
import com.melritec.market.mvp.ui.widget.stockDetail.utils.OperationTypes.GuideType

/**
 * The derivative guide entry of the action bar: "Options" or "Warrants" by its guide type, and for
 * options a second line for the extended (overnight) option trading when the item count is 2.
 */
class FunctionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var itemCount = 1
    private var guideType = GuideType.GUIDE_OPTION
    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val extend = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(title)
        addView(extend)
        refreshView()
    }

    fun setItemCount(count: Int) {
        itemCount = count
    }

    fun getItemCount(): Int = itemCount

    fun setGuideType(type: GuideType) {
        guideType = type
    }

    fun getGuideType(): GuideType = guideType

    fun refreshView() {
        title.setText(if (guideType == GuideType.GUIDE_WARRANT) R.string.market_operation_warrant else R.string.market_operation_option)
        val showExtend = itemCount >= 2 && guideType == GuideType.GUIDE_OPTION
        extend.visibility = if (showExtend) View.VISIBLE else View.GONE
        if (showExtend) extend.setText(R.string.market_operation_option_extend)
    }

    /** The shown title (for the guide's pointer and tests). */
    fun getTitleText(): CharSequence = title.text
}
