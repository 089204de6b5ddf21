package com.melritec.libcomment.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.libcomment.R

/**
 * The latest / hot switch of a topic list: type 0 = latest first, 1 = hot (popular) first.
 * Choosing the other type tells the switch change listener; choosing the current one does nothing.
 */
class ContainerSortSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: ((Int) -> Unit)? = null
    private val latest = TextView(context)
    private val hot = TextView(context)
    var type = 0
        private set

    init {
        orientation = HORIZONTAL
        latest.id = R.id.sort_latest
        latest.setText(R.string.comment_sort_latest)
        hot.id = R.id.sort_hot
        hot.setText(R.string.comment_sort_hot)
        for (v in listOf(latest, hot)) {
            v.gravity = Gravity.CENTER
            addView(v, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        latest.setOnClickListener { select(0) }
        hot.setOnClickListener { select(1) }
        latest.isSelected = true
    }

    fun select(type: Int) {
        if (this.type == type) return
        this.type = type
        latest.isSelected = type == 0
        hot.isSelected = type == 1
        listener?.invoke(type)
    }

    fun setOnSwitchChangeListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }
}
