/*
 * Contract for a scrollable, animated list view that also stores an integer attitude, with named
 * state codes in its companion.
 */
package com.melritec.android.mdcomment.export.inter

interface AttitudeView : ScrollableListView, AnimatedLoadingView {
    fun getAttitude(): Int

    fun setAttitude(attitude: Int)

    companion object Constants {
        const val STATE_NONE = 0
        const val STATE_LIKE = 1
        const val STATE_DISLIKE = 2
        const val STATE_LOADING = 3
        const val STATE_ERROR = 4
    }


}
