package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.melritec.common.kotlin.extends_.toSafeDouble
import com.melritec.market.mvvm.entity.GlobalIndustryData

/**
 * The industry heat map: one cell per industry, its area by the industry's weight and its colour by
 * the change (rise/fall colours swapped when [setGreenUpRedDown] is false), with the name in the
 * app's language and the change inside.
 */
class MarketHeatMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var listGlobal: List<GlobalIndustryData> = emptyList()
    private var refreshFlag: String = ""
    private var updateHeight = 0
    private var greenUpRedDown = true
    private var language: String = ""

    /** The cells as last laid out: industry and its rectangle. */
    val cells = mutableListOf<Pair<GlobalIndustryData, RectF>>()
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }

    fun setListGlobal(list: List<GlobalIndustryData>?) {
        listGlobal = list.orEmpty().filter { it.weight > 0 }.sortedByDescending { it.weight }
        cells.clear()
    }

    /** A new flag (the screen's refresh) redraws the map even when the list is the same. */
    fun setRefreshFlagByScreen(flag: String) {
        refreshFlag = flag
    }

    /** The map's height in pixels; 0 keeps it square. */
    fun setUpdateHeight(height: Int) {
        updateHeight = height
    }

    fun setGreenUpRedDown(greenUp: Boolean) {
        greenUpRedDown = greenUp
    }

    fun setLanguage(language: String) {
        this.language = language
    }

    fun afterPropsSet() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, if (updateHeight > 0) updateHeight else width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutCells(w.toFloat(), h.toFloat())
    }

    private fun layoutCells(width: Float, height: Float) {
        cells.clear()
        split(listGlobal, RectF(0f, 0f, width, height))
    }

    /** Halves the list by weight and gives each half its share of the rectangle, across its longer side. */
    private fun split(items: List<GlobalIndustryData>, rect: RectF) {
        if (items.isEmpty()) return
        if (items.size == 1) {
            cells.add(items[0] to rect)
            return
        }
        val total = items.sumOf { it.weight }
        var cut = 0
        var first = 0.0
        while (cut < items.size - 1 && first + items[cut].weight <= total / 2 || cut == 0) {
            first += items[cut].weight
            cut++
        }
        val share = (first / total).toFloat()
        if (rect.width() >= rect.height()) {
            val x = rect.left + rect.width() * share
            split(items.subList(0, cut), RectF(rect.left, rect.top, x, rect.bottom))
            split(items.subList(cut, items.size), RectF(x, rect.top, rect.right, rect.bottom))
        } else {
            val y = rect.top + rect.height() * share
            split(items.subList(0, cut), RectF(rect.left, rect.top, rect.right, y))
            split(items.subList(cut, items.size), RectF(rect.left, y, rect.right, rect.bottom))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cells.isEmpty()) layoutCells(width.toFloat(), height.toFloat())
        text.textSize = 12 * resources.displayMetrics.scaledDensity
        cells.forEach { (industry, rect) ->
            fill.color = chgColor(context, industry.chg, greenUpRedDown)
            canvas.drawRect(rect, fill)
            val name = if (language.startsWith("en") && !industry.name_en.isNullOrEmpty()) industry.name_en else industry.name
            canvas.drawText(name ?: "", rect.centerX(), rect.centerY(), text)
            canvas.drawText(chgText(industry.chg), rect.centerX(), rect.centerY() + text.textSize * 1.2f, text)
        }
    }
}
