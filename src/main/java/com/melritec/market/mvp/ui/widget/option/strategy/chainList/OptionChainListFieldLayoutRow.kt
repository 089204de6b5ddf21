package com.melritec.market.mvp.ui.widget.option.strategy.chainList

import dsl.AccountStore

/**
 * Sets only the row width, fixed at 64; nothing else is configured.
 */
internal class OptionChainListFieldLayoutRow : (AccountStore) -> Unit {

    override fun invoke(row: AccountStore) {
        row.setWidth(64)
    }
}
