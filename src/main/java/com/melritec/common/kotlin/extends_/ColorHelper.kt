package com.melritec.common.kotlin.extends_

import androidx.annotation.ColorRes
import app.AppContext
import skin.support.content.res.SkinCompatResources

/** Colours of the active skin by resource id. */
object ColorHelper {
    @JvmStatic
    fun getColor(@ColorRes res: Int): Int = SkinCompatResources.getColor(AppContext.getContext(), res)

    @JvmStatic
    fun colorOf(@ColorRes res: Int): Int = getColor(res)
}
