package com.melritec.market.mvp.ui.utils

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melritec.market.R

/**
 * A coach mark over a screen: the options say which view it points at and the tip's layout, icon,
 * text and button; the tip shows over the whole screen until its button (or the dimmed area) is
 * tapped, then onClick runs.
 */
object GuideHelper {

    class GuideOptions {
        var target: View? = null
        var radius: Int = 0
        var padding: Int = 0
        /** The highlight's shape: 0 none, 1 circle, 2 rectangle. */
        var shape: Int = 0
        /** How far (px) the tip sits from the target. */
        var offset: Int = 0
        var layout: Int = R.layout.common_new_view_guide
        var tipGravity: Int = Gravity.START
        var icon: Int = 0
        var desc: String? = null
        var cancelText: String? = null
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var descSize: Int = 0
        var descGravity: Int = Gravity.START
        var clickSpace: Int = 0
        var onClick: (() -> Unit)? = null
    }

    /** Shows the guide over the activity; returns the overlay (removed when dismissed). */
    @JvmStatic
    fun showGuide(activity: FragmentActivity, setup: GuideOptions.() -> Unit): View {
        val options = GuideOptions().apply(setup)
        val decor = activity.window.decorView as ViewGroup
        val overlay = FrameLayout(activity)
        overlay.setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        val tip = LayoutInflater.from(activity).inflate(options.layout, overlay, false)
        tip.findViewById<TextView>(R.id.tv_guide_desc)?.let { desc ->
            desc.text = options.desc
            if (options.descSize > 0) desc.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, options.descSize.toFloat())
            desc.gravity = options.descGravity
        }
        tip.findViewById<ImageView>(R.id.iv_guide_icon)?.let { icon ->
            if (options.icon != 0) icon.setImageResource(options.icon) else icon.visibility = View.GONE
        }
        val lp = FrameLayout.LayoutParams(options.width, ViewGroup.LayoutParams.WRAP_CONTENT, options.tipGravity or Gravity.TOP)
        options.target?.let { target ->
            val location = IntArray(2)
            target.getLocationInWindow(location)
            lp.topMargin = (location[1] - options.offset).coerceAtLeast(0)
        }
        overlay.addView(tip, lp)
        val dismiss = View.OnClickListener {
            decor.removeView(overlay)
            options.onClick?.invoke()
        }
        tip.findViewById<TextView>(R.id.tv_guide_cancel)?.let { cancel ->
            cancel.text = options.cancelText
            cancel.setOnClickListener(dismiss)
        }
        overlay.setOnClickListener(dismiss)
        decor.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return overlay
    }
}
