package com.melritec.wealth.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.HorizontalScrollView
import kotlin.jvm.internal.Ref

/**
 * Animator listener for the scroll hint. When the animation ends, it cancels the animator held in
 * the shared reference, snaps the scroll view fully to its left edge and then runs the optional
 * end callback. Start, repeat and cancel do nothing.
 */
class ScrollAnimatorListener(
    private val animatorRef: Ref.ObjectRef<ValueAnimator?>,
    private val scrollView: HorizontalScrollView,
    private val onScrollEnd: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) { animatorRef.element?.cancel(); scrollView.fullScroll(View.FOCUS_LEFT); onScrollEnd?.invoke() }
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
