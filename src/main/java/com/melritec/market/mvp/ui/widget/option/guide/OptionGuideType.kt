package com.melritec.market.mvp.ui.widget.option.guide

/** The kind of step an option-guide page is (the main page asks for the member's expectation). */
enum class OptionGuideType {
    OPTION_HOPE
}
