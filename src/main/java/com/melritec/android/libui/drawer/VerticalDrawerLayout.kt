package com.melritec.android.libui.drawer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A drawer that slides up over the page from its bottom edge: its child is the drawer's content,
 * which opens and closes its panel as the listeners hear open() and close().
 */
class VerticalDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface DrawerListener {
        fun onOpen()
        fun onClose()
    }

    private val listeners = ArrayList<DrawerListener>()

    var isOpened = false
        private set

    fun addDrawerListener(listener: DrawerListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeDrawerListener(listener: DrawerListener) {
        listeners.remove(listener)
    }

    fun open() {
        if (isOpened) return
        isOpened = true
        listeners.toList().forEach { it.onOpen() }
    }

    fun close() {
        if (!isOpened) return
        isOpened = false
        listeners.toList().forEach { it.onClose() }
    }

    fun toggle() = if (isOpened) close() else open()
}
