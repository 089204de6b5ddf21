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

    /** Trailing orders: their trigger follows the price by an amount (…AMT) or a percent (…PCT). */
    @JvmStatic
    fun isTrailingOrder(dealType: String?): Boolean =
        dealType.equals("TSLPAMT", true) || dealType.equals("TSLPPCT", true) || dealType.equals("TSMAMT", true) || dealType.equals("TSMPCT", true)

    /**
     * Types outside the continuous limit-order book: at-auction (AO, ALO), market-on-close (MOC),
     * odd lot (ODD) and grid (GT). They have no trading-session choice and no tick check.
     */
    @JvmStatic
    fun isSpecialType(dealType: String?): Boolean =
        dealType.equals("AO", true) || dealType.equals("ALO", true) || dealType.equals("MOC", true) || dealType.equals("ODD", true) || dealType.equals("GT", true)

    /** The name of an order type (LO and types without their own class included). */
    @JvmStatic
    fun getOrderTypeName(dealType: String?): Int =
        com.melritec.android.mdtrade.export.type.data.BaseOrderType.of(dealType?.uppercase())?.getTitleRes() ?: when (dealType?.uppercase()) {
            "MIT" -> com.melritec.trade.R.string.trade_type_mit
            "SLO" -> com.melritec.trade.R.string.trade_type_slo
            "TSLPAMT", "TSLPPCT" -> com.melritec.trade.R.string.trade_type_tslp
            "TSMAMT", "TSMPCT" -> com.melritec.trade.R.string.trade_type_tsm
            else -> com.melritec.trade.R.string.trade_type_lo
        }

    /** The name of a condition order type; the side does not change it (orderAction is "1" buy, "2" sell). */
    @JvmStatic
    fun getConditionTypeName(dealType: String?, orderAction: String?): Int = getOrderTypeName(dealType)
}
