/*
 * Contract for a view that takes an Article and a click-tracking listener, and renders them
 * through bind.
 */
package com.melritec.android.mdcomment.export.inter

import android.view.View
import com.melritec.android.mdcomment.export.entity.Article

interface ArticleItemView {
    fun bind()

    fun setArticleData(article: Article)

    fun setItemClickTrackListener(itemClickListener: View.OnClickListener)
}
