package com.melritec.libcomment.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter

/**
 * The tab strip of a container page: one tab per page of the pager adapter (its page title); the
 * current tab is bold; tapping a tab tells the tab change listener its position.
 */
class ContainerTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var tabChangeListener: ((Int) -> Unit)? = null
    private var current = 0

    init {
        orientation = HORIZONTAL
    }

    fun setPagerAdapter(adapter: PagerAdapter?) {
        removeAllViews()
        adapter ?: return
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = adapter.getPageTitle(i)
            tab.gravity = Gravity.CENTER
            tab.setPadding(24, 12, 24, 12)
            tab.setOnClickListener {
                setCurrentItem(i)
                tabChangeListener?.invoke(i)
            }
            addView(tab)
        }
        setCurrentItem(current.coerceAtMost(childCount - 1).coerceAtLeast(0))
    }

    fun setCurrentItem(position: Int) {
        current = position
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.let {
                it.setTypeface(null, if (i == position) Typeface.BOLD else Typeface.NORMAL)
                it.isSelected = i == position
            }
        }
    }

    fun getCurrentItem(): Int = current

    fun setOnTabChangeListener(listener: ((Int) -> Unit)?) {
        tabChangeListener = listener
    }
}
