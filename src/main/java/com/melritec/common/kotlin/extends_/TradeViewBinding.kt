package com.melritec.common.kotlin.extends_

import android.view.View
import kotlin.properties.ReadOnlyProperty

/**
 * A child view found by id on first read and kept; the view must be in the layout by then (a
 * missing id fails with the id's name).
 */
fun <T : View> View.idViewNotNull(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(id) ?: throw IllegalStateException("no view " + resources.getResourceEntryName(id))
}
