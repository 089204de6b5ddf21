package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.melritec.trade.R

/**
 * One row of the order check: a title on the left, the value (with an optional tag) on the right,
 * and a tip line under it that shows only when a tip is set (a warning about the value).
 */
class BottomTipTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val contentView: TextView
    private val tagView: TextView
    private val tipView: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.trade_view_bottom_tip_text, this, true)
        titleView = findViewById(R.id.tv_bottom_tip_title)
        contentView = findViewById(R.id.tv_bottom_tip_content)
        tagView = findViewById(R.id.tv_bottom_tip_tag)
        tipView = findViewById(R.id.tv_bottom_tip)
        attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "text")?.let { text ->
            if (text.startsWith("@")) {
                text.substring(1).toIntOrNull()?.let { titleView.setText(it) }
            } else {
                titleView.text = text
            }
        }
    }

    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun getTitle(): String = titleView.text.toString()

    fun setContent(content: CharSequence?) {
        contentView.text = content ?: ""
    }

    fun getContent(): String = contentView.text.toString()

    /** A colour, or a colour resource (as the skin's text colours are passed). */
    fun setContentColor(color: Int) {
        contentView.setTextColor(resolveColor(color))
    }

    private fun resolveColor(color: Int): Int {
        val packageByte = color ushr 24
        if (packageByte in 1..0x7f) {
            try {
                if (resources.getResourceTypeName(color) == "color") return ContextCompat.getColor(context, color)
            } catch (e: Resources.NotFoundException) {
                // not a resource: a colour value
            }
        }
        return color
    }

    fun getContentTextView(): TextView = contentView

    /** The warning under the value; empty hides it. */
    fun setTip(tip: CharSequence?) {
        tipView.text = tip
        tipView.visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getTip(): String = tipView.text.toString()

    fun setTagVisible(visibility: Int) {
        tagView.visibility = visibility
    }

    fun getTagView(): TextView = tagView
}
