package watchlist

/**
 * Which watch list changed or is shown: the follow list of stocks, or one kind of group page.
 */
enum class WatchListType {
    STOCK,
    TYPE_ALL,
    TYPE_CUSTOM,
    TYPE_COLLECT,
    TYPE_FUND,
    TYPE_HOLDING,
    TYPE_OPTIONS,
    TYPE_SYSTEM,
    TYPE_HORI_FUND,
    TYPE_HORI_OPTIONS,
    TYPE_HORI_STOCK
}
