/*
 * Maps each kline session choice to a fixed integer code.
 */
package uniffi.engine

enum class KlineSession(val value: Int) {
    // 交易时段
    TRADING(0),
    // 全天
    ALL(100),
    // 盘中和盘前盘后
    NORMAL_AND_PRE_POST(101),
    // 盘中和夜盘
    NORMAL_AND_OVER_NIGHT(102);

    companion object
}
