package com.melritec.market.util

import com.melritec.common.utils.ColorNormalizer

/** Colour helpers of the market screens. */
object ColorUtil {

    /** A colour text from an indicator config, in the one written form ColorNormalizer gives. */
    @JvmStatic
    fun normalize(color: String?): String = ColorNormalizer.normalize(color)
}
