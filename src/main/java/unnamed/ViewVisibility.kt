package unnamed

import android.view.View

/** Shows the view, or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides this view together with the others (GONE). */
fun View.hideWith(vararg others: View) {
    visibility = View.GONE
    others.forEach { it.visibility = View.GONE }
}

/** Shows the view when the condition holds, else removes it from the layout (GONE). */
fun showIf(view: View, condition: Boolean) {
    view.visibility = if (condition) View.VISIBLE else View.GONE
}

/** Shows the view, or removes it from the layout (GONE). */
@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
