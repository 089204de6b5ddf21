package com.melritec.market.mvp.ui.widget.option.strategy.chainList

import android.view.Gravity

/**
 * A field column of the option chain list: its label in the row (leftLabel), its description
 * (centerLabel) and where its text sits in the cell (rightLabel, a Gravity value).
 */
class OptionChainListFieldLayout(
    val leftLabel: String?,
    val centerLabel: String?,
    val rightLabel: Int = Gravity.END or Gravity.CENTER_VERTICAL
)
