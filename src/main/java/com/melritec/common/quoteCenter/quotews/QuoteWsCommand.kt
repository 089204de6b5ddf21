package com.melritec.common.quoteCenter.quotews

/**
 * Command numbers of the quote/trade WebSocket frames. Requests carry a JSON body; answers and
 * pushes carry the gateway's protobuf messages (lb.quote.gateway / lb.push.quote.gateway).
 */
object QuoteWsCommand {
    const val PING = 1
    /** Body {"counter_ids": [...]}: start pushes for these counters. */
    const val SUBSCRIBE = 2
    /** Body {"counter_ids": [...]}: stop their pushes. */
    const val UNSUBSCRIBE = 3

    /** lb.push.quote.gateway.QuoteDetail (OSLQuoteDetail) */
    const val PUSH_QUOTE_DETAIL = 101
    /** lb.push.quote.gateway.QuoteOptionPrice */
    const val PUSH_OPTION_PRICE = 102
    /** lb.push.quote.gateway.QuoteMarketTime */
    const val PUSH_MARKET_TIME = 103
    /** lb.quote.gateway.MarketClear */
    const val PUSH_MARKET_CLEAR = 104

    /** Trade socket: a trade notice, UTF-8 JSON {"type", "message", "props"} (TradeNoticeHandler). */
    const val PUSH_TRADE_NOTICE = 201
    /** Trade socket: an order's change, UTF-8 JSON of the order (OrderWsData; WSApi's order topic). */
    const val PUSH_ORDER_CHANGED = 202
}
