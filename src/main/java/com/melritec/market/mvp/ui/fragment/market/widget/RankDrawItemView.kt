package com.melritec.market.mvp.ui.fragment.market.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.melritec.android.mdmarket.export.entity.HotListBean
import com.melritec.common.kotlin.extends_.ColorHelper
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.kotlin.extends_.toSafeDouble
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.market.R
import com.melritec.watchlist.export.widget.draw.DrawBuilder
import drawstyle.DrawGravity

/**
 * One stock of a hot list, drawn on the Canvas through [DrawBuilder] with the row styles of this
 * package: its place, name and code, price (and the pre/post-market price when there is one), change
 * with its tags, and its value for the hot list's second tab.
 */
class RankDrawItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val builder = DrawBuilder()
    private var hotListBean: HotListBean? = null
    private var hotTabs: List<String> = emptyList()
    private var index = 0

    /** Shows [bean] as the hot list's [index]-th stock; [tabs] name the hot list's tabs its rates are keyed by. */
    fun setData(bean: HotListBean?, index: Int, tabs: List<String>) {
        hotListBean = bean
        this.index = index
        hotTabs = tabs
        build()
        requestLayout()
        invalidate()
    }

    fun getHotListBean(): HotListBean? = hotListBean

    fun getSuffixes(): List<String> = hotListBean?.suffixes.orEmpty()

    /** The stock's value for the hot list tab at [tab]; "--" when it has none. */
    fun getRateText(tab: Int): String =
        hotTabs.getOrNull(tab)?.let { hotListBean?.rates?.get(it) }?.takeIf { it.isNotEmpty() } ?: "--"

    /** Rise, fall or flat colour of a change given as a ratio. */
    fun getChgColor(chg: String?): Int {
        val value = chg.toSafeDouble()
        return ColorHelper.getColor(
            when {
                value > 0 -> R.color.market_lite_up
                value < 0 -> R.color.market_lite_down
                else -> R.color.market_lite_flat
            }
        )
    }

    /** The first three places stand out in the brand colour. */
    fun getIndexColor(index: Int): Int =
        ColorHelper.getColor(if (index < 3) R.color.common_color_new_brand else R.color.text_color_3)

    /** Width of each value column: a quarter of the row. */
    fun getColumnWidth(): Float = (if (width > 0) width else measuredWidth) / 4f

    /** Text size of names and values. */
    fun getLabelTextSize(): Float = DimensionHelper.sp(14)

    /** Height of a value line (price, change, the place when a pre/post-market line follows). */
    fun getValueSize(): Float = DimensionHelper.dp(22)

    /** Height of a label line (name, code). */
    fun getLabelSize(): Float = DimensionHelper.dp(18)

    /** Height of the line under the change and under the price. */
    fun getChangeSize(): Float = DimensionHelper.dp(18)

    fun getSpacing(): Float = DimensionHelper.dp(4)

    /** Alignment of the value texts in their columns. */
    fun getValueGravity(): Int = DrawGravity.END or DrawGravity.CENTER_VERTICAL

    private fun build() {
        val bean = hotListBean
        val showMarketPrice = !bean?.market_price.isNullOrEmpty()
        builder.build({ row ->
            row.gravity = DrawGravity.CENTER_VERTICAL
            row.spacing = getSpacing()
        }) { row ->
            row.Text((index + 1).toString(), IndexedTextStyle(this, index, showMarketPrice))
            row.Column(EmptyColumnStyle) { name ->
                name.Text(bean?.name ?: "--", TextColorStyle(this, ColorHelper.getColor(R.color.text_color_1)))
                name.Row(PriceRowStyle(this)) { code ->
                    code.Text(bean?.counter_id?.substringAfterLast('/') ?: "", ColorTextStyle(this, ColorHelper.getColor(R.color.text_color_3)))
                }
            }
            row.Column(ChangeColumnStyle(this)) { price ->
                if (bean?.last_done.isNullOrEmpty()) {
                    price.Text("--", FallbackTextStyle(this, ColorHelper.getColor(R.color.text_color_3)))
                } else {
                    price.Text(bean?.last_done, ChangeTextStyle(this, getChgColor(bean?.chg)))
                }
                if (showMarketPrice) {
                    price.Text(bean?.market_label + " " + bean?.market_price, ChangeLabelTextStyle(this))
                    price.Row(PriceRowSecondaryStyle(this)) { market ->
                        market.Text(QuoteUtils.formatPercent(bean?.market_chg.toSafeDouble()), ChgPercentTextStyle)
                    }
                }
            }
            row.Column(ChangeColumnStyle(this), ChgColumnStyle(this))
            row.Column(ChangeColumnStyle(this), RateColumnStyle(this, showMarketPrice))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The column widths follow the measured width, so it is set before the styles read it.
        setMeasuredDimension(width, 0)
        val content = builder.measure(width.toFloat() - paddingLeft - paddingRight) + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(content.toInt(), heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        builder.measure(w.toFloat() - paddingLeft - paddingRight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        builder.draw(canvas)
        canvas.restore()
    }
}
