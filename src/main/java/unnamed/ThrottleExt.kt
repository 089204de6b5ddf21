package unnamed

import android.os.SystemClock
import android.view.View

/** Taps within this long of the last handled tap of the view are dropped. */
private const val THROTTLE_MS = 500L

private fun View.throttled(block: (View) -> Unit): View.OnClickListener {
    var last = 0L
    return View.OnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= THROTTLE_MS) {
            last = now
            block(view)
        }
    }
}

/** A tap listener that ignores quick repeated taps (within 500 ms of the last handled one). */
fun View.setDebounceClick(block: (View) -> Unit) {
    setOnClickListener(throttled(block))
}

/** Same as setDebounceClick: the first of quick repeated taps is handled. */
fun View.setThrottleClickListener(block: (View) -> Unit) {
    setOnClickListener(throttled(block))
}

/** Shown when visible, else gone. */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
