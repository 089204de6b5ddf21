package com.melritec.libcomment.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.libcomment.entity.ShareListStockHeader

/**
 * The indicator titles over a share list's stocks: a fixed name column, then the indicators in a
 * row that scrolls sideways together with the stock rows (mSyncScrollManager). A sorted column
 * shows its arrow; a tap on a title asks for sorting by it (mSortCall).
 */
class ShareListDetailStockHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var mSortCall: ((ShareListStockHeader) -> Unit)? = null
    var mSyncScrollManager: SyncScrollerManager? = null
        set(value) {
            field?.unbind(scroller)
            field = value
            value?.bind(scroller)
        }
    var indicators: List<ShareListStockHeader>? = null

    private val nameTitle = TextView(context)
    val scroller = HorizontalScrollView(context)
    val cells = LinearLayout(context)

    init {
        orientation = HORIZONTAL
        nameTitle.text = "Name"
        addView(nameTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        scroller.isHorizontalScrollBarEnabled = false
        scroller.addView(cells)
        addView(scroller, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
    }

    fun afterPropsSet() {
        cells.removeAllViews()
        indicators?.forEach { header ->
            val cell = TextView(context)
            cell.text = header.name + when (header.sort) {
                ShareListStockHeader.SORT_ASC -> " ↑"
                ShareListStockHeader.SORT_DESC -> " ↓"
                else -> ""
            }
            cell.setPadding(24, 0, 24, 0)
            cell.setOnClickListener { mSortCall?.invoke(header) }
            cells.addView(cell)
        }
    }
}
