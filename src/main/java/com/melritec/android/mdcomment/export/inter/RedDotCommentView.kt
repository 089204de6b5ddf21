/*
 * Contract for a red-dot view with three state codes in its companion, a popular flag, refresh and
 * stop control, and a hot-dot listener.
 */
package com.melritec.android.mdcomment.export.inter

interface RedDotCommentView {
    companion object Constants {
        const val RED_DOT_STATE_NONE = 0
        const val RED_DOT_STATE_SHOW = 1
        const val RED_DOT_STATE_HOT = 2
    }

    fun setPopular(popular: Boolean)

    fun refresh()

    fun stop()

    fun setHotRedDotListener(hotRedDotListener: HotRedDotListener)
}
