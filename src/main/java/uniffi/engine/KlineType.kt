/*
 * Gives each kline period a UShort code: minute periods use their minute count, and day and longer
 * periods use spaced codes from 1000 upward.
 */
package uniffi.engine

enum class KlineType(val value: UShort) {
    PER_MINUTE(1u),
    PER2_MINUTE(2u),
    PER3_MINUTE(3u),
    PER5_MINUTE(5u),
    PER10_MINUTE(10u),
    PER15_MINUTE(15u),
    PER20_MINUTE(20u),
    PER30_MINUTE(30u),
    PER45_MINUTE(45u),
    PER60_MINUTE(60u),
    PER120_MINUTE(120u),
    PER180_MINUTE(180u),
    PER240_MINUTE(240u),
    PER_DAY(1000u),
    PER_WEEK(2000u),
    PER_MONTH(3000u),
    PER_QUARTER(3500u),
    PER_YEAR(4000u);

    companion object
}
