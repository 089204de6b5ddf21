/*
 * The setters only record values in nullable fields. Nothing on screen changes until
 * afterPropsSet() resolves the values against one another and writes the icon, both texts, the
 * subtitle's visibility and the background. For every resource id, null and 0 both count as unset.
 */
package com.melritec.market.mvp.ui.widget.stockDetail

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.android.mdnews.export.entity.NewsNotice
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A notice row of the stock detail page: an optional icon, the title (the given text, else the
 * title resource, else the notice's own title) and a subtitle (the subtitle resource, else the
 * notice's publish date), on an optional background colour. Applied once all values are set.
 */
class NoticeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    val titleView = TextView(context)
    val subtitleView = TextView(context)
    private var iconRes: Int? = null
    private var title: String? = null
    private var titleRes: Int? = null
    private var subtitleRes: Int? = null
    private var backgroundColorRes: Int? = null
    private var notice: NewsNotice? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The icon's side is 20dp in pixels: at density 3.0 that is 60px.
        val size = (20 * resources.displayMetrics.density).toInt()
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        addView(iconView, LayoutParams(size, size))
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setIconRes(iconRes: Int?) {
        this.iconRes = iconRes
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTitleRes(titleRes: Int?) {
        this.titleRes = titleRes
    }

    fun setSubtitleRes(subtitleRes: Int?) {
        this.subtitleRes = subtitleRes
    }

    fun setBackgroundColorRes(colorRes: Int?) {
        backgroundColorRes = colorRes
    }

    fun setNotice(notice: NewsNotice?) {
        this.notice = notice
    }

    fun afterPropsSet() {
        val icon = iconRes
        iconView.visibility = if (icon != null && icon != 0) View.VISIBLE else View.GONE
        if (icon != null && icon != 0) iconView.setImageResource(icon)
        // An empty title string counts as unset and falls through to the resource, then to the
        // notice's title, then to "".
        titleView.text = when {
            !title.isNullOrEmpty() -> title
            titleRes != null && titleRes != 0 -> context.getString(titleRes!!)
            else -> notice?.title ?: ""
        }
        subtitleView.text = when {
            subtitleRes != null && subtitleRes != 0 -> context.getString(subtitleRes!!)
            // publishedAt is multiplied by 1000 because Date takes milliseconds, so it is read as
            // seconds: 86400 becomes 86400000ms, which is 1970-01-02 in UTC. Zero or a negative
            // value gives an empty subtitle.
            notice != null && notice!!.publishedAt > 0 ->
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(notice!!.publishedAt * 1000))
            else -> ""
        }
        // Visibility follows the resolved text, so an empty resource string hides the subtitle as
        // well.
        subtitleView.visibility = if (subtitleView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        val bg = backgroundColorRes
        // An unset colour removes the background, so a recycled row does not keep an earlier
        // colour.
        if (bg != null && bg != 0) setBackgroundColor(ContextCompat.getColor(context, bg)) else background = null
    }
}
