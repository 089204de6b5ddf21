package com.melritec.common.kotlin.extends_

/** This many dp in pixels, rounded. */
val Int.dp: Int
    get() = Math.round(DimensionHelper.dp(this))
