package drawable

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A solid rectangle of the colour resource with rounded corners: [radii] are the corner radii in
 * px (top-left, top-right, bottom-right, bottom-left; one value rounds all four).
 */
fun Context.roundRectDrawable(@ColorRes colorRes: Int, radii: FloatArray): Drawable {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(ContextCompat.getColor(this, colorRes))
    val corners = FloatArray(8)
    for (i in 0 until 4) {
        val r = if (radii.isEmpty()) 0f else radii[if (i < radii.size) i else radii.size - 1]
        corners[i * 2] = r
        corners[i * 2 + 1] = r
    }
    drawable.cornerRadii = corners
    return drawable
}
