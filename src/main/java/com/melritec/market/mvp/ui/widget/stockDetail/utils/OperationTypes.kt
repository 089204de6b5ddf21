package com.melritec.market.mvp.ui.widget.stockDetail.utils

import com.melritec.market.R

/** The kinds of entries of the stock detail page's action bar. */
class OperationTypes {

    /** The function entries (icon above title), by name as the bar's items carry them. */
    enum class FunctionType(val titleRes: Int, val drawableTop: Int) {
        FUNCTION_MORE(R.string.market_operation_more, R.drawable.market_operation_more),
        FUNCTION_SHARE(R.string.market_operation_share, R.drawable.market_operation_share),
        FUNCTION_DISCUSS(R.string.market_operation_discuss, R.drawable.market_operation_discuss),
        FUNCTION_NOTICE(R.string.market_operation_notice, R.drawable.market_operation_notice),
        FUNCTION_GROUP(R.string.market_operation_group, R.drawable.market_operation_group),
        FUNCTION_PAGE_SETTING(R.string.market_operation_page_setting, R.drawable.market_operation_page_setting),
        FUNCTION_WARRANT(R.string.market_operation_warrant, R.drawable.market_operation_warrant),
        FUNCTION_OPTION(R.string.market_operation_option, R.drawable.market_operation_option)
    }

    /** The derivative guide shown beside the trade buttons. */
    enum class GuideType {
        NONE, GUIDE_OPTION, GUIDE_WARRANT
    }

    /** The trade buttons. */
    enum class TradeType {
        BUY, SELL, OPEN_ACCOUNT, SUB_NEW_STOCK
    }
}
