/*
 * Parcelable holder of intraday settings: a default mode, counter settings keyed by string, and
 * two flags that default to true.
 */
package com.melritec.mdtrade.data.entity

import android.os.Parcelable
import com.melritec.android.mdtrade.export.util.DealUtils
import kotlinx.parcelize.Parcelize
import java.util.HashMap

@Parcelize
class IntradaySetting : Parcelable {
    var mode_default: Int = 0
        get() {
            DealUtils.ensureLoaded()
            return field
        }
    var normal_setting: HashMap<String, IntradayCounterSetting>? = null
    var counter_setting: HashMap<String, HashMap<String, IntradayCounterSetting>>? = null
    var double_check: Boolean = true
    var auto_lock: Boolean = true
}
