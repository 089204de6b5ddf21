/*
 * onViewCreated wires the strategy, direction and guide buttons, and labels them through observers
 * on OptionStrategyViewModel. It then requests the underlying's detail for the title and asks the
 * host to load the chain. The strategy, direction, expiry, chain type and trade data live in the
 * view model. The fragment itself keeps the fetched detail, the expiries and whether calls and
 * puts trade. An expiry choice flows from refreshChain or a chip tap into selectExpireDate, then
 * into the view model, then into showExpireDates.
 */
package com.melritec.market.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import callback.ApiCallback
import callback.DataCallback
import com.melritec.android.mdmarket.export.entity.OptionStrategyTradeData
import com.melritec.common.global.entity.OptionChainDataListV4
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.router.RouteTable
import com.melritec.market.R
import com.melritec.market.api.MarketApi
import com.melritec.market.mvp.ui.widget.option.strategy.OptionStrategyType
import com.melritec.market.mvp.ui.widget.option.strategy.OptionStrategyDirection
import com.melritec.market.mvp.ui.widget.option.strategy.OptionStrategyHost
import com.melritec.market.mvp.ui.widget.option.strategy.OptionStrategyTypeDialog
import com.melritec.market.mvp.ui.widget.option.strategy.OptionStrategyViewModel
import com.melritec.market.mvp.ui.widget.option.strategy.chainList.OptionChainType

/**
 * The option chain of an underlying (argument counter_id), shown by OptionChainActivity on the
 * route /market/option_chain. It is the container its strategy widgets name
 * (OptionStrategyHost): the underlying's expiries from the option chain date list,
 * the strategy picker (OptionStrategyTypeDialog) and the buy/sell direction, kept in the page's
 * OptionStrategyViewModel. An underlying the server refuses lists no expiry. The host is a member
 * object: a Fragment's own getFragmentManager() is nullable and can't be the host's.
 */
class OptionChainFragment : Fragment(R.layout.market_fragment_option_chain) {
    /**
     * Scoped to the activity, so other fragments of the same activity share the strategy,
     * direction and expiry, and the state outlives this fragment's view.
     */
    private val strategyViewModel by lazy { ViewModelProvider(requireActivity())[OptionStrategyViewModel::class.java] }
    private var stockDetail: StockDetail? = null
    private var expireDates: List<OptionChainDataListV4.ExpireDate> = emptyList()
    /**
     * Both sides start as trading, so the chain type starts side by side until a widget reports
     * otherwise.
     */
    private var callSupport = true
    private var putSupport = true
    /**
     * Kept so hideStrategyDetail can close the picker later.
     */
    private var strategyDialog: OptionStrategyTypeDialog? = null
    /**
     * Public so the strategy widgets can reach the host through this fragment.
     */
    val strategyHost: OptionStrategyHost = StrategyHost()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The picker opens on the current strategy. Its choice goes to getStrategyType(type),
        // which selects it in the view model, and the observer below relabels the button.
        view.findViewById<View>(R.id.tv_option_chain_strategy).setOnClickListener { strategyHost.run {
            strategyDialog = OptionStrategyTypeDialog(requireContext(), getStrategyType())
                .setOnSelectCallback { getStrategyType(it) }.also { it.showDialog() }
        } }
        // Each tap sets the direction to the reversed() value of the current one. The direction
        // observer then updates the label.
        view.findViewById<View>(R.id.tv_option_chain_direction).setOnClickListener { strategyHost.run { setDirection(getDirection().reversed()) } }
        view.findViewById<View>(R.id.tv_option_chain_guide).setOnClickListener { strategyHost.showGuide() }
        // The observers stop with the view. Because the model is activity-scoped, a recreated view
        // gets the last values again at once.
        strategyViewModel.strategyType.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_option_chain_strategy).setText(it.nameRes)
        }
        strategyViewModel.direction.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_option_chain_direction)
                .setText(if (it == OptionStrategyDirection.BUY) R.string.common_buy else R.string.common_sell)
        }
        // The reply can arrive after the view is gone. The title lookup is then skipped, but
        // stockDetail is still stored for the host.
        QuoteDataCenter.getInstance().requestStockDetail(strategyHost.getCounterId(), object : DataCallback<StockDetail>() {
            override fun onSuccess(netData: StockDetail?) {
                stockDetail = netData
                view?.findViewById<TextView>(R.id.tv_option_chain_title)?.text = netData?.stock_name
            }
        })
        // The chain loads in parallel with the detail request, without waiting for it.
        strategyHost.refreshChain()
    }

    /** The expiries as chips, the chosen one selected; a tap chooses another. */
    private fun showExpireDates() {
        // Without a view there is nothing to draw.
        val row = view?.findViewById<LinearLayout>(R.id.ll_option_chain_dates) ?: return
        // Old chips are removed first, so each call redraws the whole row.
        row.removeAllViews()
        expireDates.forEach { date ->
            row.addView(TextView(row.context).apply {
                text = date.date
                // A chip is selected when its date text equals the view model's expiry.
                isSelected = date.date == strategyHost.getExpireDate()
                setOnClickListener { strategyHost.selectExpireDate(date) }
            })
        }
    }

    private inner class StrategyHost : OptionStrategyHost {
        /**
         * Returns the child manager of this fragment, which the host interface requires to be
         * non-null.
         */
        override fun getFragmentManager(): FragmentManager = childFragmentManager

        override fun getStockDetail(): StockDetail? = stockDetail

        /**
         * Falls back to LONG_CALL until a strategy is chosen.
         */
        override fun getStrategyType(): OptionStrategyType = strategyViewModel.strategyType.value ?: OptionStrategyType.LONG_CALL

        override fun getStrategyType(type: OptionStrategyType) = strategyViewModel.selectStrategy(type)

        /**
         * Falls back to BUY until a direction is set.
         */
        override fun getDirection(): OptionStrategyDirection = strategyViewModel.direction.value ?: OptionStrategyDirection.BUY

        /**
         * Empty until an expiry is chosen, so the first refreshChain sends an empty expiry.
         */
        override fun getExpireDate(): String = strategyViewModel.expireDate.value.orEmpty()

        override fun getCounterId(): String = arguments?.getString("counter_id").orEmpty()

        override fun getViewModel(): OptionStrategyViewModel = strategyViewModel

        /**
         * Falls back to T_SHAPED until updateChainType sets a type.
         */
        override fun getChainType(): OptionChainType = strategyViewModel.chainType.value ?: OptionChainType.T_SHAPED

        override fun showTradeData(data: OptionStrategyTradeData?) {
            strategyViewModel.tradeData.value = data
        }

        /**
         * Strategies stay enabled while either side trades.
         */
        override fun isStrategyEnabled(): Boolean = callSupport || putSupport

        /**
         * The chain counts as hidden while the fragment isn't resumed or has no expiries.
         */
        override fun isChainVisible(): Boolean = isResumed && expireDates.isNotEmpty()

        override fun resetStrategy() = strategyViewModel.reset()

        /**
         * getViewLifecycleOwner throws when there is no view, so null is returned instead.
         */
        override fun getLifecyclerOwner(): LifecycleOwner? = view?.let { viewLifecycleOwner }

        override fun showGuide() {
            RouteTable.optionStrategyScreener(getCounterId()).navigation()
        }

        override fun setChainWidth(width: Float) {
            // The fraction is dropped, so a width of 120.7 becomes 120.
            view?.findViewById<View>(R.id.ll_option_chain_dates)?.minimumWidth = width.toInt()
        }

        override fun setCallSupport(support: Boolean) {
            callSupport = support
            updateChainType()
        }

        override fun setPutSupport(support: Boolean) {
            putSupport = support
            updateChainType()
        }

        /** Calls and puts side by side while both trade, otherwise the side that does. */
        private fun updateChainType() {
            // For example, calls false and puts true give PUT_ONLY.
            strategyViewModel.chainType.value = when {
                callSupport && putSupport -> OptionChainType.T_SHAPED
                callSupport -> OptionChainType.CALL_ONLY
                else -> OptionChainType.PUT_ONLY
            }
        }

        /** Loads the expiries; the chosen one stays while the chain still has it, else the first is chosen. */
        override fun refreshChain() {
            // Sends the current expiry along, with "" as the third argument.
            MarketApi.INSTANCE.getOptionChainDateListV4(getCounterId(), getExpireDate(), "").bindLifecycle(viewLifecycleOwner)
                .enqueue(object : ApiCallback<OptionChainDataListV4> {
                    override fun onReqSuccess(data: OptionChainDataListV4?) {
                        expireDates = data?.expire_dates.orEmpty()
                        // If the held expiry is still in the new list it stays chosen. Otherwise
                        // the first date is chosen. An empty list only redraws, which clears the
                        // chips.
                        val chosen = expireDates.firstOrNull { it.date == getExpireDate() } ?: expireDates.firstOrNull()
                        if (chosen != null) selectExpireDate(chosen) else showExpireDates()
                    }

                    override fun onReqFailed(code: Int, message: String?) {
                        // On failure the chips are cleared, while the expiry stored in the view
                        // model is left as it was.
                        expireDates = emptyList()
                        showExpireDates()
                    }
                })
        }

        override fun selectExpireDate(date: OptionChainDataListV4.ExpireDate) {
            // The view model is updated first, so showExpireDates reads the new value when it
            // marks the selected chip.
            strategyViewModel.expireDate.value = date.date
            showExpireDates()
        }

        override fun setDirection(direction: OptionStrategyDirection) {
            strategyViewModel.direction.value = direction
        }

        override fun hideStrategyDetail() {
            // The reference is dropped after hiding, so a later call does nothing until the picker
            // is opened again.
            strategyDialog?.hideDialog()
            strategyDialog = null
        }
    }
}
