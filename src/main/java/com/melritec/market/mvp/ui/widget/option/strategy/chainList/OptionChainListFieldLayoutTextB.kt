/*
 * Fills a TextBuilder from an OptionChainListFieldLayout with the same calls, in the same order,
 * as OptionChainListFieldLayoutTextA.
 */
package com.melritec.market.mvp.ui.widget.option.strategy.chainList

import com.melritec.common.kotlin.extends_.ResourceExtensions
import com.melritec.market.R
import dsl.TextBuilder

internal class OptionChainListFieldLayoutTextB(
    private val layout: OptionChainListFieldLayout
) : (TextBuilder) -> Unit {

    override fun invoke(text: TextBuilder) {
        text.setText(layout.leftLabel)
        text.setLabel(layout.centerLabel)
        text.setSize(64)
        // The color is looked up through ResourceExtensions on each invoke rather than being
        // stored in a field.
        text.setColor(ResourceExtensions.getColor(R.color.text_color_1))
        text.setGravity(layout.rightLabel)
    }
}
