package dealtype

/** What each order type of the deal form allows. */
object DealTypeChecker {

    /**
     * Market and at-auction orders are filled only up to the share of the quantity the gateway
     * allows for them (the counter's moAvailRatio); other types take the whole quantity.
     */
    @JvmStatic
    fun supportsMoRatio(dealType: String?): Boolean =
        "MO".equals(dealType, ignoreCase = true) || "AO".equals(dealType, ignoreCase = true)

    /** Limit-type orders, which may be placed by an amount of money (the quantity follows from the price). */
    @JvmStatic
    fun isAmountSupported(dealType: String?): Boolean =
        dealType.equals("LO", true) || dealType.equals("ELO", true) || dealType.equals("LIT", true)

    /** Market orders may be placed by amount too (the quantity follows from the last price). */
    @JvmStatic
    fun isAmountSupportedExtra(dealType: String?): Boolean = dealType.equals("MO", true)

    /** Types never placed by amount: auction, at-open/close and grid orders. */
    @JvmStatic
    fun isAmountExcluded(dealType: String?): Boolean =
        dealType.equals("AO", true) || dealType.equals("ALO", true) || dealType.equals("MOC", true) || dealType.equals("GT", true)

    /** Orders without a price of their own (filled at the market). */
    @JvmStatic
    fun isMarketOrder(dealType: String?): Boolean =
        dealType.equals("MO", true) || dealType.equals("AO", true) || dealType.equals("MOC", true)
}

