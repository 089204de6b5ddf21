/*
 * Contract between the option guide container and its pages: the container hands each page a
 * bridge and asks which guide type it shows. The constants name the main, judgment and result
 * tabs.
 */
package com.melritec.market.mvp.ui.widget.option.guide

interface OptionGuideHost {

    companion object {
        const val MAIN_TAB = "main"
        const val JUDGMENT_TAB = "judgment"
        const val RESULT_TAB = "result"
    }

    /**
     * 设置父容器与子类交互接口
     */
    fun setBridge(bridge: OptionGuideBridge)

    /**
     * 获取配置类型
     */
    fun getGuideType(): OptionGuideType
}
