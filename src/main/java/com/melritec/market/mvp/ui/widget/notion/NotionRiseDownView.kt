package com.melritec.market.mvp.ui.widget.notion

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService

/**
 * The board's rise/flat/fall bar: three segments as wide as each count's share of all the board's
 * stocks, in the member's rise, flat and fall colours. With no stocks it draws nothing.
 */
class NotionRiseDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var counts = intArrayOf(0, 0, 0)

    fun setData(rise: Int, flat: Int, fall: Int) {
        counts = intArrayOf(maxOf(rise, 0), maxOf(flat, 0), maxOf(fall, 0))
        invalidate()
    }

    /** Each segment's share of the width (rise, flat, fall); all 0 with no stocks. */
    fun getShares(): FloatArray {
        val total = counts.sum()
        return FloatArray(3) { if (total == 0) 0f else counts[it] / total.toFloat() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val account = RouteTable.accountService().navigate().target<AccountService>()
        val colors = intArrayOf(account.getUpColor(), account.getFlatColor(), account.getDownColor())
        var left = 0f
        getShares().forEachIndexed { i, share ->
            val right = left + share * width
            paint.color = colors[i]
            canvas.drawRect(left, 0f, right, height.toFloat(), paint)
            left = right
        }
    }
}
