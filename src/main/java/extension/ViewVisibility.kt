package extension

import android.view.View

/** Shows the view when visible, otherwise takes it out of the layout (GONE). */
fun visibleOrGone(view: View?, visible: Boolean) {
    view?.visibility = if (visible) View.VISIBLE else View.GONE
}
