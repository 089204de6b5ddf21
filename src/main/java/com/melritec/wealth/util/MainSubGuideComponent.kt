package com.melritec.wealth.util

import com.melritec.wealth.R

/**
 * Guide component for the main/sub account guide, with empty content text, a fixed arrow height
 * and its own layout.
 */
class MainSubGuideComponent(title: String) : GuideComponent(title, "") {
    override fun arrowHeight(): Int = 48
    override fun layoutResource(): Int = R.layout.wealth_main_sub_guide
}
