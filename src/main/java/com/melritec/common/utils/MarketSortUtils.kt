/*
 * Orders market codes so that markets currently in session come first and the rest follow. Each
 * group is sorted by its position in a market order list read from remote config. The list is
 * reloaded on every sort into the shared marketList field, which both comparators read, so they
 * depend on sortMarketsByLastTrade setting it first.
 */
package com.melritec.common.utils

import com.melritec.account.AccountManager
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.core.uitls.CollectionUtils

class MarketSortUtils {

    companion object MarketSorter {

        private var marketList: List<String> = ArrayList()

        fun sortMarketsByLastTrade(oldMarketList: List<String>): List<String> {
            // An empty input is returned as the same list; otherwise a new list is built.
            if (CollectionUtils.isEmpty(oldMarketList)) return oldMarketList
            // 加载配置
            marketList = loadSortOrder()
            if (marketList.isNullOrEmpty()) {
                marketList = mutableListOf("HK", "CN", "SG")
            }
            val marketResultList = ArrayList<String>()
            val accountType = AccountManager.getAccountType()
            val sessionMarketList = ArrayList<String>()
            val notSessionMarketList = ArrayList<String>()
            oldMarketList.forEach {
                if (QuoteUtils.isMarketInSession(accountType, it)) sessionMarketList.add(it)
                else notSessionMarketList.add(it)
            }
            // sortWith is stable, so markets of equal rank keep their input order.
            sessionMarketList.sortWith { market1, market2 -> compareInMarketList(market1, market2) }
            notSessionMarketList.sortWith { market1, market2 ->
                compareInMarketListFallback(
                    market1,
                    market2
                )
            }
            marketResultList.addAll(sessionMarketList)
            marketResultList.addAll(notSessionMarketList)
            return marketResultList
        }

        /**
         * Two listed markets compare by list index, a listed market sorts before an unlisted one,
         * and two unlisted markets compare equal. With the default list HKCN, HK, CN, SG, the pair
         * HK and SG gives 1 - 3 = -2, and the pair US and HK gives 1 - 0 = 1.
         */
        private fun compareInMarketList(market1: String, market2: String): Int {
            return if (marketList.contains(market1) && marketList.contains(market2)) {
                marketList.indexOf(market1) - marketList.indexOf(market2)
            } else {
                (if (marketList.contains(market1)) 0 else 1) - (if (marketList.contains(market2)) 0 else 1)
            }
        }

        // 市场排序降级
        private fun compareInMarketListFallback(market1: String, market2: String): Int {
            // Ranks by the same rules as compareInMarketList.
            return if (marketList.contains(market1) && marketList.contains(market2)) {
                marketList.indexOf(market1) - marketList.indexOf(market2)
            } else {
                (if (marketList.contains(market1)) 0 else 1) - (if (marketList.contains(market2)) 0 else 1)
            }
        }

        fun loadSortOrder(): List<String> {
            return RemoteConfigManager.getInstance().getStringList("market_sort_list_APAC").let {
                if (it.isNullOrEmpty()) mutableListOf("HKCN", "HK", "CN", "SG") else it
            }
        }

        /**
         * Puts US first, ahead of the configured or default order.
         */
        fun getMarketsWithUs():List<String>{
            return mutableListOf<String>().apply {
                add("US")
                addAll(loadSortOrder())
            }
        }
    }
}
