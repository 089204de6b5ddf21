/*
 * Builds the share sheet for a post. newInstance keeps the article for the preview and fills the
 * share content's title from it when the caller gave none. The preview shows the title over the
 * description with its HTML stripped.
 */
package com.melritec.libcomment.ui.postershare.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.share.ShareContent
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.common.dialog.CommonBaseShareDialog
import com.melritec.libcomment.util.LBTopicMakerEngine

/** Share sheet of a post's card: its title and the start of its text. */
class ShareCardThirdDialog : CommonBaseShareDialog<androidx.databinding.ViewDataBinding>() {
    var article: Article? = null
        private set

    /**
     * take applies to the stripped text, so a 300-character result shows only its first 120
     * characters.
     */
    override fun createPreview(context: Context): View =
        shareCard(context, article?.title, LBTopicMakerEngine.stripHtml(article?.description_html).take(PREVIEW_LENGTH))

    companion object {
        const val PREVIEW_LENGTH = 120

        @JvmStatic
        fun newInstance(content: ShareContent?, article: Article): ShareCardThirdDialog =
            ShareCardThirdDialog().also { dialog ->
                dialog.article = article
                content?.title = content?.title ?: article.title
                dialog.arguments = Bundle().apply { putSerializable(KEY_CONTENT, content) }
            }
    }
}
