package com.melritec.libcomment.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.view.View
import androidx.annotation.ColorInt
import com.melritec.android.mdcomment.export.R
import com.melritec.common.global.entity.CommonPhoto
import com.melritec.common.router.RouteTable
import com.melritec.common.router.UrlRouter
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import skin.support.content.res.SkinCompatResources
import java.util.Locale

/**
 * The post text engine: turns a post's HTML into styled text (HtmlSpanParser walks the tags and
 * asks this object for each kind of run) and into plain text for previews.
 */
object LBTopicMakerEngine {

    /** A post's HTML as styled text; the arguments are HtmlSpanParser.parseHtml's. */
    @JvmStatic
    fun buildSpannable(context: Context?, html: String?, kind: Int, pageName: String?, textSize: Float?, @ColorInt textColor: Int?,
                       isShare: Boolean, images: List<CommonPhoto>?, key: String?, isTrimEmptyLine: Boolean): Spannable =
            HtmlSpanParser.parseHtml(context, html, kind, pageName, textSize, textColor, isShare, images, key, isTrimEmptyLine)

    /** A post's HTML as plain text, one line per paragraph, empty paragraphs dropped. */
    @JvmStatic
    fun toPlainText(html: String?): String {
        if (html.isNullOrEmpty()) return ""
        val body = Jsoup.parse(html).body()
        val paragraphs = body.select("p")
        if (paragraphs.isEmpty()) return body.text().trim()
        return paragraphs.map { it.text().trim() }.filter { it.isNotEmpty() }.joinToString("\n")
    }

    /** All text of the HTML on one line, tags removed. */
    @JvmStatic
    fun stripHtml(html: String?): String = if (html.isNullOrEmpty()) "" else Jsoup.parse(html).text().trim()

    /** An index's own page: the stock detail page in index mode. */
    @JvmStatic
    fun openIndex(counterId: String) {
        RouteTable.stockDetailBasic(0, arrayListOf(counterId)).withBoolean("is_index", true).navigate()
    }

    fun appendText(context: Context, sb: SpannableStringBuilder, text: String, textSize: Float?, @ColorInt textColor: Int?) {
        val span = SpannableString(text)
        textSize?.let { span.setSpan(AbsoluteSizeSpan(it.toInt()), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        textColor?.let { span.setSpan(ForegroundColorSpan(it), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        sb.append(span)
    }

    /** A data key or chart named in the post: its text in bold link colour. */
    fun appendDeepKey(context: Context, sb: SpannableStringBuilder, node: Element, textSize: Float?, @ColorInt textColor: Int?) {
        val start = sb.length
        appendText(context, sb, node.text(), textSize, textColor ?: SkinCompatResources.getColor(context, R.color.link_text_color))
        sb.setSpan(StyleSpan(Typeface.BOLD), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A security named without a tag: its text in link colour. */
    fun appendSecurityKeyword(context: Context, sb: SpannableStringBuilder, node: Element, textSize: Float?, @ColorInt textColor: Int?) {
        appendText(context, sb, node.text(), textSize, textColor ?: SkinCompatResources.getColor(context, R.color.link_text_color))
    }

    /** A security's corporate action (dividend, split …): its text in bold. */
    fun appendSecurityActivity(context: Context, sb: SpannableStringBuilder, node: Element, textSize: Float?) {
        val start = sb.length
        appendText(context, sb, node.text(), textSize, null)
        sb.setSpan(StyleSpan(Typeface.BOLD), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A footnote mark: raised and at 70% size. */
    fun appendSuperscript(context: Context, sb: SpannableStringBuilder, node: Element, textSize: Float?) {
        val start = sb.length
        appendText(context, sb, node.text(), textSize, null)
        sb.setSpan(SuperscriptSpan(), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(RelativeSizeSpan(0.7f), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** The disclaimer link at a post's end: small grey text that opens its address. */
    fun appendDisclaimer(context: Context, sb: SpannableStringBuilder, node: Element, @ColorInt textColor: Int?) {
        val start = sb.length
        appendLink(context, sb, node, textColor ?: SkinCompatResources.getColor(context, R.color.text_color_2))
        sb.setSpan(RelativeSizeSpan(0.85f), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A web link: its text in link colour; a tap opens href through the app's router. */
    fun appendLink(context: Context, sb: SpannableStringBuilder, node: Element, @ColorInt textColor: Int?) {
        val href = node.attr("href")
        val color = textColor ?: SkinCompatResources.getColor(context, R.color.link_text_color)
        val span = SpannableString(node.text())
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                HtmlSpanParser.clearHighlight(widget)
                UrlRouter.open(widget.context, href)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(span)
    }

    /** Any other tag: its text, bold for b/strong, italic for i/em. */
    fun appendElement(context: Context, sb: SpannableStringBuilder, node: Element, @ColorInt textColor: Int?) {
        val start = sb.length
        appendText(context, sb, node.text(), null, textColor)
        val style = when (node.tagName().lowercase(Locale.ROOT)) {
            "b", "strong" -> Typeface.BOLD
            "i", "em" -> Typeface.ITALIC
            else -> null
        }
        style?.let { sb.setSpan(StyleSpan(it), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /** A paragraph with no text and no picture. */
    fun isEmptyLine(node: Element): Boolean = node.text().isBlank() && node.select("img").isEmpty()

    /** An empty paragraph starts no new line when a post is turned back into text. */
    @JvmStatic
    fun shouldSkipNewline(node: Element): Boolean = isEmptyLine(node)

    /** One "[Image]" mark per attached picture, each on its own line. */
    fun appendImages(context: Context, sb: SpannableStringBuilder, images: List<CommonPhoto>?, @ColorInt textColor: Int?, textSize: Float) {
        images?.forEach { _ ->
            if (sb.isNotEmpty()) sb.append("\n")
            appendText(context, sb, context.getString(R.string.rich_text_image), textSize,
                    textColor ?: SkinCompatResources.getColor(context, R.color.link_text_color))
        }
    }

    /** Marks every place the searched [key] occurs (any case) with the highlight background. */
    fun appendKey(context: Context, sb: SpannableStringBuilder, key: String?) {
        if (key.isNullOrEmpty()) return
        val text = sb.toString().lowercase(Locale.ROOT)
        val k = key.lowercase(Locale.ROOT)
        var at = text.indexOf(k)
        while (at >= 0) {
            sb.setSpan(BackgroundColorSpan(SkinCompatResources.getColor(context, R.color.rich_text_key_highlight)), at, at + k.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            at = text.indexOf(k, at + k.length)
        }
    }

    /** A post of kind 1 (an article) ends with the "Article" mark; kind 0, a short post, has none. */
    fun appendKind(context: Context, sb: SpannableStringBuilder, kind: Int) {
        if (kind != KIND_ARTICLE) return
        val start = sb.length
        sb.append(" ").append(context.getString(R.string.rich_text_kind_article))
        sb.setSpan(RelativeSizeSpan(0.8f), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    const val KIND_ARTICLE = 1

    /**
     * [content] cut to [maxLength] characters (with "…"; 0 = no cut), every occurrence of [key]
     * (any case) in [color] and, when [textSize] > 0, at that size in px.
     */
    @JvmStatic
    fun buildHighlightSpan(context: Context?, content: String?, maxLength: Int, key: String?, textSize: Float, @ColorInt color: Int): Spannable {
        var text = content.orEmpty()
        if (maxLength > 0 && text.length > maxLength) text = text.substring(0, maxLength) + "…"
        val span = SpannableString(text)
        if (key.isNullOrEmpty()) return span
        val lower = text.lowercase(Locale.ROOT)
        val k = key.lowercase(Locale.ROOT)
        var at = lower.indexOf(k)
        while (at >= 0) {
            span.setSpan(ForegroundColorSpan(color), at, at + k.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (textSize > 0) span.setSpan(AbsoluteSizeSpan(textSize.toInt()), at, at + k.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            at = lower.indexOf(k, at + k.length)
        }
        return span
    }

    /** [text] with every @mention (an "@" and the name after it, up to a space) in link colour. */
    @JvmStatic
    fun buildMentionSpan(context: Context, text: String?): Spannable {
        val span = SpannableString(text.orEmpty())
        val color = SkinCompatResources.getColor(context, R.color.link_text_color)
        MENTION.findAll(span).forEach {
            span.setSpan(ForegroundColorSpan(color), it.range.first, it.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /** A post's or comment's HTML as the plain text a share or preview shows (same as toPlainText). */
    @JvmStatic
    fun formatText(html: String?): String = toPlainText(html)

    private val MENTION = Regex("@[^\\s@]+")

    /** A chat answer or other rich content (HTML) as styled text at [textSize] px. */
    @JvmStatic
    fun parseContent(context: Context?, content: String?, textSize: Float): Spannable =
        HtmlSpanParser.parseHtml(context, content, textSize = textSize)

    /**
     * The view the post's text gives on a stock: the trend of its first stock tag for that counter
     * (`<span type="security-tag" counter_id=… trend=…>`), 1 up, 2 down; 0 when it tags the stock
     * without a view, does not tag it, or names no counter.
     */
    @JvmStatic
    fun stockTrend(html: String?, counterId: String?): Int {
        if (html.isNullOrEmpty() || counterId.isNullOrEmpty()) return 0
        val tag = Jsoup.parse(html).select("span[type=security-tag]").firstOrNull { it.attr("counter_id") == counterId } ?: return 0
        return when (tag.attr("trend")) {
            "1" -> 1
            "2" -> 2
            else -> 0
        }
    }
}
