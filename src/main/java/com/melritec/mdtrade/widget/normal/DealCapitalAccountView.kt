/*
 * Shows the order's account as its channel and number, and copies a non-empty account channel onto
 * the deal. initViews reads the current account from the account service, taking null if that
 * lookup throws a RuntimeException; onAccountChanged passes in later accounts, and both go through
 * show.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.melritec.common.global.entity.CapitalAccountItem
import com.melritec.common.router.RouteTable
import com.melritec.trade.R

/**
 * The trading account the order goes to (its channel and number). The deal takes the account's
 * channel; switching accounts elsewhere (onAccountChanged) moves the deal with it.
 */
class DealCapitalAccountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val label = TextView(context).apply { id = R.id.tv_deal_account }

    init {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun initViews() {
        val account = try {
            RouteTable.accountService().get()?.currentCapitalAccount
        } catch (e: RuntimeException) {
            null
        }
        show(account)
    }

    override fun onAccountChanged(account: CapitalAccountItem?) = show(account)

    private fun show(account: CapitalAccountItem?) {
        val deal = dealInfoBean
        // An account with no channel leaves the deal's channel as it was, so the previous channel
        // stays shown.
        if (account != null && deal != null && !account.account_channel.isNullOrEmpty()) {
            deal.accountChannel = account.account_channel
        }
        // The deal's channel comes first and the account's is used only without one; an empty
        // result hides the view.
        val channel = deal?.accountChannel ?: account?.account_channel
        visibility = if (channel.isNullOrEmpty()) GONE else VISIBLE
        // Null parts are dropped before joining, so channel "X" with no account number shows just
        // "X".
        label.text = listOfNotNull(channel, account?.no).joinToString(" · ")
    }
}
