/*
 * Extension giving an order's combined stock/option display name through QuoteUtils.
 */
package app.order

import com.melritec.android.mdtrade.export.entity.OrderCompose
import com.melritec.common.quoteCenter.QuoteUtils

fun OrderCompose.stockAndOptionName():String = QuoteUtils.getStockAndOptionName(counterId, name)
