package market

import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.trade.R

/** A counter's market and how quantities of it are written there (shares, lots, contracts). */
object MarketHelper {
    enum class Market(private val qtyFormatRes: Int) {
        HK(R.string.trade_qty_shares_s),
        US(R.string.trade_qty_shares_s),
        CN(R.string.trade_qty_shares_s),
        SG(R.string.trade_qty_shares_s),
        OPTION(R.string.trade_qty_contracts_s);

        /** A string with one %s: the quantity. */
        fun getQtyFormatRes(): Int = qtyFormatRes
    }

    @JvmStatic
    fun getMarket(counterId: String?): Market {
        if (QuoteUtils.isOption(counterId)) return Market.OPTION
        return when (QuoteUtils.getMarketType(QuoteUtils.getMarket(counterId))) {
            QuoteUtils.MARKET_TYPE_HK -> Market.HK
            QuoteUtils.MARKET_TYPE_CN -> Market.CN
            QuoteUtils.MARKET_TYPE_SG -> Market.SG
            else -> Market.US
        }
    }
}
