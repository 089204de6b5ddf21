package com.melritec.android.libui.guideview

import android.view.View

/**
 * Sets up one coach mark: the view it points at, the pieces shown next to it and how it behaves,
 * then build() gives the [GuideItem] to show.
 */
class GuideBuilder {

    /** Told when the guide appears and when it goes away (once each). */
    interface GuideListener {
        fun onShown()
        fun onDismiss()
    }

    internal var targetView: View? = null
    internal var duration: Long = 0
    internal var layoutId: Int = 0
    internal var dismissOnTouch = false
    internal var horizontalPadding = 0
    internal var verticalPadding = 0
    internal var strokeWidth = 0
    internal val components = mutableListOf<Component>()
    internal var listener: GuideListener? = null
    private var built = false

    fun setTargetView(view: View): GuideBuilder = apply { targetView = view }

    /** Fade-in time of the guide, in ms. */
    fun setDuration(duration: Int): GuideBuilder = apply { this.duration = duration.toLong() }

    /** The layout of the pieces' bubble (0: each piece's own). */
    fun setLayout(layoutId: Int): GuideBuilder = apply { this.layoutId = layoutId }

    /** A touch anywhere on the guide closes it. */
    fun setDismissOnTouch(dismiss: Boolean): GuideBuilder = apply { dismissOnTouch = dismiss }

    /** Room in px left around the target's highlight, left and right. */
    fun setHorizontalPadding(padding: Int): GuideBuilder = apply { horizontalPadding = padding }

    /** Room in px left around the target's highlight, above and below. */
    fun setVerticalPadding(padding: Int): GuideBuilder = apply { verticalPadding = padding }

    /** Width in px of the line drawn round the highlight (0: none). */
    fun setStrokeWidth(width: Int): GuideBuilder = apply { strokeWidth = width }

    fun addComponent(component: Component): GuideBuilder = apply { components.add(component) }

    fun setStateListener(listener: GuideListener?): GuideBuilder = apply { this.listener = listener }

    /** The guide; a builder makes one guide only. */
    fun build(): GuideItem {
        check(!built) { "A GuideBuilder builds one guide" }
        checkNotNull(targetView) { "setTargetView first" }
        built = true
        return GuideItem(this)
    }
}
