package com.melritec.android.mdcomment.export.uilib.richedit.span

/**
 * A stock tagged in a post. In the editor's text a tag is "$name$" (the symbol of its counter id
 * when it has no name); a tag whose author marked the stock up (trend, unless the tag ignores its
 * trend) is followed by "↗", the text form of the trend icon.
 */
class SecurityTagSpan(val name: String?, val counterId: String?, val trend: Boolean, val ignoreTrend: Boolean) {
    companion object {
        const val TREND_MARK = "↗"

        @JvmStatic
        fun toText(name: String?, counterId: String?, trend: Boolean, ignoreTrend: Boolean): String {
            val shown = if (name.isNullOrEmpty()) counterId?.substringAfterLast('/') ?: "" else name
            return "$" + shown + "$" + if (trend && !ignoreTrend) TREND_MARK else ""
        }
    }
}
