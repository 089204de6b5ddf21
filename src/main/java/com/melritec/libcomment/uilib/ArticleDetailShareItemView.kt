package com.melritec.libcomment.uilib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.core.uitls.BitmapUtils
import com.melritec.core.uitls.TimeZoneUtils
import com.melritec.libcomment.util.LBTopicMakerEngine
import x3.ShareArticle

/**
 * A post's share card: the author (an avatar mark when showAvatar, and the name), the title, the
 * post's text (HTML stripped) and its publish time, on white; toBitmap draws the card at a width
 * for the share sheet.
 */
class ArticleDetailShareItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var article: ShareArticle? = null
    var showAvatar: Boolean = false

    val avatarView = View(context)
    val authorView = TextView(context)
    val titleView = TextView(context)
    val contentView = TextView(context)
    val timeView = TextView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        setPadding(32, 32, 32, 32)
        val header = LinearLayout(context)
        avatarView.setBackgroundColor(0xFF2E7DF6.toInt())
        header.addView(avatarView, LayoutParams(64, 64))
        authorView.setPadding(16, 0, 0, 0)
        header.addView(authorView)
        addView(header)
        for (v in listOf(titleView, contentView, timeView)) addView(v)
    }

    fun afterPropsSet() {
        val a = article
        avatarView.visibility = if (showAvatar) View.VISIBLE else View.GONE
        authorView.text = a?.author_name
        titleView.text = a?.title
        titleView.visibility = if (a?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        contentView.text = LBTopicMakerEngine.stripHtml(a?.content)
        timeView.text = if (a != null && a.published_at > 0) TimeZoneUtils.formatDate(a.published_at * 1000) else ""
    }

    /** The card drawn at [width] px wide and its whole height (null for an empty card). */
    fun toBitmap(width: Int): Bitmap? =
        BitmapUtils.captureView(this, width, 0, MeasureSpec.EXACTLY, MeasureSpec.UNSPECIFIED, Bitmap.Config.ARGB_8888, false)
}
