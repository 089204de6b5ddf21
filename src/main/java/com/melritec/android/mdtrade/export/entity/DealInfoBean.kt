package com.melritec.android.mdtrade.export.entity

/** What the deal screen sends with an order: the counter, its order type and session, and where it came from. */
class DealInfoBean {
    var counterId: String? = null
    var stockName: String? = null
    var orderType: String? = null
    var direction: Int = 1
    var outsideRth: String? = null
    var expireDate: String? = null
    var triggerPrice: String? = null
    var accountChannel: String? = null
    var currency: String? = null
    var pageTag: String? = null
    var remark: String? = null
    /** The order book levels shown with the deal, when the screen has them. */
    var bid_sizes: List<BidSize>? = null
}
