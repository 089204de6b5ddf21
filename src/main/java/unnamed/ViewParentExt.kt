package unnamed

import android.view.View
import android.view.ViewGroup

/** VISIBLE when show, else GONE. */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Takes the view out of its parent, so that it can be added somewhere else. */
fun View.detachFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
