/*
 * Contract for a comment page that takes an integer type, with MODE_ codes, and can refresh or
 * stop.
 */
package com.melritec.android.mdcomment.export.inter

interface CommentPageView {
    companion object Constants {
        const val MODE_NONE = 0
        const val MODE_SHOW = 1
    }

    fun setType(type: Int)

    fun refresh()

    fun stop()
}
