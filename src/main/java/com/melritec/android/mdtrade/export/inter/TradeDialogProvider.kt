package com.melritec.android.mdtrade.export.inter

import android.app.Activity

/**
 * A trade panel a page hosts (the stock detail's buy/sell panel, MdTradeService.createTradePanel /
 * createTradeEntry): set up once for a counter, shown with a trade type and price, hidden, paused
 * and resumed with the page, and destroyed with it.
 */
interface TradeDialogProvider {
    /** Where the panel is shown (CommonConst.PageTag), sent with its orders. */
    fun setPageTag(pageTag: String?)

    fun init(activity: Activity, counterId: String?, tradeType: String?)

    /** Shows the panel for a trade type ("buy"/"sell"…), its price filled in when given. */
    fun show(tradeType: String?, price: String?)

    fun hide()

    fun isHidden(): Boolean

    /** The panel goes on with another counter. */
    fun switchCounter(counterId: String?)

    /** Clears what was typed into the panel. */
    fun reset()

    fun pause()

    fun resume()

    fun destroy()
}
