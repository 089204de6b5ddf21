package com.melritec.android.libui.drawer.teriary

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import com.melritec.trade.R

/**
 * A pane that slides up over a page and rests at one of its heights (DrawerState): closed, hover
 * (its top at topStateHover from the top), the higher hover (topStateHover2) or open. Its handle
 * on top closes it; listeners hear each change and whether the member made it.
 */
class HoverDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface OnStateChangeListener {
        fun onStateChanged(state: DrawerState, byUser: Boolean)
    }

    /** The pane may rise to its second hover height. */
    var enableHover2: Boolean = true

    /** The pane's top in the hover state, in px from the top; -1: 40% of the height. */
    var topStateHover: Int = -1
        get() = if (field >= 0) field else (height * HOVER_RATIO).toInt()

    /** The pane's top in the second hover state; -1: 20% of the height. */
    var topStateHover2: Int = -1
        get() = if (field >= 0) field else (height * HOVER_2_RATIO).toInt()

    var state: DrawerState = DrawerState.CLOSE
        private set

    private val listeners = ArrayList<OnStateChangeListener>()
    private val handle: View = View(context)
    private var handleAnimator: ObjectAnimator? = null

    init {
        handle.id = R.id.view_drawer_handle
        handle.setBackgroundResource(R.drawable.trade_drawer_handle)
        handle.setOnClickListener { setState(DrawerState.CLOSE, true) }
        val size = (36 * resources.displayMetrics.density).toInt()
        addView(handle, LayoutParams(size, size / 6, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        visibility = GONE
    }

    fun addStateChangeListener(listener: OnStateChangeListener) {
        listeners.add(listener)
    }

    /** The pane moves to [state] (the higher hover only when enabled). */
    fun changeTopState(state: DrawerState) {
        setState(if (state == DrawerState.HOVER_2 && !enableHover2) DrawerState.HOVER else state, false)
    }

    /** There is room for a hover: the page is taller than the hover's top. */
    fun shouldShowHover(): Boolean = height > 0 && topStateHover in 1 until height

    private fun setState(state: DrawerState, byUser: Boolean) {
        this.state = state
        visibility = if (state == DrawerState.CLOSE) GONE else VISIBLE
        // The tops come from the height, which a pane shown before its first layout has only once laid out.
        doOnLayout {
            val top = when (state) {
                DrawerState.CLOSE -> height
                DrawerState.HOVER -> topStateHover
                DrawerState.HOVER_2 -> topStateHover2
                DrawerState.OPEN -> 0
            }
            for (i in 0 until childCount) {
                getChildAt(i).translationY = top.toFloat()
            }
        }
        listeners.toList().forEach { it.onStateChanged(state, byUser) }
    }

    /** The handle pulses (a guide that the pane can be moved), or stops. */
    fun setHandleAnimating(animating: Boolean) {
        handleAnimator?.cancel()
        handleAnimator = null
        handle.alpha = 1f
        if (animating) {
            handleAnimator = ObjectAnimator.ofFloat(handle, "alpha", 1f, 0.3f).apply {
                duration = 400
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    fun isHandleAnimating(): Boolean = handleAnimator != null

    companion object {
        private const val HOVER_RATIO = 0.4f
        private const val HOVER_2_RATIO = 0.2f
    }
}
