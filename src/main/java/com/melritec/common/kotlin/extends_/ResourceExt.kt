package com.melritec.common.kotlin.extends_

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.AppContext

/** The app's drawable of a resource id; null for 0. */
fun getResDrawable(@DrawableRes drawableRes: Int): Drawable? =
    if (drawableRes == 0) null else ContextCompat.getDrawable(AppContext.getContext(), drawableRes)

/** A tinted copy of the drawable in the colour of colorRes (the original is left as it is). */
fun tintDrawable(drawable: Drawable?, @ColorRes colorRes: Int): Drawable? {
    if (drawable == null) return null
    val copy = drawable.constantState?.newDrawable()?.mutate() ?: drawable.mutate()
    val wrapped = DrawableCompat.wrap(copy)
    DrawableCompat.setTint(wrapped, ContextCompat.getColor(AppContext.getContext(), colorRes))
    return wrapped
}

/** Adds the items when there are any; clearFirst empties the list before. */
fun <T> MutableList<T>.addAllNullable(items: Collection<T>?, clearFirst: Boolean) {
    if (clearFirst) clear()
    if (!items.isNullOrEmpty()) addAll(items)
}
