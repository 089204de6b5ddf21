package com.melritec.wealth.util

import com.melritec.wealth.R

/**
 * Guide component for the option chance guide, taking a title and content and supplying its own
 * arrow height and layout.
 */
class OptionChanceGuideComponent(title: String, content: String) : GuideComponent(title, content) {
    override fun arrowHeight(): Int = 32
    override fun layoutResource(): Int = R.layout.wealth_option_chance_guide
}
