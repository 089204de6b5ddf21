package uniffi.engine

// ============ 排序字段 ============
enum class SortField {
    // 默认值
    NONE,
    // 按代码
    SYMBOL,
    // 按现价
    LAST_DONE,
    // 按涨跌额
    CHANGE,
    // 按涨跌幅
    CHANGE_PERCENT,
    // 按最高价
    HIGH,
    // 按最低价
    LOW,
    // 按成交量
    VOLUME,
    // 按量比
    VOLUME_RATE,
    // 按成交额
    TURNOVER,
    // 按换手率
    TURNOVER_RATE,
    // 按盘前价
    PRE_PRICE,
    // 按盘前涨跌额
    PRE_CHANGE,
    // 按盘前涨跌幅
    PRE_CHANGE_PERCENT,
    // 按盘前成交额
    PRE_TURNOVER,
    // 按盘后价
    POST_PRICE,
    // 按盘后涨跌额
    POST_CHANGE,
    // 按盘后涨跌幅
    POST_CHANGE_PERCENT,
    // 按盘后成交额
    POST_TURNOVER,
    // 按夜盘价
    NIGHT_PRICE,
    // 按夜盘涨跌额
    NIGHT_CHANGE,
    // 按夜盘涨跌幅
    NIGHT_CHANGE_PERCENT,
    // 年初至今
    YEAR_TO_DATE,
    // 总市值
    TOTAL_MARKET,
    // 资金净流入
    NET_INFLOW,
    // 振幅
    AMPLITUDE,
    // PE
    PE_RATE,
    // PB
    PB_RATE,
    // 股息率
    DIVIDEND_RATE,
    // 5 日涨跌额
    INCREASE5_DAY,
    // 10 日涨跌额
    INCREASE10_DAY,
    // 6 个月涨跌额
    INCREASE6_MONTH,
    // 1 年涨跌额
    INCREASE1_YEAR,
    // 3 年涨跌额
    INCREASE3_YEAR,
    // 按添加日期
    ADD_DATE,
    // 按持仓盈亏幅
    PL_PERCENT,
    // 持仓量
    OPEN_POSITIONS,
    // 隐含波动率
    IMPLIED_VOLATILITY,
    // 到期日
    EXPIRY_DATE,
    // 时间价值
    TIME_VALUE,
    // 内在价值
    INTRINSIC_VALUE,
    // 期权字段
    DELTA,
    /**
     * GAMMA through RHO fall under the option-field heading above DELTA. Entries have no explicit
     * values, so inserting or reordering entries changes the ordinals of later ones.
     */
    GAMMA,
    THETA,
    VEGA,
    RHO,
    // 资产
    ASSET,
    // NAV
    NAV,
    // 1 周涨跌额
    INCREASE1_WEEK,
    // 1 个月涨跌额
    INCREASE1_MONTH,
    // 3 个月涨跌额
    INCREASE3_MONTH,
    // 5 年涨跌额
    INCREASE5_YEAR,
    // 成立以来涨跌额
    INCREASE_SINCE_INCEPTION;

    /**
     * The empty companion object lets extension functions be called on the type itself.
     */
    companion object
}
