package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.mvp.model.entity.QuoteChange

/**
 * A quote change of the options volume list: the time, the option, what happened and by how much, and
 * the option filters ([options]) it was picked by; [exampleText] stands in when there is no change.
 * Its click listener and selected state are the view's own.
 */
class OptionsVolumeContainerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var layoutRes: Int = 0
    var quote: QuoteChange? = null
    var exampleText: String? = null
    var options: ArrayList<String> = ArrayList()

    init {
        orientation = VERTICAL
    }

    fun afterPropsSet() {
        removeAllViews()
        val change = quote
        if (change == null) {
            addView(TextView(context).apply { text = exampleText })
        } else {
            addView(TextView(context).apply { text = "${change.time ?: ""} ${change.name ?: ""} ${change.change_type ?: ""} ${change.value ?: ""}".trim() })
        }
        if (options.isNotEmpty()) addView(TextView(context).apply { text = options.joinToString(" · ") })
    }
}
