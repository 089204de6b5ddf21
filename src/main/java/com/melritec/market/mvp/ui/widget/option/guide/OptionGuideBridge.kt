package com.melritec.market.mvp.ui.widget.option.guide

/** The option guide's container as its steps see it: a step that is done moves the guide on. */
interface OptionGuideBridge {
    fun next()
}
