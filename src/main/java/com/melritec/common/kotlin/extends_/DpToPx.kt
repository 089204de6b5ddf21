package com.melritec.common.kotlin.extends_

/** This many dp in whole pixels. */
fun dpToPx(dp: Number): Int = DimensionHelper.dpToPx(dp)

/** This many dp in pixels, unrounded. */
fun dpToPxF(dp: Number): Float = DimensionHelper.dp(dp)

/** This many dp in pixels, unrounded. */
val Int.dpF: Float
    get() = DimensionHelper.dp(this)

/** This many dp in whole pixels. */
fun Number.dpToPxInt(): Int = DimensionHelper.dpToPx(this)
