/*
 * Builds a row of two text views in code and fills them from the stored entity when afterPropsSet
 * runs. It also passes on-screen and off-screen changes to the listener. setLiveEntity must come
 * before afterPropsSet, which reads the stored entity.
 */
package com.melritec.libnews.uiLib

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.VisibilityState
import com.melritec.android.mdnews.export.entity.LiveEntity
import com.melritec.core.uitls.TimeZoneUtils
import com.melritec.libnews.R
import listener.CommonVisibleListener

/**
 * One live news line of a news page: its time, then its title (when it has one) or its text.
 * The visible listener hears when the line comes on screen and when it leaves.
 */
class LiveIndexItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val timeView = TextView(context)
    val contentView = TextView(context)
    private var liveEntity: LiveEntity? = null
    private var visibleListener: CommonVisibleListener<LiveEntity>? = null

    init {
        orientation = HORIZONTAL
        // This is 12dp in pixels: at density 2.0 it is 24 px on the sides and 12 px above and
        // below.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        timeView.setTextColor(ContextCompat.getColor(context, R.color.text_color_2))
        timeView.setPadding(0, 0, padding, 0)
        contentView.setTextColor(ContextCompat.getColor(context, R.color.text_color_1))
        contentView.maxLines = 2
        addView(timeView)
        addView(contentView)
    }

    fun setLiveEntity(liveEntity: LiveEntity?) {
        this.liveEntity = liveEntity
    }

    fun setItemClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
        // setOnClickListener makes the view clickable even for a null listener, so clickability is
        // set afterwards to match.
        isClickable = listener != null
    }

    fun setVisibleListener(listener: CommonVisibleListener<LiveEntity>?) {
        visibleListener = listener
    }

    fun afterPropsSet() {
        val live = liveEntity
        // published_at is in seconds and is turned into milliseconds, so 90 becomes 90000. A zero
        // or negative time, or no entity, leaves the time empty.
        timeView.text = if (live != null && live.published_at > 0) TimeZoneUtils.formatTime(live.published_at * 1000L) else ""
        // An empty or null title falls back to the text. With no entity, both lines are cleared.
        contentView.text = live?.title?.takeIf { it.isNotEmpty() } ?: live?.content
    }

    fun onVisibilityStateChanged(state: Int) {
        val live = liveEntity ?: return
        // Only the fully visible and invisible states are passed on. Other states, or no entity,
        // are ignored.
        when (state) {
            VisibilityState.VISIBLE -> visibleListener?.onVisibilityChanged(live, true)
            VisibilityState.INVISIBLE -> visibleListener?.onVisibilityChanged(live, false)
        }
    }
}
