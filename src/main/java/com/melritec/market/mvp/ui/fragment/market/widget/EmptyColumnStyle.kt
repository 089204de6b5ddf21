package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.ColumnScope

/**
 * Holds no state, so a single shared object serves every use.
 */
internal object EmptyColumnStyle : (ColumnScope) -> Unit {
    override fun invoke(column: ColumnScope) {
        column.gravity = 64
        column.height = -1.0f
    }
}
