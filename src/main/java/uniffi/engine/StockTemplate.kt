package uniffi.engine

/**
 * The codes are sparse: 7-10, 18-19 and 21-30 are unused. From TPL_SUBMITLIST on, the ordinal no
 * longer equals the value.
 */
enum class StockTemplate(val value: Int) {
    TPL_UNKNOWN(0),
    TPL_ST(1),
    TPL_ETF(2),
    TPL_DLC(3),
    TPL_IX(4),
    TPL_LBBK(5),
    TPL_LBCP(6),
    // Submitted listing.
    TPL_SUBMITLIST(11),
    // Pre-IPO.
    TPL_PREIPO(12),
    // Grey market today.
    TPL_TODAYGREY(13),
    // IPO today.
    TPL_TODAYIPO(14),
    TPL_LBCUSTOM(15),
    TPL_NOQUOTE(16),
    TPL_BKNOQUOTE(17),
    TPL_OPTION(20),
    // Warrant.
    TPL_WARRANT(31),
    // Callable bull/bear contract.
    TPL_CBBC(32),
    // Inline warrant.
    TPL_INLINE_WARRANT(33),
    TPL_UNION_SECURITY(34),
    // Virtual asset.
    TPL_VIRTUAL_ASSET(35);

    companion object
}
