package com.melritec.mdtrade.utils

import com.melritec.core.uitls.NumberUtils
import com.melritec.mdtrade.widget.normal.DealBaseInputView

/** Checks of the deal form's input fields, called as DealViewUtils.x. */
object DealViewUtils {
    /**
     * Whether the field still needs a value: nothing typed, or not above zero (as typed, sign aside). A trigger with such a price
     * is not a valid trigger, and no difference is computed from it.
     */
    @JvmStatic
    fun checkInput(view: DealBaseInputView?): Boolean {
        val text = view?.inputEt?.text?.toString()?.replace("+", "")?.replace("-", "")
        return text.isNullOrBlank() || NumberUtils.parseDouble(text) <= 0
    }
}
