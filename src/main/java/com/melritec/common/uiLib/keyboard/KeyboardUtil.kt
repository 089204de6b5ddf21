package com.melritec.common.uiLib.keyboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The deal form's number keyboard: a panel with a content row above the keys (the place-order
 * bar), shown for the field being typed in. Listeners hear when it comes up and goes down.
 */
class KeyboardUtil(context: Context) {
    private val keyboardView = KeyboardView(context)
    private val listeners = ArrayList<KeyboardListener>()
    private var root: View? = null

    fun getKeyboardView(): KeyboardView = keyboardView

    fun addListener(listener: KeyboardListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /** The screen's root the keyboard panel is shown over. */
    fun bindRoot(root: View?) {
        this.root = root
    }

    val isShowing: Boolean
        get() = keyboardView.visibility == View.VISIBLE && keyboardView.parent != null

    fun show() {
        val parent = root as? ViewGroup
        if (keyboardView.parent == null && parent != null) parent.addView(keyboardView)
        keyboardView.visibility = View.VISIBLE
        listeners.toList().forEach { it.onShow() }
    }

    fun hide(text: String) {
        keyboardView.visibility = View.GONE
        listeners.toList().forEach { it.onHide(text) }
    }

    /** The keyboard panel: its content row on top. */
    class KeyboardView(context: Context) : LinearLayout(context) {
        private var content: View? = null

        init {
            orientation = VERTICAL
            visibility = GONE
        }

        fun setContentLayout(view: View) {
            content?.let { removeView(it) }
            content = view
            addView(view, 0)
        }

        fun getContentLayout(): View? = content
    }
}
