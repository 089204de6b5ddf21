package com.melritec.market.mvvm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.common.global.entity.StockDetail
import com.melritec.market.mvvm.entity.ChartData

/**
 * The deep-data tab's "all data" block: a header with the stock's name and the chart's title, then
 * one date/value line per point of the series (latest first), the unit after each value. The
 * setters only record; updateUi builds the rows once the bind is complete.
 */
class StockDetailDeepAllDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val padding = (12 * resources.displayMetrics.density).toInt()

    var counterId: String? = null
        private set
    var stockDetail: StockDetail? = null
        private set
    var chartData: ChartData? = null
        private set

    init {
        orientation = VERTICAL
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun setCounterId(counterId: String?) {
        this.counterId = counterId
    }

    fun setStockDetail(stockDetail: StockDetail?) {
        this.stockDetail = stockDetail
    }

    fun setChartData(chartData: ChartData?) {
        this.chartData = chartData
    }

    fun updateUi() {
        removeAllViews()
        val data = chartData
        val name = stockDetail?.stock_name
        val header = listOfNotNull(name?.takeIf { it.isNotEmpty() }, data?.title?.takeIf { it.isNotEmpty() })
        addView(TextView(context).apply { text = header.joinToString(" · ") })
        val points = data?.points
        if (points.isNullOrEmpty()) {
            addView(TextView(context).apply { text = "--" })
            return
        }
        points.sortedByDescending { it.date ?: "" }.forEach { point ->
            addView(LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(TextView(context).apply { text = point.date ?: "" }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(context).apply { text = (point.value ?: "--") + (data.unit ?: "") })
            })
        }
    }
}
