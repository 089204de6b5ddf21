package com.melritec.common.kotlin.extends_

import com.melritec.common.global.constant.CommonConst

/**
 * An order side as the deal forms carry it ("1" buy, "2" sell, the CommonConst.ORDER_ACTION codes)
 * in the form order requests name it: "Buy" or "Sell"; null for anything else.
 */
fun String?.toOtcDirectionRequestType(): String? = when (this?.trim()?.toIntOrNull()) {
    CommonConst.ORDER_ACTION.BUY -> "Buy"
    CommonConst.ORDER_ACTION.SELL -> "Sell"
    else -> null
}
