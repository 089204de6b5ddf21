@file:JvmName("ViewExtensions")

package com.melritec.common.kotlin.expansion

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Sets drawable, sized width x height px, as the text's compound drawable at position (1 left, 2 top,
 * 3 right, 4 bottom; the other sides are cleared), padding px away from the text.
 */
fun applyDrawable(view: TextView, drawable: Drawable?, width: Int, height: Int, padding: Int, position: Int) {
    drawable?.setBounds(0, 0, width, height)
    val drawables = arrayOfNulls<Drawable>(4)
    drawables[(position - 1).coerceIn(0, 3)] = drawable
    view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    view.compoundDrawablePadding = padding
}
