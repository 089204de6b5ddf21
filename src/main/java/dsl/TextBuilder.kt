package dsl

import android.view.Gravity
import android.widget.TextView

/**
 * Describes one text cell of a list row: its text, a label (content description), its width in
 * dp, colour and gravity; applyTo puts them on a TextView.
 */
class TextBuilder {
    var text: String? = null
        private set
    var label: String? = null
        private set
    var size: Int = 0
        private set
    var color: Int? = null
        private set
    var gravity: Int = Gravity.START or Gravity.CENTER_VERTICAL
        private set

    fun setText(text: String?) {
        this.text = text
    }

    fun setLabel(label: String?) {
        this.label = label
    }

    fun setSize(sizeDp: Int) {
        size = sizeDp
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun applyTo(view: TextView) {
        view.text = text ?: ""
        view.contentDescription = label
        color?.let { view.setTextColor(it) }
        view.gravity = gravity
        if (size > 0) {
            val lp = view.layoutParams
            val px = (size * view.resources.displayMetrics.density).toInt()
            if (lp != null) {
                lp.width = px
                view.layoutParams = lp
            } else {
                view.width = px
            }
        }
    }
}
