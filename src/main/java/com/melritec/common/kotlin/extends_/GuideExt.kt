package com.melritec.common.kotlin.extends_

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.AppContext
import com.melritec.core.image.ImageLoader

/** Px of this many dp. */
fun dp(value: Number): Float = DimensionHelper.dp(value)

/** Loads the picture at url into the view; a null or empty url clears it. */
fun ImageView.loadImage(url: String?) {
    if (url.isNullOrEmpty()) {
        setImageDrawable(null)
    } else {
        ImageLoader.load(this, url)
    }
}

/** The app's resources read from anywhere (the application context). */
object ResourceExtensions {
    @JvmStatic
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(AppContext.getContext(), colorRes)
}

/** Replaces the list's items with these (same as replaceAll). */
fun <T> MutableList<T>.replaceItems(items: Collection<T>) = replaceAll(items)

/** The app's string of this resource. */
fun resString(stringRes: Int): String = AppContext.getContext().getString(stringRes)

/** A copy of the drawable tinted with the colour resource (the original is left as it is). */
fun android.graphics.drawable.Drawable.tint(colorRes: Int): android.graphics.drawable.Drawable {
    val copy = androidx.core.graphics.drawable.DrawableCompat.wrap(constantState?.newDrawable()?.mutate() ?: mutate())
    androidx.core.graphics.drawable.DrawableCompat.setTint(copy, ContextCompat.getColor(AppContext.getContext(), colorRes))
    return copy
}
