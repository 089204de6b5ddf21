package com.melritec.market.mvp.ui.utils

import com.melritec.common.manager.RemoteConfigManager

/**
 * The chart overlay's remote switches: whether counters can be overlaid on the chart at all
 * (OverlayConfig.isEnabled), and whether a tapped overlay's box comes with a mask below it that
 * closes the box when tapped (isMaskEnabled, on unless switched off).
 */
object ChartOverlaySwitches {

    fun isMaskEnabled(): Boolean = RemoteConfigManager.getInstance().getBoolean("chart_overlay_mask", true)

    object OverlayConfig {
        @JvmStatic
        fun isEnabled(): Boolean = RemoteConfigManager.getInstance().getBoolean("chart_overlay", false)
    }
}
