package events

/**
 * The chart's indicator choice changed: which settings keys changed, the new main indicator type
 * (MA 1, BOLL 2, EMA 16, BBI 18, none 0) and the new visibility of the auxiliary charts that
 * changed. Screens showing a chart re-read the settings they keep.
 */
class TabOrderChangedEvent {
    val changedKeys: MutableList<String> = ArrayList()
    var mainIndicatorType: Int = -1
    var volVisible: Boolean? = null
    var macdVisible: Boolean? = null
    var kdjVisible: Boolean? = null
    var rsiVisible: Boolean? = null
    var wmsrVisible: Boolean? = null
    var dmiVisible: Boolean? = null
    var obvVisible: Boolean? = null
    var cciVisible: Boolean? = null

    fun addChangedKey(key: String) {
        if (!changedKeys.contains(key)) changedKeys.add(key)
    }

    /** The changed keys (same list as changedKeys). */
    fun getKeys(): List<String> = changedKeys
}
