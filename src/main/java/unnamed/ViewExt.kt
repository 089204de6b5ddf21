package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import com.melritec.common.kotlin.extends_.ColorHelper

/** Detaches the view from its old parent so it can be shown again (a fragment re-creating its view). */
fun View.refreshView() {
    (parent as? ViewGroup)?.removeView(this)
}

/** A rounded rectangle background of radius px in the skin colour. */
fun View.setRoundedBackground(radius: Float, @ColorRes colorRes: Int) {
    background = GradientDrawable().apply {
        cornerRadius = radius
        setColor(ColorHelper.getColor(colorRes))
    }
}
