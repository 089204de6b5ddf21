package unnamed

import android.view.View

/** VISIBLE when [visible], else GONE. */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** GONE; nothing for a missing view. */
fun View?.hide() {
    this?.visibility = View.GONE
}

/** VISIBLE; nothing for a missing view. */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

/** VISIBLE. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** GONE. */
fun View.gone() {
    visibility = View.GONE
}
