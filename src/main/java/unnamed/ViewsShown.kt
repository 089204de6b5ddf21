package unnamed

import android.view.View

/** Shows every given view (VISIBLE); missing views are skipped. */
fun show(vararg views: View?) {
    views.forEach { it?.visibility = View.VISIBLE }
}

/** Hides every given view (GONE); missing views are skipped. */
fun hide(vararg views: View?) {
    views.forEach { it?.visibility = View.GONE }
}
