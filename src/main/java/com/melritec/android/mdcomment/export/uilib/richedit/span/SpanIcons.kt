package com.melritec.android.mdcomment.export.uilib.richedit.span

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.melritec.android.mdcomment.export.R

/**
 * The trend icon drawn after a ticker in rich text whose post marks a trend (1 or 2).
 */
class SpanIcons {
    object Factory {
        /** Icon edge in px for a trend: 12dp, or 0 for a trend without an icon. */
        @JvmStatic
        fun iconSize(context: Context, trend: Int): Int =
                if (trend == TREND_UP || trend == TREND_DOWN) (12 * context.resources.displayMetrics.density).toInt() else 0

        /** The trend icon, scaled to [iconSize] and centred in a line [displayHeight] px high. */
        @JvmStatic
        fun iconSpan(context: Context, displayHeight: Int, iconSize: Int): Drawable {
            val icon = ContextCompat.getDrawable(context, R.drawable.rich_text_trend)!!.mutate()
            val top = ((displayHeight - iconSize) / 2).coerceAtLeast(0)
            icon.setBounds(0, top, iconSize, top + iconSize)
            return icon
        }

        const val TREND_UP = 1
        const val TREND_DOWN = 2
    }
}
