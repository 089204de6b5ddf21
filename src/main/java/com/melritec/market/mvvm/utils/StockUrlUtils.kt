package com.melritec.market.mvvm.utils

import android.net.Uri
import com.melritec.common.webview.WebViewUtils

/**
 * Addresses of the H5 site's stock pages.
 */
object StockUrlUtils {
    /**
     * The stock's financial picture page: the H5 base address + `/stock/financial` with the
     * counter id, its name and the description as query parameters (encoded), so more parameters
     * can be appended with `&`.
     */
    @JvmStatic
    fun buildStockUrl(counterId: String, stockName: String, desc: String): String {
        val base = WebViewUtils.getWebBaseUrl().trimEnd('/')
        return "$base/stock/financial?counter_id=${Uri.encode(counterId)}" +
            "&name=${Uri.encode(stockName)}&desc=${Uri.encode(desc)}"
    }
}
