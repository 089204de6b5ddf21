package com.melritec.market.mvp.ui.fragment.market.entity

/** A column a ranking can be sorted by (its key is sent as the indicator) and its title. */
data class MarketRankIndicator(
    var key: String = "",
    var name: String = ""
)

/**
 * One ranking (second-level tab): its key, the master indicator it is sorted by at first, in which order
 * ("desc"/"asc"), the columns it shows, and whether penny stocks may be filtered out.
 */
data class MarketRankSecTag(
    var key: String = "",
    var name: String = "",
    var master_indicator: String? = null,
    var default_order: String? = null,
    var indicators: List<MarketRankIndicator>? = null,
    var filter_penny_stock: Boolean = false
)

/** A group of rankings (first-level tab). */
data class MarketRankFirstTag(
    var key: String = "",
    var name: String = "",
    var sec_tags: List<MarketRankSecTag>? = null
)

/** One row of a ranking: the stock and its value for each indicator key. */
data class MarketRankItemData(
    var counter_id: String = "",
    var name: String = "",
    var values: Map<String, String>? = null
)
