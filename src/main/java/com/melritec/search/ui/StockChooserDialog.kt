/*
 * A bottom sheet that searches stocks as the user types and passes the tapped stock to the trade
 * callback. The host calls setTradeCallback; when no callback is set, a tap does nothing. Each
 * keyword change cancels the previous request, an empty keyword clears the rows, and an answer is
 * shown only if its keyword still matches the box. The sheet does not dismiss itself after a pick.
 */
package com.melritec.search.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import callback.ApiCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melritec.common.global.entity.Stock
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.TradeService
import com.melritec.common.utils.EditTextUtils
import com.melritec.common.utils.ToastUtils
import com.melritec.core.network.ApiCall
import com.melritec.search.R
import com.melritec.search.export.api.SearchApi
import com.melritec.search.export.entity.SearchStock
import com.melritec.search.ui.result.stock.StockSearchModel
import dialogs.TradeCallbackHost
import skin.support.content.res.SkinCompatResources

/**
 * The deal screen's stock chooser (/market/stock_chooser, a bottom sheet): a typed code or name lists
 * the stocks of the search API for the scene search_src; a row reports its pick through the trade
 * callback (onSelectStock, the side left as it is). select_edit opens it with the keyword box focused.
 */
class StockChooserDialog : BottomSheetDialogFragment(), TradeCallbackHost {
    /**
     * Set by the host; held as nullable, so a row tap before it is set is ignored.
     */
    private var tradeCallback: TradeService.TradeUiCallback? = null
    private var searchCall: ApiCall<SearchStock>? = null
    private lateinit var keywordInput: EditText
    private lateinit var resultList: EpoxyRecyclerView

    /**
     * Can be called again to replace the callback or with null to clear it.
     */
    override fun setTradeCallback(callback: TradeService.TradeUiCallback?) {
        tradeCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.search_dialog_stock_chooser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        keywordInput = view.findViewById(R.id.et_stock_chooser_keyword)
        resultList = view.findViewById(R.id.rv_stock_chooser_result)
        keywordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = search(s.toString().trim())
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // With no arguments, or without select_edit, the keyword box is not focused.
        if (arguments?.getBoolean("select_edit") == true) EditTextUtils.focusAndShowKeyboard(keywordInput)
    }

    private fun search(keyword: String) {
        searchCall?.cancel()
        // Clearing the box builds an empty list, which removes the old rows, and sends no request.
        if (keyword.isEmpty()) return showStocks(keyword, emptyArray())
        val language = (RouteTable.accountService().navigation().get() as AccountService).getLanguage()
        // The scene comes from the search_src argument and is null when that is missing; this
        // always asks for the first page with no market, category or extra.
        searchCall = SearchApi.INSTANCE.searchStock(keyword, arguments?.getString("search_src"), language, null, null, 1, 1, null, null, null)
            .bindLifecycle(this).enqueue(object : ApiCallback<SearchStock> {
                override fun onReqSuccess(result: SearchStock?) {
                    // a slower answer for an earlier keyword does not replace the rows
                    if (keyword == keywordInput.text.toString().trim()) showStocks(keyword, result?.product_list.orEmpty())
                }

                // Failure only shows the message; the previous rows stay.
                override fun onReqFailed(code: Int, message: String?) {
                    ToastUtils.showToast(message)
                }
            })
    }

    private fun showStocks(keyword: String, stocks: Array<out Stock>) {
        // requireContext throws if the sheet is no longer attached when rows are built.
        val span = ForegroundColorSpan(SkinCompatResources.getColor(requireContext(), R.color.common_color_brand))
        resultList.withModels {
            // The row passes back its index into this answer's array, and the tap reads the code
            // and name from that index; the third argument of onSelectStock is null.
            stocks.forEachIndexed { position, stock ->
                StockSearchModel().id(stock.counter_id).setData(stock).setKey(keyword).setColorSpan(span).setPosition(position)
                    .setItemClickListener { tradeCallback?.onSelectStock(stocks[it].counter_id, stocks[it].name, null) }.addTo(this)
            }
        }
    }
}
