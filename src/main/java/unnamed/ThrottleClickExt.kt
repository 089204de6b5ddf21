package unnamed

import android.os.SystemClock
import android.view.View

/** A click listener that ignores taps within interval ms of the last one it let through. */
fun View.onThrottleClick(interval: Long = 500L, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            block(view)
        }
    }
}
