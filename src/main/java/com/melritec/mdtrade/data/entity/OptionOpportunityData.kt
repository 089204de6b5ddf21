/*
 * Holds one option opportunity tied to a stock holding and derives display text and share counts
 * from it. optionOpportunity.getOptionQty(stockHold) supplies the contract count.
 * stockHoldCalQtyAbs multiplies that count by contractMultiplier, and stockHoldCalQty puts the
 * holding's sign back on the result. All fields are mutable vars and every derived value is
 * computed on each read, so results track later field changes.
 */
package com.melritec.mdtrade.data.entity

import android.os.Parcelable
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.global.entity.StockHold
import com.melritec.common.kotlin.extends_.toBigDecimalSafe
import com.melritec.core.uitls.MathUtils
import com.melritec.core.uitls.StringUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OptionOpportunityData(
        var stockHold: StockHold? = null,
        var isLongPosition: Boolean = true,
        var optionCounterId: String? = null,
        var optionLastDone: String? = null,
        var strikePrice: String? = null,
        var contractMultiplier: String? = "100",
        var expireDate: String? = null,
        var contractDirection: String? = null,
        var optionOpportunity: OptionOpportunity = OptionOpportunity.YIELD,
        var counterId: String? = ""
) : Parcelable {

    /**
     * Recomputed on every read from the current stockHold and optionOpportunity rather than
     * cached.
     */
    val optionQty: String get() {
        return optionOpportunity.getOptionQty(stockHold)
    }

    fun getOptionShowCode(): String {
        // Joins three parts with spaces: the expiry formatted by StringUtils.formatDate with style
        // 2, the strike, and the label CommonConst maps contractDirection to.
        return StringUtils.formatDate(expireDate, 2) + " " + strikePrice + " " + CommonConst.OPTION_CONTRACT_DIRECTION.label(contractDirection)
    }

    fun getOptionShowCode2(): String {
        // Without a holding the prefix is an empty string, so the result starts with a space.
        return (stockHold?.showCode ?: "") + " " + getOptionShowCode()
    }

    fun getPositionStr():String{
        if(isLongPosition){
            return "Long"
        }
        return "Short"
    }

    val stockHoldCalQty: String get() {
        var str = stockHoldCalQtyAbs
        // The sign follows the holding, so a short holding (negative quantity) yields a negative
        // count, e.g. "-200".
        if ((stockHold?.quantity.toBigDecimalSafe() < BigDecimal.ZERO)) {
            return str.toBigDecimalSafe().negate().toInt().toString()
        }
        return str
    }

    val stockHoldCalQtyAbs: String get() {
        // A null multiplier short-circuits to "0" instead of multiplying; the constructor default
        // is "100".
        if (contractMultiplier == null) {
            return "0"
        } else {
            val s = MathUtils.multiply(optionQty, contractMultiplier!!)
            // The shares the option contracts cover, truncated toward zero without the sign, e.g.
            // 2 contracts with multiplier "100" give "200".
            return s.toString().toBigDecimalSafe().setScale(0, RoundingMode.DOWN).abs().toInt().toString()
        }
    }
}
