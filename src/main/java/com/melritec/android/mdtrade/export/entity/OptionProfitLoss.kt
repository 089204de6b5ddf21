package com.melritec.android.mdtrade.export.entity

/**
 * The profit and loss of an option order as the deal screens show it: whether the hint shows
 * (a View visibility), and for a multi-leg order its most profit, break-even point and most loss.
 */
class OptionProfitLoss(var visibility: Int = android.view.View.GONE) {
    var showMaxProfitStr: String? = null
    var profitLossPointPointPart: String? = null
    var showMaxLossStr: String? = null
}
