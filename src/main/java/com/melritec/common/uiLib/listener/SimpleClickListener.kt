package com.melritec.common.uiLib.listener

/** A tap with nothing to tell but that it happened. */
fun interface SimpleClickListener {
    fun onClick()
}

/** The same listener under the name some screens use. */
typealias OnSimpleClickListener = SimpleClickListener
