package com.melritec.android.mdcomment.export.uilib.richedit.span

/**
 * A stock's move on a day quoted in a post (counter id, trend "1" up / "2" down, change, date and
 * the page it links to). In the editor's text it is "$SYMBOL$ ↗+5.2% 2024-05-01": the symbol as a
 * stock tag, the change with its trend's arrow, the date; the link stays with the post.
 */
class SecurityActivitySpan(val counterId: String?, val trend: String?, val chg: String?, val date: String?, val url: String?) {
    companion object {
        @JvmStatic
        fun toText(counterId: String?, trend: String?, chg: String?, date: String?, url: String?): String {
            val arrow = when (trend) {
                "1" -> "↗"
                "2" -> "↘"
                else -> ""
            }
            val parts = ArrayList<String>()
            counterId?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }?.let { parts.add("$" + it + "$") }
            if (!chg.isNullOrEmpty()) parts.add(arrow + chg)
            if (!date.isNullOrEmpty()) parts.add(date)
            return parts.joinToString(" ")
        }
    }
}
