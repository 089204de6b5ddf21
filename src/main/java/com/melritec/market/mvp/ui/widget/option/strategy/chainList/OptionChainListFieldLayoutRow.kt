/*
 * Configures a RowBuilder by fixing its width at 64, changing nothing else.
 */
package com.melritec.market.mvp.ui.widget.option.strategy.chainList

import dsl.RowBuilder

internal class OptionChainListFieldLayoutRow : (RowBuilder) -> Unit {

    override fun invoke(row: RowBuilder) {
        row.setWidth(64)
    }
}
