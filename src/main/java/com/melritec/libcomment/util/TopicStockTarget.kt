/*
 * Immutable holder pairing a target's type and id with a counter id and optional stock detail,
 * price line and trend mention; every field may be null.
 */
package com.melritec.libcomment.util

import com.melritec.android.mdcomment.export.entity.TopicStockPriceLine
import com.melritec.android.mdcomment.export.entity.TopicStockTrendMention
import com.melritec.common.global.entity.StockDetail

class TopicStockTarget(
        val targetType: String?,
        val targetId: String?,
        val counterId: String?,
        val detail: StockDetail?,
        val priceLine: TopicStockPriceLine?,
        val trendMention: TopicStockTrendMention?
)
