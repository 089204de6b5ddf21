/*
 * Turns Epoxy visibility state codes into a boolean callback for an article, and logs each
 * transition with the article title.
 */
package com.melritec.android.mdcomment.export.inter

import com.airbnb.epoxy.VisibilityState
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.core.uitls.LogUtils

abstract class VisibilityListener {

    /**
     * Only VISIBLE and INVISIBLE are handled; any other state code produces no log and no
     * callback.
     */
    fun dispatchVisibility(position: Int?, article: Article, visibilityState: Int) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> {
                LogUtils.log("IVisibleListener VISIBLE", article.title)
                onVisibilityChanged(position, article, visible = true)
            }
            VisibilityState.INVISIBLE -> {
                LogUtils.log("IVisibleListener INVISIBLE", article.title)
                onVisibilityChanged(position, article, visible = false)
            }
        }
    }

    /**
     * Receives the position unchanged, which may be null. visible is true for VISIBLE and false
     * for INVISIBLE.
     */
    abstract fun onVisibilityChanged(position: Int?, article: Article, visible: Boolean)
}
