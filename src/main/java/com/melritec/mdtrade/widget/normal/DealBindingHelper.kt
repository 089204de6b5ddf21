package com.melritec.mdtrade.widget.normal

import android.view.View
import android.widget.LinearLayout
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.uiLib.keyboard.KeyboardUtil
import com.melritec.mdtrade.fragment.BaseDealStockFragment

/**
 * Joins the deal form's number fields to its keyboard: touching a field brings the keyboard up
 * (with the place-order bar above it), and every typed value goes to the form's listener.
 * release() forgets the fields when the screen goes.
 */
object DealBindingHelper {

    private val bound = ArrayList<DealBaseInputView>()

    @JvmStatic
    fun bind(
        fragment: BaseDealStockFragment<*>,
        keyboardUtil: KeyboardUtil?,
        topContainer: LinearLayout?,
        viewModel: StockDealViewModel?,
        listener: DealBaseInputView.OnValueChangeListener?,
        vararg inputs: DealBaseInputView?
    ) {
        keyboardUtil?.bindRoot(fragment.rootView)
        inputs.filterNotNull().forEach { input ->
            if (!bound.contains(input)) bound.add(input)
            if (listener != null) input.setValueChangeListener(listener)
            input.inputEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && fragment.isAdded && topContainer != null) keyboardUtil?.show()
            }
        }
    }

    /** The fields bound now (for the screen's checks). */
    @JvmStatic
    fun boundInputs(): List<DealBaseInputView> = bound.toList()

    @JvmStatic
    fun release() {
        bound.forEach {
            it.setValueChangeListener(null)
            it.inputEt.onFocusChangeListener = null
        }
        bound.clear()
    }
}
