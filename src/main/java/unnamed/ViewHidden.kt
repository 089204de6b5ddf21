package unnamed

import android.view.View

/** Hides the view (GONE) or shows it again. */
fun View.setHidden(hidden: Boolean) {
    visibility = if (hidden) View.GONE else View.VISIBLE
}
