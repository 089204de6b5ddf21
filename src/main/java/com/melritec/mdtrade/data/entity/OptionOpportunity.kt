/*
 * Defines two option strategies, YIELD and SHIELD, as enum constants that turn a holding or
 * OptionOpportunityData into localized display text and dollar amounts. Every text builder takes
 * isLongPosition or reads it from the data, and picks a different string resource for each side.
 * The contract direction for a given side is opposite between the two constants. Amounts are
 * multiplied with MathUtils on string inputs, formatted, and prefixed with "$". Null data gives
 * empty text rather than an error.
 */
package com.melritec.mdtrade.data.entity

import android.annotation.SuppressLint
import android.text.SpannableString
import com.melritec.android.mdtrade.export.util.FeeCalculator
import com.melritec.common.global.entity.StockHold
import com.melritec.common.kotlin.extends_.highlight
import com.melritec.core.multilingual.LanguageUtils
import com.melritec.core.uitls.FormatUtils
import com.melritec.core.uitls.MathUtils
import com.melritec.trade.R
import app.AppContext

/**
 * The constructor values are numbers, string resource ids and a URL suffix. They are declared var,
 * and enum constants are singletons, so any assignment changes the value for every user of that
 * constant.
 */
enum class OptionOpportunity(
        var action: Int,
        var nameText: Int,
        var tagText: Int,
        var sampleUrlEnding: String,
        var posTag: Int
) {
    /**
     * YIELD maps long positions to call ("C") contracts and short positions to put ("P")
     * contracts, named covered call and covered put.
     */
    YIELD(2, R.string.trade_yield, R.string.trade_boost_income, "income", 2) {
        override fun getDes(isLongPosition: Boolean): String {
            return if (isLongPosition) {
                AppContext.instance.getString(R.string.trade_yield_long_pos_tip)
            } else {
                AppContext.instance.getString(R.string.trade_yield_short_pos_tip)
            }
        }

        // The quantity comes from the holding's interestEligibleQty; a null holding or a null
        // field gives "0".
        override fun getOptionQty(stockHold: StockHold?): String {
            return stockHold?.interestEligibleQty ?: "0"
        }

        override fun getActionDes(isLongPosition: Boolean): CharSequence {
            val actionDes = SpannableString(if (isLongPosition) AppContext.instance.getString(R.string.trade_yeild_action_des_long_pos) else AppContext.instance.getString(R.string.trade_yeild_action_des_short_pos))
            // In a Chinese locale the plain text is returned. Otherwise the localized point string
            // is highlighted within the full text on the same SpannableString.
            if (LanguageUtils.isChineseLocale()) return actionDes
            actionDes.highlight(actionDes.toString(), AppContext.instance.getString(R.string.trade_yeild_action_des_point))
            return actionDes
        }

        // Returns the premium-income label paired with a formula string; the formula is empty when
        // data is null.
        override fun getPriceIncomeDes(data: OptionOpportunityData?): Pair<String, String> {
            val des = if (data == null) ""
            else {
                var optionLastDoneTmp = data.optionLastDone
                // A missing, empty or "--" last price is shown as 0 in the formula, e.g. "qty × $0
                // × 100 = …". The total at the end still comes from getPriceIncome.
                if (optionLastDoneTmp == null || optionLastDoneTmp.isEmpty() || optionLastDoneTmp == "--") {
                    optionLastDoneTmp = "0"
                }
                val qty = FeeCalculator.formatQty(data.optionQty)
                val orderPrice = optionLastDoneTmp
                String.format("%s × $%s × %s = %s",
                        qty,
                        orderPrice,
                        data.contractMultiplier,
                        getPriceIncome(data))
            }
            val key = AppContext.instance.getString(R.string.trade_estimated_premium_income)
            return Pair(key, des)
        }

        // Income is optionQty × (optionLastDone × contractMultiplier). For example, 2 × (1.5 ×
        // 100) = 300, which is then formatted by FormatUtils and prefixed with "$".
        override fun getPriceIncome(data: OptionOpportunityData?): String =
                if (data == null) {
                    ""
                } else {
                    "$" + FormatUtils.formatNumber(MathUtils.multiply(data.optionQty, MathUtils.multiply(data.optionLastDone, data.contractMultiplier).toString()).toString())
                }

        // The held quantity fills the placeholder of the covered-call or covered-put notice; a
        // null quantity gives an empty tip.
        @SuppressLint("StringFormatInvalid")
        override fun getNoticeTip(isLongPosition: Boolean, holdQty: String?): String =
                if (holdQty == null) ""
                else {
                    if (isLongPosition) {
                        AppContext.instance.getString(R.string.trade_yield_covered_call_s, holdQty)
                    } else {
                        AppContext.instance.getString(R.string.trade_yield_covered_put_s, holdQty)
                    }
                }

        override fun getOpportunityName(isLongPosition: Boolean): String {
            return if (isLongPosition) {
                AppContext.instance.getString(R.string.trade_covered_call)
            } else {
                AppContext.instance.getString(R.string.trade_covered_put)
            }
        }

        override fun getContractDirection(isLongPosition: Boolean): String {
            return if (isLongPosition) {
                "C"
            } else {
                "P"
            }
        }

        override fun getEffectDes(data: OptionOpportunityData?): Pair<String, String> {
            val des = if (data == null) {
                ""
            } else {
                val dFrom = if (data.isLongPosition) {
                    R.string.trade_yield_covered_call_effect_des_s
                } else {
                    R.string.trade_yield_covered_put_effect_des_s
                }
                // strikePrice is passed twice, as the first and last arguments, around
                // stockHoldCalQty and the holding's showCode. The chosen resource's placeholders
                // must take these four values in this order.
                AppContext.instance.getString(dFrom, data.strikePrice, data.stockHoldCalQty, data.stockHold?.showCode, data.strikePrice)
            }
            val key = AppContext.instance.getString(R.string.trade_take_profit)
            return Pair(key, des)
        }
    },
    /**
     * SHIELD reverses YIELD's directions: long positions map to put ("P") contracts and short
     * positions to call ("C") contracts, named protective put and protective call.
     */
    SHIELD(1, R.string.trade_shield, R.string.trade_limit_losses, "insurance", 1) {
        override fun getDes(isLongPosition: Boolean): String {
            return if (isLongPosition) {
                AppContext.instance.getString(R.string.trade_shield_long_pos_tip)
            } else {
                AppContext.instance.getString(R.string.trade_shield_short_pos_tip)
            }
        }

        override fun getActionDes(isLongPosition: Boolean): CharSequence {
            val actionDes = SpannableString(if (isLongPosition) AppContext.instance.getString(R.string.trade_shield_action_des_long_pos) else AppContext.instance.getString(R.string.trade_shield_action_des_short_pos))
            if (LanguageUtils.isChineseLocale()) return actionDes
            actionDes.highlight(actionDes.toString(), AppContext.instance.getString(R.string.trade_shield_action_des_point))
            return actionDes
        }

        // The quantity comes from insurableQuantityQty and defaults to "0" when the holding or the
        // field is null.
        override fun getOptionQty(stockHold: StockHold?): String {
            return stockHold?.insurableQuantityQty ?: "0"
        }

        override fun getPriceIncomeDes(data: OptionOpportunityData?): Pair<String, String> {
            // This checks stockHold as well as data, so data without a holding still gives an
            // empty description.
            val des = if (data?.stockHold == null) ""
            else {
                when {
                    data.isLongPosition -> {
                        AppContext.instance.getString(R.string.trade_shield_price_income_long_des_s, data.strikePrice, data.stockHoldCalQty, data.stockHold?.showCode, data.strikePrice)
                    }
                    // Both short-position branches use the same resource but order the arguments
                    // differently. In a Chinese locale, showCode and the absolute quantity come
                    // before the second strike price; otherwise both strike prices come first.
                    LanguageUtils.isChineseLocale() -> {
                        AppContext.instance.getString(R.string.trade_shield_price_income_short_des_s, data.strikePrice, data.stockHold?.showCode, data.stockHoldCalQtyAbs, data.strikePrice)
                    }
                    else -> {
                        AppContext.instance.getString(R.string.trade_shield_price_income_short_des_s, data.strikePrice, data.strikePrice, data.stockHold?.showCode, data.stockHoldCalQtyAbs)
                    }
                }
            }
            val key = AppContext.instance.getString(R.string.trade_shield_activated)
            return Pair(key, des)
        }

        override fun getPricePay(data: OptionOpportunityData?): String =
                if (data == null) {
                    ""
                } else {
                    // The returns inside the try exit the whole function with "" when the last
                    // price or insurable_quantity is null. Any exception raised while multiplying
                    // or formatting also gives "".
                    try {
                        val price = data.optionLastDone
                                ?: return ""
                        val qty = data.stockHold?.insurable_quantity
                                ?: return ""
                        // The pay amount is (price × contractMultiplier) × insurable_quantity. For
                        // example, (0.8 × 100) × 3 = 240, which is then formatted.
                        val amount = FormatUtils.formatNumber(MathUtils.multiply(MathUtils.multiply(price, data.contractMultiplier).toString(), qty).toString())
                        // The "$" prefix is added only when formatting produced non-empty text.
                        if (amount.isNotEmpty()) "$$amount" else ""
                    } catch (e: Exception) {
                        ""
                    }
                }

        override fun getOpportunityName(isLongPosition: Boolean): String {
            return if (isLongPosition) {
                AppContext.instance.getString(R.string.trade_protective_put)
            } else {
                AppContext.instance.getString(R.string.trade_protective_call)
            }
        }

        override fun getContractDirection(isLongPosition: Boolean): String {
            return if (isLongPosition) {
                "P"
            } else {
                "C"
            }
        }

        // Returns the expiry label with a side-specific effect sentence. Like getPriceIncomeDes,
        // it needs a holding, and without one the sentence is empty.
        override fun getEffectDes(data: OptionOpportunityData?): Pair<String, String> {
            val des = if (data?.stockHold == null) {
                ""
            } else {
                val dFrom = if (data.isLongPosition) {
                    R.string.trade_shield_effect_long_des_s
                } else {
                    R.string.trade_shield_effect_short_des_s
                }
                AppContext.instance.getString(dFrom,
                        data.strikePrice,
                        data.stockHoldCalQty,
                        data.stockHold?.showCode
                )
            }
            val key = AppContext.instance.getString(R.string.trade_shield_expires)
            return Pair(key, des)
        }
    };


    /**
     * Each constant must implement all seven abstract builders declared from here.
     */
    abstract fun getOpportunityName(isLongPosition: Boolean): String

    abstract fun getDes(isLongPosition: Boolean): String

    abstract fun getActionDes(isLongPosition: Boolean): CharSequence

    abstract fun getOptionQty(stockHold: StockHold?): String

    abstract fun getContractDirection(isLongPosition: Boolean): String

    abstract fun getEffectDes(data: OptionOpportunityData?): Pair<String, String>

    abstract fun getPriceIncomeDes(data: OptionOpportunityData?): Pair<String, String>

    /**
     * Of the three open builders, only getPricePay is overridden by SHIELD. YIELD overrides
     * getPriceIncome and getNoticeTip. Calling the others on either constant returns an empty
     * string.
     */
    open fun getPricePay(data: OptionOpportunityData?): String = ""

    open fun getPriceIncome(data: OptionOpportunityData?): String = ""

    open fun getNoticeTip(isLongPosition: Boolean, holdQty: String?): String = ""
}
