/*
 * A singleton column style that centers its content vertically and sets the height to -1.0f,
 * leaving the width unset.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.ColumnScope
import drawstyle.DrawGravity

internal object EmptyColumnStyle : (ColumnScope) -> Unit {
    override fun invoke(column: ColumnScope) {
        column.gravity = DrawGravity.CENTER_VERTICAL
        column.height = -1.0f
    }
}
