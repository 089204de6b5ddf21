package com.melritec.wealth.util

import com.melritec.android.libui.guideview.GuideBuilder

/**
 * State listener for the main/sub guide; on dismiss it clears the guide through
 * WealthGuideUtil.dismissGuide, which also posts the refresh event.
 */
class MainSubGuideDismissListener(private val guideKey: String) : GuideBuilder.GuideListener {
    override fun onShown() {}
    override fun onDismiss() { WealthGuideUtil.dismissGuide(guideKey) }
}
