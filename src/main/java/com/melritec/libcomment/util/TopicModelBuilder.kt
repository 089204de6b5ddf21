package com.melritec.libcomment.util

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.inter.VisibilityListener
import com.melritec.common.uiLib.epoxy.CommonSplitLineViewModel
import com.melritec.libcomment.ui.DetailTypeUtil

/** Rows of a stock's post list: each post through ArticleEpoxyHelper, split lines between them. */
object TopicModelBuilder {

    /** The post as one row; its ids start with the list's name and the stock (txtKey), so each list keeps its own. */
    @JvmStatic
    fun addArticle(controller: EpoxyController, article: Article, position: Int, listener: View.OnClickListener?, from: String,
                   txtKey: String, visibilityListener: VisibilityListener?) {
        controller.addArticle(
            viewIdPrefix = "$from-$txtKey-${article.id}",
            article = article,
            position = position,
            inDetailType = DetailTypeUtil.STOCK,
            clickListener = listener,
            visibleListener = visibilityListener
        )
    }

    /** A split line above the post at this position. */
    @JvmStatic
    fun addDivider(controller: EpoxyController, position: Int) {
        CommonSplitLineViewModel().id("topic_divider_$position").addTo(controller)
    }
}
