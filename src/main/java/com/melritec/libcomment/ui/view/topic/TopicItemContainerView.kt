package com.melritec.libcomment.ui.view.topic

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One post of a list as a single row: its parts (header, text, pictures, links, stocks, action bar)
 * stacked top to bottom. A tap anywhere on the post that no part takes opens it (the container's
 * click listener; ArticleShareHelper.clickTopicContainer passes a part's tap on to it).
 */
class TopicItemContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
