/*
 * Small view helpers for the deal screens: showing or hiding the hosting activity's progress
 * indicator, swapping two sibling views, and checking whether any input view holds a value.
 */
package com.melritec.mdtrade.utils

import android.view.View
import android.view.ViewGroup
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.common.base.FBaseActivity
import com.melritec.mdtrade.widget.normal.DealBaseInputView

fun showProgress(view: View?) {
    // Does nothing when the view is null or its context is not an FBaseActivity.
    val context = view?.context
    if (context is FBaseActivity<*>) {
        context.showProgress()
    }
}

fun hideProgress(view: View?) {
    val context = view?.context
    if (context is FBaseActivity<*>) {
        context.dismissProgress()
    }
}

// Swaps the positions of two views that share the same parent.
fun swapViewOrder(first: View, second: View) {
    val parent = first.parent as? ViewGroup ?: return
    if (second.parent != parent) return

    val firstIndex = parent.indexOfChild(first)
    val secondIndex = parent.indexOfChild(second)
    if (firstIndex == secondIndex) return

    val min = minOf(firstIndex, secondIndex)
    val max = maxOf(firstIndex, secondIndex)
    val minView = if (firstIndex < secondIndex) second else first
    val maxView = if (firstIndex < secondIndex) first else second

    // Both views are removed before re-adding, and the lower index is filled first so the higher
    // index is still in range; e.g. children [a,F,b,S] with F at 1 and S at 3 become [a,S,b,F].
    parent.removeView(first)
    parent.removeView(second)
    parent.addView(minView, min)
    parent.addView(maxView, max)
}

fun anyInputViewFilled(vararg views: DealBaseInputView): Boolean {
    return views.any { it.isFilled() }
}

fun anyInputViewFilledOrHasText(vararg views: DealBaseInputView): Boolean {
    return views.any { it.isFilled() || DealUtils.hasText(it.inputEt.text.toString()) }
}
