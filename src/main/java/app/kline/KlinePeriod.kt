/*
 * Shared contract for K-line period enums: a display string resource id and a numeric typeId.
 */
package app.kline

interface KlinePeriod {
    val resId: Int
    val typeId: Int
}
