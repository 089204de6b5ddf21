/*
 * Builds the market temperature card on request: the setters only store the title, the chosen
 * range, the readings and the click callback, and nothing on screen changes until updateUi
 * rebuilds every child from those values. The range labels and the keys sent to the callback come
 * from two string arrays matched by index. LineView is kept across rebuilds and redraws whenever
 * it gets new values.
 */
package com.melritec.market.mvvm.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R
import com.melritec.market.mvvm.entity.TemperatureHistoryItem

/**
 * The market temperature's history: a title bar with the time ranges (the chosen one in the brand
 * colour; choosing one tells the callback its key and name), then the temperatures as a line (0-100).
 */
class TemperatureChartAndTitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Index into the range arrays of the label drawn in the brand colour; a value matching no
     * index leaves every label grey.
     */
    private var timeSelectPosition = 0
    private var title: String? = null
    /**
     * A null list passed to setDatas is stored as an empty list, so the chart then draws nothing.
     */
    private var datas: List<TemperatureHistoryItem> = emptyList()
    private var timeChooseCallback: ((String, String) -> Unit)? = null
    val chart = LineView(context)

    init {
        orientation = VERTICAL
    }

    fun setTimeSelectPosition(position: Int) {
        timeSelectPosition = position
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setDatas(list: List<TemperatureHistoryItem>?) {
        datas = list.orEmpty()
    }

    fun setTimeChooseCallback(callback: ((String, String) -> Unit)?) {
        timeChooseCallback = callback
    }

    fun updateUi() {
        // Clearing first also detaches the reused chart; addView would reject it below if it still
        // had a parent.
        removeAllViews()
        val bar = LinearLayout(context)
        // Width 0 with weight 1 gives the title all spare width and pushes the range labels to the
        // right end.
        bar.addView(TextView(context).apply { text = title }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // keys[i] needs this array to be at least as long as the names array.
        val keys = resources.getStringArray(R.array.market_temperature_range_keys)
        resources.getStringArray(R.array.market_temperature_ranges).forEachIndexed { i, name ->
            bar.addView(TextView(context).apply {
                text = name
                setTextColor(ContextCompat.getColor(context, if (i == timeSelectPosition) R.color.common_color_new_brand else R.color.text_color_2))
                setOnClickListener { timeChooseCallback?.invoke(keys[i], name) }
            })
        }
        addView(bar)
        // Assigning values invalidates the chart, so it redraws with the new readings.
        chart.values = datas.map { it.temperature }
        // 120 dp tall: at density 2.0 that is 240 px.
        addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, (120 * resources.displayMetrics.density).toInt()))
    }

    /** The temperatures as a line from left to right, 100 at the top. */
    class LineView(context: Context) : View(context) {
        var values: List<Int> = emptyList()
            set(value) {
                field = value
                invalidate()
            }
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.common_color_new_brand)
            strokeWidth = 2 * resources.displayMetrics.density
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // A line needs two points, so an empty or single-value list draws nothing.
            if (values.size < 2) return
            // Points are spread from edge to edge: 5 values on a 400 px wide view sit 100 px
            // apart.
            val step = width.toFloat() / (values.size - 1)
            for (i in 1 until values.size) {
                // y = height × (1 − v/100): on a 200 px view, 75 lands 50 px from the top, and
                // values outside 0..100 fall outside the view.
                canvas.drawLine(step * (i - 1), height * (1 - values[i - 1] / 100f), step * i, height * (1 - values[i] / 100f), paint)
            }
        }
    }
}
