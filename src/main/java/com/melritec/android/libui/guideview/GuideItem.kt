package com.melritec.android.libui.guideview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * One coach mark on screen: the window is dimmed except round the target, and the pieces sit
 * below it. show() puts it over the activity, dismiss() takes it away; the listener hears both.
 */
class GuideItem internal constructor(private val builder: GuideBuilder) {

    private var mask: MaskView? = null
    private var dismissed = false

    val isShowing: Boolean get() = mask?.parent != null

    fun show(activity: Activity) {
        if (mask != null || dismissed || activity.isFinishing) return
        val target = builder.targetView ?: return
        val decor = activity.window.decorView as ViewGroup
        val origin = IntArray(2)
        decor.getLocationInWindow(origin)
        val rect = GuideUtils.computeRect(target, origin[0], origin[1])
        rect.inset(-builder.horizontalPadding, -builder.verticalPadding)
        val view = MaskView(activity, rect, builder.strokeWidth)
        val inflater = LayoutInflater.from(activity)
        for (component in builder.components) {
            val piece = component.getView(inflater, rect)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = rect.bottom + component.getMargin()
            if (component.getAlignment() == ALIGN_END) {
                params.gravity = android.view.Gravity.END or android.view.Gravity.TOP
                params.rightMargin = (decor.width - rect.right).coerceAtLeast(0)
            } else {
                params.leftMargin = rect.left.coerceAtLeast(0)
            }
            view.addView(piece, params)
        }
        if (builder.dismissOnTouch) {
            view.setOnClickListener { dismiss() }
        }
        decor.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (builder.duration > 0) {
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(builder.duration).start()
        }
        mask = view
        builder.listener?.onShown()
    }

    fun dismiss() {
        if (dismissed) return
        dismissed = true
        val view = mask ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        mask = null
        builder.listener?.onDismiss()
    }

    /** Dims everything but [hole]; takes every touch so nothing under the guide is pressed. */
    @SuppressLint("ViewConstructor")
    private class MaskView(context: Context, private val hole: Rect, private val stroke: Int) : FrameLayout(context) {
        private val dim = Paint().apply { color = DIM_COLOR }
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = stroke.toFloat()
        }

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            isClickable = true
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dim)
            canvas.drawRoundRect(RectF(hole), CORNER, CORNER, clear)
            if (stroke > 0) canvas.drawRoundRect(RectF(hole), CORNER, CORNER, line)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            super.onTouchEvent(event)
            return true
        }
    }

    companion object {
        const val ALIGN_START = 0
        const val ALIGN_END = 1
        private const val DIM_COLOR = 0x99000000.toInt()
        private const val CORNER = 8f
    }
}
