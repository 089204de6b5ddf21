/*
 * Flattens an HTML fragment into text: htmlToText parses it with Jsoup and walks the body's
 * top-level nodes, unwrapping p elements so their children go straight to appendNode. appendNode
 * copies text nodes, turns spans of type mention, security-tag or security-activity into the text
 * form of the matching span class, keeps links and other spans as raw HTML, and passes other
 * elements through Html.fromHtml. Both write into one shared StringBuilder in document order.
 */
package com.melritec.libcomment.util

import android.content.Context
import android.text.Html
import android.text.TextUtils
import com.melritec.android.mdcomment.export.uilib.richedit.span.MentionSpan
import com.melritec.android.mdcomment.export.uilib.richedit.span.SecurityActivitySpan
import com.melritec.android.mdcomment.export.uilib.richedit.span.SecurityTagSpan
import com.melritec.common.kotlin.extends_.toBool
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.Selector

object HtmlTextConverter {

    private fun appendNode(context: Context, node: Node, stringBuilder: StringBuilder) {
        if (node is TextNode) {
            // Empty text nodes add nothing; wholeText keeps whitespace and newlines exactly as
            // parsed.
            if (!TextUtils.isEmpty(node.wholeText)) {
                stringBuilder.append(node.wholeText)
            }
        } else if (node is Element) {
            if (node.`is`("span")) {
                when (node.attributes()["type"]) {
                    "mention" -> {
                        val name = node.attributes()["name"]
                        val memberId = node.attributes()["member_id"]
                        stringBuilder.append(MentionSpan.toText(name, memberId))
                    }
                    "security-tag" -> {
                        val name = node.attributes()["name"]
                        val counterId = node.attributes()["counter_id"]
                        // A missing trend attribute and an empty one both fall back to "0" before
                        // conversion to a flag.
                        val trend = if (node.attributes().hasKey("trend")) node.attributes()["trend"] else "0"
                        val finalTrend = if (TextUtils.isEmpty(trend)) "0" else trend
                        val ignoreTrend = node.attributes()["ignore_trend"]
                        stringBuilder.append(SecurityTagSpan.toText(name, counterId, finalTrend.toBool(), ignoreTrend.toBool()))
                    }
                    "security-activity" -> {
                        val counterId = node.attributes()["counter_id"]
                        val trend = node.attributes()["trend"]
                        val chg = node.attributes()["chg"]
                        val date = node.attributes()["date"]
                        val url = node.attributes()["url"]
                        stringBuilder.append(SecurityActivitySpan.toText(counterId, trend, chg, date, url))
                    }
                    else -> {
                        // Spans of any other type are kept as literal HTML, tags included.
                        stringBuilder.append(node.outerHtml())
                    }
                }
            } else if (node.`is`("a")) {
                stringBuilder.append(node.outerHtml())
            } else {
                try {
                    // Only the element's inner HTML is converted, so its own tag is dropped;
                    // appending the Spanned result to a StringBuilder keeps only its characters.
                    stringBuilder.append(Html.fromHtml(node.html()))
                } catch (e: Exception) {
                    // unparsable content is skipped
                }
            }
        }
    }

    fun htmlToText(context: Context?, html: String?): StringBuilder {
        if (html.isNullOrEmpty()) {
            return StringBuilder()
        } else if (context == null) {
            return StringBuilder(html)
        }
        val stringBuilder = StringBuilder()
        try {
            Jsoup.parse(html).body().childNodes().forEachIndexed { index, node ->
                if (node is Element && node.`is`("p")) {
                    // A newline separates paragraphs only when this is not the first body node,
                    // output already exists and the engine does not ask to skip it; with no skip,
                    // <p>a</p><p>b</p> yields "a\nb".
                    if (index != 0
                            && !LBTopicMakerEngine.shouldSkipNewline(node)
                            && !TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append("\n")
                    }
                    for (childNode in node.childNodes()) {
                        appendNode(context, childNode, stringBuilder)
                    }
                } else {
                    appendNode(context, node, stringBuilder)
                }
            }
        } catch (ignored: Selector.SelectorParseException) {
            return StringBuilder(html)
        }
        return stringBuilder
    }

}
