package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.melritec.common.global.constant.CommonConst
import com.melritec.trade.R
import dealstock.DealStockInterface
import java.math.BigDecimal

/**
 * The rows of the deal form's ratio popup: all, 1/2, 1/3, 1/4 of the most that can be traded,
 * each with the value it gives. A tap reports the row's ratio and closes the popup.
 */
abstract class WareHousePopupBaseView(context: Context) : LinearLayout(context) {
    protected var dealInterface: DealStockInterface? = null
    private var onClose: (() -> Unit)? = null
    private var onRatio: ((Double) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun bind(dealInterface: DealStockInterface?, onClose: () -> Unit, onRatio: (Double) -> Unit) {
        this.dealInterface = dealInterface
        this.onClose = onClose
        this.onRatio = onRatio
        refresh(null)
    }

    /** Builds the rows again (the maximum may have changed). */
    fun refresh(owner: LifecycleOwner?) {
        removeAllViews()
        val max = maxValue()
        for (type in intArrayOf(CommonConst.WarehousePercent.ALL, CommonConst.WarehousePercent.HALF,
                CommonConst.WarehousePercent.THIRD, CommonConst.WarehousePercent.QUARTER)) {
            val ratio = CommonConst.WarehousePercent.getRatio(type)
            val row = TextView(context)
            row.gravity = Gravity.CENTER_VERTICAL
            row.minHeight = (40 * resources.displayMetrics.density).toInt()
            row.text = context.getString(R.string.trade_ratio_row, context.getString(CommonConst.WarehousePercent.getTextRes(type)),
                    formatValue(max.multiply(BigDecimal.valueOf(ratio))))
            row.setOnClickListener {
                onRatio?.invoke(ratio)
                onClose?.invoke()
            }
            addView(row)
        }
    }

    /** The most that can be traded, in this popup's unit. */
    protected abstract fun maxValue(): BigDecimal

    protected abstract fun formatValue(value: BigDecimal): String

    /** What the popup's title adds after its mode: the maximum. */
    abstract fun getTitleSuffix(dealInterface: DealStockInterface?): String?
}
