/*
 * Turns an HTML string into a styled Spannable for a TextView. parseHtml parses the markup with
 * Jsoup and walks the body's top-level nodes, unwrapping each <p> into its children. It hands
 * every node to appendNode, which dispatches on node class, tag name and the span's "type"
 * attribute. Mention, ticker and hashtag runs are built here as a colored, sized, clickable run
 * followed by a spacer; most other kinds are delegated to LBTopicMakerEngine. Images, key and kind
 * are appended after the body in that order, and each click span clears the TextView highlight
 * before acting and reports the click to the Sensors tracker.
 */
package com.melritec.libcomment.util

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity

import com.melritec.android.libui.span.TagBackgroundSpan
import com.melritec.android.mdcomment.export.R
import com.melritec.android.mdcomment.export.uilib.richedit.span.PrefixTextSpan
import com.melritec.android.mdcomment.export.uilib.richedit.span.SpanIcons
import com.melritec.android.mdcomment.export.uilib.richedit.span.VerticalSpaceSpan
import com.melritec.common.global.entity.CommonPhoto
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.uiLib.UiLibRouter
import com.melritec.core.uitls.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.Selector

import skin.support.content.res.SkinCompatResources

object HtmlSpanParser {


    /**
     * Ticker link that draws in the given color without underline. On click it opens either the
     * index view or the stock detail page for counterId, but only when the context is a
     * FragmentActivity.
     */
    private class StockClickSpan(
            private val context: Context,
            private val counterId: String,
            private val pageName: String?,
            private val color: Int
    ) : ClickableSpan() {

        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // Runs before navigation so the pressed link does not show the TextView's tap
            // highlight.
            clearHighlight(widget)
            if (context is FragmentActivity) {
                // The detail route takes a list, so the single clicked counter is wrapped in a
                // one-element list.
                val counterIds: ArrayList<String> = java.util.ArrayList()
                counterIds.add(counterId)
                //按页面 id 上报点击
                if ("80000" == pageName || "20012" == pageName) {
                    // Only these three page ids are tracked; any other pageName, null included,
                    // skips tracking and still navigates.
                    LbTrackerManager.track(pageName, 62, counterId)
                } else if ("20032" == pageName) {
                    LbTrackerManager.track(pageName, 5, counterId)
                }
                // Indices go through LBTopicMakerEngine.openIndex, and all other counters go
                // through the stock detail route.
                if (QuoteUtils.isIndex(counterId)) {
                    LBTopicMakerEngine.openIndex(counterId)
                } else {
                    RouteTable.router.stockDetailBasic(0, counterIds).navigate()
                }
            }
            // Reached whether or not the context was an activity, so every click is reported once.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        /**
         * Replaces the default link styling: the caller's color is used and the underline is
         * turned off.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }


    }

    /**
     * Mention link; a click opens the member through UiLibRouter only for a FragmentActivity
     * context and a non-empty memberId, otherwise it only records the click.
     */
    class MentionClickSpan(
            private val context: Context,
            private val memberId: String,
            private val color: Int,
    ) : ClickableSpan() {

        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            clearHighlight(widget)
            if (context is FragmentActivity && memberId.isNotEmpty()) {
                UiLibRouter.open(context, memberId)
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                // Returning right after tracking keeps the final trackViewOnClick from reporting
                // the same click twice.
                return
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    /**
     * Hashtag link; a click routes to the hashtag-only comment container for a FragmentActivity
     * context and a non-empty name.
     */
    class HashtagClickSpan(
            private val context: Context,
            private val name: String,
            private val color: Int,
    ) : ClickableSpan() {

        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            clearHighlight(widget)
            if (context is FragmentActivity && name.isNotEmpty()) {
                // Uri.encode escapes reserved characters in the tag name, such as spaces or '#',
                // before it goes into the route.
                RouteTable.router.commentContainerHashtagOnly(Uri.encode(name)).navigate()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                return
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }


    /**
     * Appends one parsed node to stringBuilder. Non-empty text nodes become styled text, and
     * elements are dispatched by tag and by the "type" attribute on spans. Nodes that are neither
     * TextNode nor Element, such as comments, add nothing because the when has no else branch.
     */
    private fun appendNode(
            context: Context,
            node: Node,
            stringBuilder: SpannableStringBuilder,
            pageName: String? = null,
            textSize: Float? = ScreenUtils.dp(14f).toFloat(),
            @ColorInt textColor: Int? = null,
            isShare: Boolean = false
    ) {
        when (node) {
            is TextNode -> {
                // Empty text nodes are skipped so they add no empty styled runs.
                if (!TextUtils.isEmpty(node.text())) {
                    val text = node.text()
                    LBTopicMakerEngine.appendText(context, stringBuilder, text, textSize, textColor)
                }
            }
            is Element -> {
                when {
                    node.`is`("span") -> {
                        // Jsoup returns an empty string for a missing attribute, so a span without
                        // "type" falls to the else branch and is appended as plain, unstyled text.
                        when (node.attributes().get("type")) {
                            "mention" -> {
                                appendMention(context, stringBuilder, node, textSize, textColor)
                            }
                            "security-tag" -> {
                                appendStock(context, stringBuilder, node, pageName, textSize, textColor, isShare)
                            }
                            "hashtag" -> {
                                appendHashtag(context, stringBuilder, node, textSize, textColor)
                            }
                            "deep-key", "deep-chart" -> {
                                LBTopicMakerEngine.appendDeepKey(context, stringBuilder, node, textSize, textColor)
                            }
                            "security-keyword" -> {
                                LBTopicMakerEngine.appendSecurityKeyword(context, stringBuilder, node, textSize, textColor)
                            }
                            "security-activity" -> {
                                LBTopicMakerEngine.appendSecurityActivity(context, stringBuilder, node, textSize)
                            }
                            "superscript" -> {
                                LBTopicMakerEngine.appendSuperscript(context, stringBuilder, node, textSize)
                            }
                            else -> stringBuilder.append(node.text())
                        }
                    }
                    node.`is`("a") -> {
                        //a 标签处理
                        if (node.attributes().get("type") == "disclaimer") {
                            LBTopicMakerEngine.appendDisclaimer(context, stringBuilder, node, textColor)
                        } else {
                            LBTopicMakerEngine.appendLink(context, stringBuilder, node, textColor)
                        }
                    }
                    node.`is`("br") -> {
                        // A <br> becomes a single newline and carries no span.
                        stringBuilder.append("\n")
                    }
                    else -> {
                        LBTopicMakerEngine.appendElement(context, stringBuilder, node, textColor)
                    }
                }
            }
        }
    }


    /**
     * 为 StringBuilder 附加mention 标记
     */
    private fun appendMention(
            context: Context,
            stringBuilder: SpannableStringBuilder,
            mentionElement: Element,
            textSize: Float? = null,
            @ColorInt textColor: Int? = null,
            clickable: Boolean = true,
    ) {
        // A missing member_id comes back as an empty string, so the mention still renders but
        // MentionClickSpan ignores the click.
        val name = mentionElement.attributes().get("name")
        val mentionId = mentionElement.attributes().get("member_id")
        val tmpStringBuilder = SpannableStringBuilder()
        //默认字体大小
        val size = textSize ?: ScreenUtils.dp(14f).toFloat()
        val color = textColor ?: SkinCompatResources.getColor(context, R.color.link_text_color)
        // The '@' gets its own PrefixTextSpan with the same size and color, so the click span
        // below covers only the name and not the prefix.
        val prefixSpan = SpannableString("@")
        prefixSpan.setSpan(
                PrefixTextSpan("@", size, color),
                0,
                prefixSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tmpStringBuilder.append(prefixSpan)
        val span = SpannableString(name)
        if (clickable) {
            span.setSpan(MentionClickSpan(context, mentionId, color), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // AbsoluteSizeSpan(int) takes pixels, so the size is truncated to a whole pixel value; for
        // example 42.6f becomes 42.
        span.setSpan(AbsoluteSizeSpan(size.toInt()), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(color), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tmpStringBuilder.append(span)

        // A single space carries the ScreenUtils.dp(4f) spacer span and separates the mention from
        // the text that follows.
        val spaceSpan = SpannableString(" ")
        spaceSpan.setSpan(VerticalSpaceSpan(ScreenUtils.dp(4f)), 0, spaceSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tmpStringBuilder.append(spaceSpan)
        stringBuilder.append(tmpStringBuilder)
    }


    /**
     * 为 StringBuilder 附加 ticker 标记
     */
    private fun appendStock(
            context: Context,
            stringBuilder: SpannableStringBuilder,
            stockElement: Element,
            pageName: String? = null,
            textSize: Float? = null,
            @ColorInt textColor: Int? = null,
            isShare: Boolean = false,
            clickable: Boolean = true,
    ) {
        // The label shown is the element's text, and the click target is the counter_id attribute.
        val stockCode = stockElement.text()
        val name = stockElement.attributes().get("name")
        val counterId = stockElement.attributes().get("counter_id")
        // A missing trend becomes "0" here, and an empty value becomes "0" at trendFormat, so for
        // example both trend="" and no trend end up with the spacer branch.
        val trend = if (stockElement.attributes().hasKey("trend")) stockElement.attributes().get("trend") else "0"
        // A ticker with no text appends nothing and skips the quote preload.
        if (stockCode.isNullOrEmpty()) return
        val trendFormat = if (TextUtils.isEmpty(trend)) "0" else trend
        val tmpStringBuilder = SpannableStringBuilder()
        //默认字体大小
        val size = textSize ?: ScreenUtils.dp(14f).toFloat()
        val color = textColor ?: SkinCompatResources.getColor(context, R.color.link_text_color)
        //需要对字体进行测量
        val paint = TextPaint()
        paint.textSize = size
        val fontMetrics = paint.fontMetricsInt
        val textHeight = fontMetrics.descent - fontMetrics.ascent

        //正文中ticker预加载
        QuoteUtils.preload(counterId)
        //个股名称
        val span = SpannableString(stockCode)
        if (clickable) {
            span.setSpan(StockClickSpan(context, counterId, pageName, color), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        span.setSpan(AbsoluteSizeSpan(size.toInt()), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(color), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tmpStringBuilder.append(span)
        //构造后续 trend 标记
        val iconSpan = SpannableString(" ")
        // Only "1" and "2" get an icon, which also keeps toInt() from failing. Any other value,
        // such as "0" or "3", gets a ScreenUtils.dp(2f) spacer instead.
        if (trendFormat in arrayOf("1", "2")) {
            val iconSize = SpanIcons.Factory.iconSize(context, trendFormat.toInt())
            // Shared renderings shrink the icon to 80% of the text height; for example 38 becomes
            // (30.4f).toInt() = 30.
            val displayHeight = if (isShare) (textHeight * 0.8f).toInt() else textHeight
            val trendSpan = TagBackgroundSpan(SpanIcons.Factory.iconSpan(context, displayHeight, iconSize))
            //固定左右间距 left 4 right 8
            trendSpan.setPaddingLeft(ScreenUtils.dp(4f))
            trendSpan.setPaddingRight(ScreenUtils.dp(8f))
            iconSpan.setSpan(trendSpan, 0, iconSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            iconSpan.setSpan(VerticalSpaceSpan(ScreenUtils.dp(2f)), 0, iconSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tmpStringBuilder.append(iconSpan)
        stringBuilder.append(tmpStringBuilder)
    }


    /**
     * Builds a hashtag like a mention but with no prefix; the label and route both come from the
     * "name" attribute, not the element text. An empty name yields only the spacer, and its click
     * does nothing.
     */
    private fun appendHashtag(
            context: Context,
            stringBuilder: SpannableStringBuilder,
            hashtagElement: Element,
            textSize: Float? = null,
            @ColorInt textColor: Int? = null,
            clickable: Boolean = true,
    ) {
        val name = hashtagElement.attributes().get("name")
        val tmpStringBuilder = SpannableStringBuilder()
        //默认字体大小
        val size = textSize ?: ScreenUtils.dp(14f).toFloat()
        val color = textColor ?: SkinCompatResources.getColor(context, R.color.link_text_color)

        val span = SpannableString(name)
        if (clickable) {
            span.setSpan(HashtagClickSpan(context, name, color), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        span.setSpan(AbsoluteSizeSpan(size.toInt()), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(color), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tmpStringBuilder.append(span)

        val spaceSpan = SpannableString(" ")
        spaceSpan.setSpan(VerticalSpaceSpan(ScreenUtils.dp(4f)), 0, spaceSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tmpStringBuilder.append(spaceSpan)
        stringBuilder.append(tmpStringBuilder)
    }


    /**
     * @param isTrimEmptyLine 是否去除空行
     */
    @JvmStatic
    @Synchronized
    @JvmOverloads
    fun parseHtml(
            context: Context?,
            html: String?,
            kind: Int = 0,
            pageName: String? = null,
            textSize: Float? = ScreenUtils.dp(14f).toFloat(),
            @ColorInt textColor: Int? = null,
            isShare: Boolean = false,
            images: List<CommonPhoto>? = null,
            key: String? = null,
            isTrimEmptyLine: Boolean = false
    ): Spannable {
        // A null or empty html returns an empty builder. A null context returns the html unparsed,
        // tags included, as plain text.
        if (html.isNullOrEmpty()) return SpannableStringBuilder()
        if (null == context) return SpannableStringBuilder(html)
        val finalStringBuilder = SpannableStringBuilder()
        try {
            // Jsoup.parse wraps fragments in html/body, so only direct children of body are
            // walked. The index counts every body node, text nodes included, so a <p> after
            // leading text still gets a newline.
            Jsoup.parse(html).body().childNodes().forEachIndexed { index, node ->
                if (node is Element && node.`is`("p")) {
                    //非开头的行自动加换行
                    if (index != 0) {
                        // A newline is inserted only before a <p>, never after one, so
                        // "<p>a</p><p>b</p>" gives "a\nb" while "<p>a</p>x" gives "ax".
                        if (isTrimEmptyLine) {
                            // With trimming on, an empty line skips its newline, but its children
                            // are still appended below.
                            if (!LBTopicMakerEngine.isEmptyLine(node)) {
                                // The non-empty check keeps a leading newline out when earlier
                                // nodes produced no text.
                                if (!TextUtils.isEmpty(finalStringBuilder)) {
                                    finalStringBuilder.append("\n")
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(finalStringBuilder)) {
                                finalStringBuilder.append("\n")
                            }
                        }

                    }
                    //<p> 标签处理
                    node.childNodes().forEach {
                        appendNode(context, it, finalStringBuilder, pageName, textSize, textColor, isShare)
                    }
                } else {
                    appendNode(context, node, finalStringBuilder, pageName, textSize, textColor, isShare)
                }
            }
        } catch (ex: Selector.SelectorParseException) {
            // Element.is parses its argument as a CSS selector. If that throws, everything built
            // so far is discarded and the raw html is returned; other exceptions propagate.
            return SpannableStringBuilder(html)
        }
        // Images are appended after the body, and a null textSize falls back to
        // ScreenUtils.dp(14f).
        LBTopicMakerEngine.appendImages(context, finalStringBuilder, images, textColor, textSize
                ?: ScreenUtils.dp(14f).toFloat())
        // The key is appended before the kind, so their output follows the images in that order.
        LBTopicMakerEngine.appendKey(context, finalStringBuilder, key)
        LBTopicMakerEngine.appendKind(context, finalStringBuilder, kind)
        return finalStringBuilder
    }

    /**
     * Sets a TextView's highlightColor to the skin's transparent color so tapped spans show no
     * highlight; views that are not TextViews are left unchanged.
     */
    fun clearHighlight(view: View) {
        if (view is TextView) {
            val select = SkinCompatResources.getColor(view.context, R.color.transparent)
            view.highlightColor = select
        }
    }

    /** parseHtml with its defaults, at the given text size (a description, a bio …). */
    @JvmStatic
    fun fromHtmlDefaults(context: Context?, html: String?, textSize: Float): Spannable =
            parseHtml(context = context, html = html, textSize = textSize)
}
