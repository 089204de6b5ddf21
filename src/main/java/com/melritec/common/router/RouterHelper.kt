package com.melritec.common.router

import org.greenrobot.eventbus.EventBus
import tabevent.FeedTipShownEvent

/** Router-side notices and helpers shared by the app's screens. */
object RouterHelper {

    /** The feed tab's hot tip was shown: tells the pages listening on the bus (FeedTipShownEvent). */
    @JvmStatic
    fun notifyFeedTipShown() {
        EventBus.getDefault().post(FeedTipShownEvent())
    }
}
