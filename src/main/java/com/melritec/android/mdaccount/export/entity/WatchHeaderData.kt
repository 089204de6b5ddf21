/*
 * Keeps one shared list of watch-list column definitions, with each list kind's columns grouped
 * together. A key such as last_done recurs across kinds, so key and group together name a column.
 */
package com.melritec.android.mdaccount.export.entity

/** Every column the watch lists know, in their default order per list kind. */
object WatchHeaderData {
    /**
     * Java sees this as a static field. It is one MutableList whose entries have var flags, so an
     * edit here is seen by every reader. It holds 5 stock, 6 options and 3 fund entries.
     */
    @JvmField
    val mAllData: MutableList<WatchListHeaderData> = mutableListOf(
        WatchListHeaderData("last_done", "Price", "stock"),
        WatchListHeaderData("change_rate", "Change %", "stock"),
        WatchListHeaderData("change", "Change", "stock"),
        WatchListHeaderData("volume", "Volume", "stock"),
        WatchListHeaderData("market_cap", "Market cap", "stock"),
        WatchListHeaderData("last_done", "Price", "options"),
        WatchListHeaderData("change_rate", "Change %", "options"),
        WatchListHeaderData("strike_price", "Strike", "options"),
        WatchListHeaderData("expiry_date", "Expiry", "options"),
        WatchListHeaderData("open_interest", "Open interest", "options"),
        WatchListHeaderData("implied_volatility", "IV", "options"),
        WatchListHeaderData("nav", "NAV", "fund"),
        WatchListHeaderData("change_rate", "Change %", "fund"),
        WatchListHeaderData("nav_date", "NAV date", "fund")
    )
}
