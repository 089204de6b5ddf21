package com.melritec.common.kotlin.extends_

import android.view.View

/** Views looked up on first use (after the layout is inflated into the root). */
object ViewExt {
    fun <T : View> lazyView(root: View, id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { root.findViewById<T>(id) }

    /** The root's child view with this id, of the declared type, looked up on first use. */
    fun <T : View> bindView(root: View, id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { root.findViewById<T>(id) }
}

/** The child view with this id, looked up on first use. */
fun <T : View> View.bindView(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

/** This many dp in pixels. */
fun Number.dpToPx(): Float = DimensionHelper.dp(this)
