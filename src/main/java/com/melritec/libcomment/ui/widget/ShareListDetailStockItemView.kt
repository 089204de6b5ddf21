package com.melritec.libcomment.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.libcomment.entity.ShareListStockItem
import com.melritec.libcomment.util.LBTopicMakerEngine

/**
 * One stock of a share list: a box to pick it (checked when its counter id is among stockCodes,
 * each change told to onCheckedChange), its place and name, its indicator values in a row that
 * scrolls sideways with the header (scrollListener), and, expanded, the note the owner wrote about
 * it (article). visible = false hides the row; showDivider draws the line under it.
 */
class ShareListDetailStockItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var position: Int? = null
    var stockItem: ShareListStockItem? = null
    var article: Article? = null
    var expanded: Boolean = false
    var scrollListener: SyncScrollerManager? = null
        set(value) {
            field?.unbind(values)
            field = value
            value?.bind(values)
        }
    var stockCodes: ArrayList<String>? = null
    var visible: Boolean = true
    var showDivider: Boolean = false
    var onCheckedChange: ((Boolean) -> Unit)? = null

    val checkBox = CheckBox(context)
    val nameView = TextView(context)
    val values = HorizontalScrollView(context)
    val valueCells = LinearLayout(context)
    val noteView = TextView(context)
    val divider = View(context)

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        row.addView(checkBox)
        row.addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        values.isHorizontalScrollBarEnabled = false
        values.addView(valueCells)
        row.addView(values, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
        addView(row)
        addView(noteView)
        divider.setBackgroundColor(0xFFE0E0E0.toInt())
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    fun afterPropsSet() {
        visibility = if (visible) View.VISIBLE else View.GONE
        val item = stockItem
        nameView.text = listOfNotNull(position?.let { "${it + 1}." }, item?.name).joinToString(" ")
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item?.counter_id != null && stockCodes?.contains(item.counter_id) == true
        checkBox.setOnCheckedChangeListener { _, checked -> onCheckedChange?.invoke(checked) }
        valueCells.removeAllViews()
        item?.values?.forEach { value ->
            val cell = TextView(context)
            cell.text = value
            cell.setPadding(24, 0, 24, 0)
            valueCells.addView(cell)
        }
        val note = article?.title?.takeIf { it.isNotEmpty() } ?: LBTopicMakerEngine.stripHtml(article?.description_html)
        noteView.text = note
        noteView.visibility = if (expanded && !note.isNullOrEmpty()) View.VISIBLE else View.GONE
        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }
}
