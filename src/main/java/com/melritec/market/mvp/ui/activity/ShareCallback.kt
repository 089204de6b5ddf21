package com.melritec.market.mvp.ui.activity

import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.uiLib.listener.ShareListener

/** Hears the market pages' share sheets: each share that went out is tracked with its platform. */
class ShareCallback : ShareListener {
    override fun share(platform: String?) {
        LbTrackerManager.track("share", mapOf("platform" to (platform ?: "")))
    }
}
