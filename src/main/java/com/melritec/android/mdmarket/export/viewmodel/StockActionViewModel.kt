package com.melritec.android.mdmarket.export.viewmodel

import androidx.lifecycle.ViewModel
import com.melritec.common.global.entity.StockBidAskDepths

/**
 * The order book that stock action screens (deal form, quick trade) share, per counter id:
 * ask and bid levels, best level first, as the quote feed last delivered them.
 */
class StockActionViewModel : ViewModel() {
    val askDepths: MutableMap<String?, List<StockBidAskDepths>> = HashMap()
    val bidDepths: MutableMap<String?, List<StockBidAskDepths>> = HashMap()
}
