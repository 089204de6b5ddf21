package events

/**
 * The chart's indicator choice changed: which settings keys changed ("main_ti_type" when the main
 * indicator did, "auxiliary_change" plus the key for an auxiliary chart), the new main indicator
 * type (MA 1, BOLL 2, EMA 16, BBI 18, none 0) and the new visibility of the auxiliary charts that
 * changed. Screens showing a chart re-read the settings they keep.
 */
class TabOrderChangedEvent {
    val changedKeys: MutableSet<String> = LinkedHashSet()
    var mainIndicatorType: Int = -1
        set(value) {
            field = value
            changedKeys.add(KEY_MAIN_TYPE)
        }
    var volVisible: Boolean? = null
    var macdVisible: Boolean? = null
    var kdjVisible: Boolean? = null
    var rsiVisible: Boolean? = null
    var wmsrVisible: Boolean? = null
    var dmiVisible: Boolean? = null
    var obvVisible: Boolean? = null
    var cciVisible: Boolean? = null

    fun addChangedKey(key: String) {
        changedKeys.add(key)
    }

    /** The changed keys (same set as changedKeys). */
    fun getKeys(): Set<String> = changedKeys

    companion object {
        const val KEY_MAIN_TYPE = "main_ti_type"
    }

    /**
     * The stock detail's tab order (1 quote first, 2 overview first); setting it marks
     * "quote_tab_order" changed.
     */
    var tabOrder: Int = 0
        set(value) {
            field = value
            changedKeys.add("quote_tab_order")
        }

    /** The chart's new period (type code); setting it marks "kline_type" changed. */
    var klineType: Int = 0
        set(value) {
            field = value
            changedKeys.add("kline_type")
        }

    /**
     * The bars' adjust type (0 none, 1 forward, 2 backward): the stored one unless set; setting it
     * marks "restoration_type" changed.
     */
    var restorationType: Int = com.melritec.market.config.IndicatorConfig.getInstance().restorationType
        set(value) {
            field = value
            changedKeys.add("restoration_type")
        }
}
