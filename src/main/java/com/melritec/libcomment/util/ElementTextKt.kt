package com.melritec.libcomment.util

import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

/**
 * 文中元素的纯文本内容
 */
fun Elements.toPlainText(wholeWhite: Boolean = true): String {
    val elements = if (wholeWhite) {
        val doc = Document("")
        // Pretty printing off keeps the elements' whitespace unchanged in outerHtml.
        doc.outputSettings().prettyPrint(false)
        // Copies are appended, since appendChildren reparents what it is given; the elements stay
        // in their original tree.
        doc.body().appendChildren(this.clone())
        doc.body().children()
    } else {
        this
    }
    val sb = StringUtil.borrowBuilder()
    elements.forEach { e ->
        sb.append(e.outerHtml())
    }
    return StringUtil.releaseBuilder(sb)
}
