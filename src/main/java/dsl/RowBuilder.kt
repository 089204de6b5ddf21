package dsl

import android.view.View

/** Describes a list row's size: its width in dp; applyTo sets it on the row's view. */
class RowBuilder {
    var width: Int = 0
        private set

    fun setWidth(widthDp: Int) {
        width = widthDp
    }

    fun applyTo(view: View) {
        if (width <= 0) return
        val px = (width * view.resources.displayMetrics.density).toInt()
        val lp = view.layoutParams
        if (lp != null) {
            lp.width = px
            view.layoutParams = lp
        } else {
            view.minimumWidth = px
        }
    }
}
