/*
 * Builds a row of plain text chips from stageItems each time afterPropsSet runs, removing the
 * previous chips first. The model sets the two public properties, and they change nothing on
 * screen until then.
 */
package com.melritec.market.mvvm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R
import com.melritec.market.mvvm.entity.ScreenerMultiConfigStageItem

/** The stages of a stock picker condition, the chosen ones in the brand colour; a tap hands the stage to [itemFilter]. */
class StockPickerMultiConditionGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var stageItems: List<ScreenerMultiConfigStageItem>? = null
    var itemFilter: ((ScreenerMultiConfigStageItem) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun afterPropsSet() {
        removeAllViews()
        // A null list leaves the row empty.
        stageItems.orEmpty().forEach { stage ->
            val chip = TextView(context)
            chip.text = stage.name
            // This is 8dp in pixels, for example 24 at density 3. It is used for the sides, and
            // half of it, 12, is used above and below.
            val padding = (8 * resources.displayMetrics.density).toInt()
            chip.setPadding(padding, padding / 2, padding, padding / 2)
            chip.setTextColor(ContextCompat.getColor(context, if (stage.selected) R.color.common_color_new_brand else R.color.text_color_2))
            chip.setOnClickListener { itemFilter?.invoke(stage) }
            addView(chip)
        }
    }
}
