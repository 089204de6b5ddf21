package com.melritec.wealth.util

import com.melritec.android.libui.guideview.GuideBuilder

/**
 * State listener for the option chance guide; on dismiss it uses removeGuideQuietly, so unlike the
 * other listeners it posts no MenuIconRefreshEvent.
 */
class OptionChanceGuideDismissListener(private val guideKey: String) : GuideBuilder.GuideListener {
    override fun onShown() {}
    override fun onDismiss() { WealthGuideUtil.removeGuideQuietly(guideKey) }
}
