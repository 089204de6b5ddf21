package com.melritec.wealth.util

import com.melritec.wealth.R

/**
 * Guide component for the option extend guide, with a title and content, a fixed arrow height and
 * its own layout.
 */
class OptionExtendGuideComponent(title: String, content: String) : GuideComponent(title, content) {
    override fun arrowHeight(): Int = 48
    override fun layoutResource(): Int = R.layout.wealth_guide_option_extend
}
