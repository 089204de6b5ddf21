package com.melritec.common.global.entity.re;

/** The trade-token answer of the server, before TradeService.convertTradeToken turns it into a TradeToken. */
public class ReTradeToken {
    public String token;
    public String refresh_token;
    /** Expiry of token, epoch seconds. */
    public long expired_at;
    /** Expiry of refresh_token, epoch seconds. */
    public long refresh_expired_at;
}
