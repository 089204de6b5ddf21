/*
 * Contract for displaying a ShowInfo tip under a ShowConfig.
 */
package com.melritec.libcomment.util

interface TipPresenter {
    fun show(tip: ShowInfo, config: ShowConfig)
}
