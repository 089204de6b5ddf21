/*
 * Writes batch regular-saving support results into RegularSavingSupportCache.supportMap, keyed by
 * counter id, and then runs the optional callback. A failed request writes nothing and never runs
 * the callback.
 */
package com.melritec.mdtrade.utils

import callback.ApiCallback
import com.melritec.mdtrade.data.entity.BatchCheckSupportRegularSaving

class BatchCheckCallback(private val callBack: (() -> Unit)?) :
    ApiCallback<BatchCheckSupportRegularSaving?> {
    override fun onReqSuccess(data: BatchCheckSupportRegularSaving?) {
        // Null infos and null counter ids are skipped, and a repeated id keeps the last value
        // written.
        data?.infos?.forEach { info ->
            info?.counter_id?.let { counterId ->
                RegularSavingSupportCache.supportMap[counterId] = info.support_regular_saving
            }
        }
        callBack?.invoke()
    }

    override fun onReqFailed(code: Int, msg: String?) {
    }
}
