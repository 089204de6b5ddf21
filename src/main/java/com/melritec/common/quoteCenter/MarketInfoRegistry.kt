/*
 * Builds a table of market details keyed by market code, reading parallel string-array resources
 * on first use. It then answers currency, name, color and code-set queries against that table.
 * Each query returns an empty or null result for an empty code. It uppercases the code before
 * lookup, so a resource key written in lowercase would never match.
 */
package com.melritec.common.quoteCenter

import android.text.TextUtils
import app.AppContext
import com.melritec.common.R
import com.melritec.core.uitls.StringUtils

object MarketInfoRegistry {

    /**
     * Every array is read by the index of the code array, so any shorter array makes construction
     * throw. A repeated code keeps its last entry.
     */
    private val marketMap by lazy {
        val context = AppContext.getContext()
        val resources = context.resources
        val marketCurrency = resources.getStringArray(R.array.array_market_currency)
        val marketArrayEn = resources.getStringArray(R.array.array_market_name_en)
        val marketArrayCn = resources.getStringArray(R.array.array_market_name_cn)
        val marketArrayHk = resources.getStringArray(R.array.array_market_name_hk)
        val backgroundColorArray = resources.getStringArray(R.array.array_market_color)
        val keyArray = resources.getStringArray(R.array.array_market_code)
        val map = mutableMapOf<String, MarketInfo>()
        for (i in keyArray.indices) {
            val marketInfo = MarketInfo(
                keyArray[i],
                StringUtils.trim(marketCurrency[i]),
                marketArrayEn[i],
                marketArrayCn[i],
                marketArrayHk[i],
                StringUtils.trim(backgroundColorArray[i])
            )
            map[keyArray[i]] = marketInfo
        }
        map
    }


    fun getCurrency(areaCode: String?): String {
        if (TextUtils.isEmpty(areaCode)) {
            return ""
        }
        return StringUtils.trim(marketMap[areaCode?.uppercase()]?.currency)
    }

    fun getMarketName(areaCode: String?): String? {
        if (TextUtils.isEmpty(areaCode)) {
            return null
        }
        // A blank name is reported as null, the same as an unknown code, so callers only need one
        // null check.
        return with(marketMap[areaCode?.uppercase()]?.marketName) {
            if (this == null || this.isBlank()) null else this
        }
    }

    fun getMarketColor(areaCode: String?): String {
        if (TextUtils.isEmpty(areaCode)) {
            return ""
        }
        return marketMap[areaCode?.uppercase()]?.color ?: ""
    }

    fun getAreaCodes(): Set<String> {
        // Hands out a copy, so callers cannot change the table's keys through the returned set.
        return HashSet(marketMap.keys)
    }
}
