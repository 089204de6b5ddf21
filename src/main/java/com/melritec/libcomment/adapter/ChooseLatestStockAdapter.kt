package com.melritec.libcomment.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.common.global.entity.BaseStock
import com.melritec.core.uitls.ScreenUtils
import com.melritec.libcomment.R
import global.longbridge.libpierui.adapter.CommonAdapter

/**
 * The picker's recent picks: each row is the stock's name and a remove mark; the mark runs
 * [onRemove] for that stock, a tap on the row picks it (the adapter's item click).
 */
class ChooseLatestStockAdapter(stocks: List<BaseStock>, private val onRemove: (BaseStock) -> Unit) : CommonAdapter<BaseStock>(stocks) {

    override fun createItemView(parent: ViewGroup): View {
        val padding = ScreenUtils.dp2px(8f)
        return LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { id = R.id.choose_latest_name }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context).apply {
                id = R.id.choose_latest_remove
                text = "×"
                gravity = Gravity.CENTER
            })
        }
    }

    override fun bind(view: View, item: BaseStock, position: Int) {
        view.findViewById<TextView>(R.id.choose_latest_name).text = item.name
        view.findViewById<View>(R.id.choose_latest_remove).setOnClickListener { onRemove(item) }
    }
}
