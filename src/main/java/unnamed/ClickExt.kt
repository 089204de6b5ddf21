package unnamed

import android.os.SystemClock
import android.view.View

/** Taps closer than this to the previous handled tap of the same view are dropped. */
private const val CLICK_INTERVAL_MS = 500L

/**
 * A click listener that runs block only for the first of quick repeated taps (a second tap within
 * 500 ms of the last handled one is ignored).
 */
fun View.onSingleClick(block: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= CLICK_INTERVAL_MS) {
            last = now
            block(view)
        }
    }
}
