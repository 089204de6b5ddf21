package com.melritec.common.quoteCenter

/** The market code of a counter id (TYPE/MARKET/CODE): US, HK, SH, SZ, SG …; null for an id without one. */
fun marketOfCounter(counterId: String?): String? =
    if (counterId.isNullOrEmpty()) null else QuoteUtils.getMarket(counterId)

/** The market's name as the notices are keyed: its code in lower case ("" for none). */
val String?.counterMarketName: String
    get() = this?.lowercase() ?: ""

/** A counter of the US market (stocks, ETFs and options alike). */
fun isUsCounter(counterId: String?): Boolean = "US".equals(marketOfCounter(counterId), ignoreCase = true)
