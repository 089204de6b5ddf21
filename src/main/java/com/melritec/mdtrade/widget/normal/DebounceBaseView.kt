package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the deal screen's views: a vertical LinearLayout that can run an action once after a
 * burst of requests (postDebounced, keyed by a tag), and that tells its subclass when its layout
 * has changed size (onLayoutRefresh) or the skin was applied again (applySkin).
 */
abstract class DebounceBaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) :
    LinearLayout(context, attrs, if (defStyle > 0) defStyle else 0) {

    private val pending = HashMap<Int, Runnable>()
    private val layoutRefresh = Runnable { onLayoutRefresh() }

    init {
        orientation = VERTICAL
    }

    /** Runs [action] delayMs after the last call with the same tag; earlier calls are dropped. */
    fun postDebounced(tag: Int, delayMs: Long, action: () -> Unit) {
        pending.remove(tag)?.let { removeCallbacks(it) }
        val runnable = Runnable {
            pending.remove(tag)
            action()
        }
        pending[tag] = runnable
        postDelayed(runnable, delayMs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            removeCallbacks(layoutRefresh)
            post(layoutRefresh)
        }
    }

    /** The view's bounds changed; subclasses re-place what depends on them. */
    open fun onLayoutRefresh() {}

    /** The skin changed; subclasses re-apply their colours and states. */
    open fun applySkin() {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pending.values.forEach { removeCallbacks(it) }
        pending.clear()
        removeCallbacks(layoutRefresh)
    }
}
