package com.melritec.wealth.service

import com.melritec.common.utils.trackdata.SensorsTracker

/**
 * Analytics of the asset account's loading: each step (e.g. the account found limited, the trade
 * password expired) is sent as one event, the step's name with the notice's fields as properties.
 */
object AnalyticsAmount {
    const val EVENT = "asset_account_load"
    const val KEY_STEP = "step"

    @JvmStatic
    fun track(step: String, props: Map<String, Any?>?) {
        val pros = HashMap<String, String>()
        props?.forEach { (key, value) -> if (value != null) pros[key] = value.toString() }
        pros[KEY_STEP] = step
        SensorsTracker.trackEventWithMapAndUrl(EVENT, pros)
    }
}
