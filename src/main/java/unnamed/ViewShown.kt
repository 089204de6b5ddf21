package unnamed

import android.view.View

/** Shows the view (VISIBLE) or takes it out of the layout (GONE); a null view is left alone. */
fun setShown(view: View?, shown: Boolean) {
    view ?: return
    view.visibility = if (shown) View.VISIBLE else View.GONE
}

/** Whether the view is shown: true = VISIBLE, false = GONE. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
