package com.melritec.android.mdtrade.export.entity

/** A capital account's channel and the statements its holder has confirmed. */
class CapitalAccountChannel {
    var account_channel: String? = null
    var confirm_important_notice: Boolean = false
    var confirm_purchase_statement: Boolean = false
    var us_short_sell_granted: Boolean = false
}
