package com.melritec.android.mdtrade.export.type.data

import com.melritec.android.mdtrade.export.R
import com.melritec.android.mdtrade.export.entity.OrderDescribe

/**
 * One order type (LIT, MO, MOC, AO, ALO, ELO, GT, ODD …) under its gateway code: its names, icon,
 * price label and guide texts. of(code) finds the type of a code.
 */
abstract class BaseOrderType(val type: String) {

    abstract fun describeOrder(counterId: String?, direction: String?): OrderDescribe

    abstract fun getTypeIconRes(direction: String?): Int

    abstract fun getTitleRes(): Int

    abstract fun getShortNameRes(): Int

    /** The name in lists; by default the title. */
    open fun getTypeNameRes(direction: String?): Int = getTitleRes()

    /** The label of the price input; by default the plain price. */
    open fun getPriceLabelRes(direction: String?): Int = R.string.trade_price

    /** Trigger-price types (the order waits for a price to be touched). */
    open fun isStopType(): Boolean = false

    /** Types that fill at the market price, so they take no price. */
    open fun isMarketType(): Boolean = false

    open fun isLimitType(): Boolean = false

    companion object {
        private val types: Map<String, BaseOrderType> by lazy {
            listOf(
                LitOrderType(), MoOrderType(), MocOrderType(), AoOrderType(), AloOrderType(),
                EloOrderType(), GtOrderType(), OddOrderType()
            ).associateBy { it.type }
        }

        /** The type of a gateway code, or null for a code without its own type (LO and others). */
        @JvmStatic
        fun of(code: String?): BaseOrderType? = if (code == null) null else types[code]
    }
}
