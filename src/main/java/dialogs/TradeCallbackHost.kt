package dialogs

import com.melritec.common.router.service.TradeService

/** A dialog (the stock chooser) that reports its picks and closes back to the deal screen through a TradeUiCallback. */
interface TradeCallbackHost {
    fun setTradeCallback(callback: TradeService.TradeUiCallback?)
}
