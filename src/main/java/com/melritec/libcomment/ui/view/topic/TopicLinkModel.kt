/*
 * Epoxy model for a post's link card whose view is built in code, not inflated. bind fills the
 * title and host lines, falls back to the target's title, and routes the URL on tap; unbind
 * removes the tap, and equals limits rebinds to changes in four fields.
 */
package com.melritec.libcomment.ui.view.topic

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.melritec.android.mdcomment.export.entity.TopicLinkInfo
import com.melritec.android.mdcomment.export.entity.TopicTarget
import com.melritec.common.router.UrlRouter

/**
 * A post's link card: the link's title and its site (host), else the title of what the post points
 * at (a news item, event or course). A tap opens the link through the app's router.
 */
class TopicLinkModel : EpoxyModel<TopicLinkModel.TopicLinkView>() {
    private var topicTarget: TopicTarget? = null
    private var linkInfo: TopicLinkInfo? = null

    /**
     * Epoxy turns the key into the model id, so it must be unique and stable in the list.
     */
    fun setKey(key: CharSequence?): TopicLinkModel = apply { id(key) }

    fun setTopicTarget(target: TopicTarget?): TopicLinkModel = apply {
        // onMutation comes before each change so Epoxy can refuse edits to a model a controller
        // has already taken.
        onMutation()
        topicTarget = target
    }

    fun setLinkInfo(info: TopicLinkInfo?): TopicLinkModel = apply {
        onMutation()
        linkInfo = info
    }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): TopicLinkView = TopicLinkView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: TopicLinkView) {
        val url = linkInfo?.url
        view.titleView.text = linkInfo?.title ?: topicTarget?.title ?: ""
        // A URL without a scheme has no host, so the site line is then empty.
        view.siteView.text = url?.let { Uri.parse(it).host } ?: ""
        view.setOnClickListener(if (url.isNullOrEmpty()) null else { v -> UrlRouter.route(v.context, url) })
    }

    /**
     * Clearing the listener keeps a recycled view from routing to the previous card's URL.
     */
    override fun unbind(view: TopicLinkView) {
        view.setOnClickListener(null)
    }

    /**
     * Only the target's id and title and the link's URL and title count, so other changes in those
     * objects do not rebind; hashCode hashes the same four values.
     */
    override fun equals(other: Any?): Boolean = other is TopicLinkModel && super.equals(other) &&
        topicTarget?.id == other.topicTarget?.id && topicTarget?.title == other.topicTarget?.title &&
        linkInfo?.url == other.linkInfo?.url && linkInfo?.title == other.linkInfo?.title

    override fun hashCode(): Int = listOf(super.hashCode(), topicTarget?.id, topicTarget?.title, linkInfo?.url, linkInfo?.title).hashCode()

    class TopicLinkView(context: Context) : LinearLayout(context) {
        val titleView = TextView(context)
        val siteView = TextView(context)

        init {
            orientation = VERTICAL
            addView(titleView)
            addView(siteView)
        }
    }
}
