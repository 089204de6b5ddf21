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
}
