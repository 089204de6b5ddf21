package com.melritec.common.kotlin.extends_

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.TextView
import androidx.annotation.ColorRes

/** Gives the drawable a fixed size (its intrinsic size becomes width x height, rounded). */
fun Drawable.setSize(width: Float, height: Float) {
    setBounds(0, 0, width.toInt(), height.toInt())
}

/** An anti-aliased fill paint in the skin colour frameColor. */
fun Paint.setupPaint(@ColorRes frameColor: Int): Paint {
    isAntiAlias = true
    style = Paint.Style.FILL
    color = ColorHelper.getColor(frameColor)
    return this
}

/** Runs block between save and restore, so it cannot leave the canvas changed. */
inline fun Canvas.withCanvas(block: Canvas.() -> Unit) {
    val count = save()
    try {
        block()
    } finally {
        restoreToCount(count)
    }
}

/** Logs message under this text as tag (debug level). */
fun String.log(message: String) {
    Log.d(this, message)
}

/** Makes this list hold exactly items, in their order. */
fun <T> MutableList<T>.replaceAll(items: Collection<T>) {
    if (items === this) return
    clear()
    addAll(items)
}

/**
 * Sets drawable, sized width x height, as the text's compound drawable at position: 1 left, 2 top,
 * 3 right (the default), 4 bottom; the others are cleared.
 */
fun TextView.setDrawables(drawable: Drawable?, width: Float, height: Float, position: Int = 3) {
    drawable?.setBounds(0, 0, width.toInt(), height.toInt())
    val drawables = arrayOfNulls<Drawable>(4)
    drawables[(position - 1).coerceIn(0, 3)] = drawable
    setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
}
