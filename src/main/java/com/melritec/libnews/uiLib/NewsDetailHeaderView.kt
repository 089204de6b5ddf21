package com.melritec.libnews.uiLib

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.melritec.libnews.R

/** The title line over a news detail's sections (e.g. "Related stocks"). */
class NewsDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** The visibility state Epoxy last reported for this header (EpoxyVisibilityTracker states). */
    var visibilityState: Int = -1
        private set

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTextColor(ContextCompat.getColor(context, R.color.text_color_1))
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding / 2)
    }

    fun setTitle(title: CharSequence?) {
        text = title
    }

    fun onVisibilityStateChanged(state: Int) {
        visibilityState = state
    }
}
