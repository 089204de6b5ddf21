package com.melritec.common.uiLib.keyboard

/** The deal keyboard came up, or went down with the text of the field it served. */
interface KeyboardListener {
    fun onShow()
    fun onHide(text: String)
}
