package com.melritec.libcomment.util

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.share.ShareContent
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.common.dialog.CommonBaseShareDialog
import com.melritec.common.global.entity.Stock
import com.melritec.common.utils.ShareUtils
import com.melritec.core.uitls.ScreenUtils

/**
 * The share sheet of a news item or flash news: its title and text, with the stock it was read
 * under ("name (counter id)") when there is one. The share content carries the stock's id, name
 * and template.
 */
class ShareDialog : CommonBaseShareDialog<androidx.databinding.ViewDataBinding>() {
    private var host: FragmentActivity? = null
    var article: Article? = null
        private set
    var stock: Stock? = null
        private set

    override fun createPreview(context: Context): View {
        val padding = ScreenUtils.dp2px(16f)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            listOf(article?.title, LBTopicMakerEngine.stripHtml(article?.description_html), stock?.let { "${it.name} (${it.counter_id})" })
                .filter { !it.isNullOrEmpty() }
                .forEach { line -> addView(TextView(context).apply { text = line }) }
        }
    }

    /** Shows the sheet on the activity it was built for; nothing when that was not an activity. */
    fun show() {
        host?.let { show(it.supportFragmentManager) }
    }

    class Builder(private val context: Context?, private val article: Article?, private val stock: Stock?) {
        fun build(): ShareDialog {
            val content: ShareContent = ShareUtils.newShareContent().also { content ->
                content.title = article?.title
                content.text = LBTopicMakerEngine.stripHtml(article?.description_html)
                content.extraId = article?.id
                stock?.let {
                    content.counter_id = it.counter_id
                    content.stockName = it.name
                    content.stockTpl = it.tpl
                }
            }
            return ShareDialog().also { dialog ->
                dialog.host = context as? FragmentActivity
                dialog.article = article
                dialog.stock = stock
                dialog.setShareContent(content)
            }
        }
    }
}
