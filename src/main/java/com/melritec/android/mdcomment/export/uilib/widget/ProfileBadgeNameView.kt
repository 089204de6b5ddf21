package com.melritec.android.mdcomment.export.uilib.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.common.global.entity.BadgeItem
import com.melritec.common.global.entity.User

/**
 * The badges a member wears, in a row next to their name: as many as fit in the width given, each a
 * small label with the badge's name on the given background colour (the member is the badges' wearer).
 */
class ProfileBadgeNameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Shows the badges that fit in maxWidth pixels (none when it is 0 or less); bgColorRes colours each label. */
    fun setBadges(badges: List<BadgeItem>?, user: User?, maxWidth: Int, bgColorRes: Int) {
        removeAllViews()
        var used = 0
        val gap = (4 * resources.displayMetrics.density).toInt()
        for (badge in badges.orEmpty()) {
            val label = TextView(context).apply {
                text = badge.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                setPadding(gap, 0, gap, 0)
                setBackgroundColor(ContextCompat.getColor(context, bgColorRes))
            }
            label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val width = label.measuredWidth + if (childCount > 0) gap else 0
            if (used + width > maxWidth) break
            used += width
            addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                if (childCount > 0) marginStart = gap
            })
        }
    }
}
