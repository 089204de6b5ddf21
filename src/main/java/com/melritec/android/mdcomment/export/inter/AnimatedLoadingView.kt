/*
 * Single-method contract for views that can switch a loading animation on or off.
 */
package com.melritec.android.mdcomment.export.inter

interface AnimatedLoadingView {
    fun setShowAnimation(showAnimation: Boolean)
}
