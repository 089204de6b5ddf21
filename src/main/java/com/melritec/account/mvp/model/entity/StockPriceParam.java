package com.melritec.account.mvp.model.entity;

/** One price alert sent to /stock/price/notify (AccountApi). */
public class StockPriceParam {
}
