/*
 * Builds a tip fragment in code from values stored by chained builder methods, each returning the
 * same instance through apply. onCreateView turns them into a vertical column of text views when
 * the view is made, so they must be set before show(). Title, content and linked text each appear
 * only when non-empty, while the button row is always added.
 */
package com.melritec.common.uiLib.dialog

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.melritec.core.uitls.ScreenUtils

/**
 * A bottom tip: title, content, an optional linked text under it (contentSpannable) and one
 * confirm button. The button runs onConfirm and closes the tip.
 */
class BottomTipDialog : DialogFragment() {
    private var titleText: CharSequence? = null
    private var contentText: CharSequence? = null
    private var spannable: CharSequence? = null
    private var buttonText: CharSequence? = null
    private var confirm: (() -> Unit)? = null

    fun title(title: CharSequence?) = apply { titleText = title }

    fun content(content: CharSequence?) = apply { contentText = content }

    fun contentSpannable(content: CharSequence?) = apply { spannable = content }

    fun button(text: CharSequence?) = apply { buttonText = text }

    fun onConfirm(action: () -> Unit) = apply { confirm = action }

    fun show(activity: Activity) {
        // Anything other than a FragmentActivity returns silently without showing anything.
        val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        show(manager, "BottomTipDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp as pixels, used for the column's padding and for the button's.
        val padding = ScreenUtils.dp2px(16f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        listOf(titleText, contentText).forEach { text ->
            if (!text.isNullOrEmpty()) root.addView(TextView(context).apply { this.text = text })
        }
        if (!spannable.isNullOrEmpty()) {
            root.addView(TextView(context).apply {
                text = spannable
                movementMethod = LinkMovementMethod.getInstance()
            })
        }
        // The button row is added even when buttonText is null; it then shows no text but still
        // responds to taps.
        root.addView(TextView(context).apply {
            text = buttonText
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                // The action runs first, and the tip closes afterwards whether or not an action
                // was set.
                confirm?.invoke()
                dismissAllowingStateLoss()
            }
        })
        return root
    }
}
