/*
 * Builds the opportunity list and prepares the option contract each row will open. initParams
 * takes the counter id and fetches the holding from the wealth service. initViews adds one
 * clickable row for each OptionOpportunity value, then chains two requests: the expiry dates
 * first, then the chain of the first listed date. The callbacks write expireDate and strikes, and
 * open() reads them at tap time. A tap made before the chain has loaded finds no strikes, so it
 * passes a null option id and strike price.
 */
package com.melritec.mdtrade.activity

import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import callback.ApiCallback
import com.melritec.common.base.FBaseActivity
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.global.entity.OptionChainDataListV4
import com.melritec.common.global.entity.OptionChainInfoByDayV4
import com.melritec.common.global.entity.StockHold
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.WealthService
import com.melritec.market.api.MarketApi
import com.melritec.mdtrade.data.entity.OptionOpportunity
import com.melritec.mdtrade.data.entity.OptionOpportunityData
import com.melritec.trade.R
import java.math.BigDecimal

/**
 * The option opportunities of a position (/market/option_opportunity, the position card's option
 * chance entry, counter_id): each opportunity (yield, shield) for the held side, long or short;
 * a tap opens its result page with the holding and the option side it takes, on the contract of
 * the underlying's nearest expiry whose strike is nearest the holding's last price.
 */
class OptionOpportunityActivity : FBaseActivity<BasePresenter<*, *>>() {
    private var counterId: String? = null
    private var stockHold: StockHold? = null
    /**
     * Stays null until the date list arrives, and also when that list is empty.
     */
    private var expireDate: String? = null
    /**
     * Empty until the second request succeeds. A failed or missing chain keeps it empty.
     */
    private var strikes: List<OptionChainInfoByDayV4.Strike> = emptyList()

    override fun getLayoutId() = R.layout.trade_activity_option_opportunity

    override fun initParams() {
        counterId = intent.getStringExtra("counter_id")
        stockHold = (RouteTable.wealthService().navigation().get() as WealthService).getStockByCode(counterId)
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_opportunity_stock).text = "${stockHold?.showName ?: ""} ${stockHold?.showCode ?: ""}"
        // Only a negative quantity counts as short. A quantity of "-100" has signum -1 and counts
        // as short. "0", a null value or unparsable text all count as long.
        val isLongPosition = (stockHold?.quantity?.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() >= 0
        val list = findViewById<LinearLayout>(R.id.ll_opportunity_list)
        OptionOpportunity.values().forEach { opportunity ->
            val row = TextView(this)
            row.text = "${opportunity.getOpportunityName(isLongPosition)} · ${getString(opportunity.tagText)}\n${opportunity.getDes(isLongPosition)}"
            row.setPadding(0, 24, 0, 24)
            row.setOnClickListener { open(opportunity, isLongPosition) }
            list.addView(row)
        }
        MarketApi.INSTANCE.getOptionChainDateListV4(counterId, "", "").bindLifecycle(this)
            .enqueue(object : ApiCallback<OptionChainDataListV4> {
                override fun onReqSuccess(data: OptionChainDataListV4?) {
                    // The first date in the reply is taken as the nearest expiry. If there are no
                    // dates, the next request still goes out, with a null date.
                    expireDate = data?.expire_dates?.firstOrNull()?.date
                    // This request starts only after the date list succeeds, because it needs that
                    // expiry.
                    MarketApi.INSTANCE.getOptionChainInfoByDayV4(counterId, expireDate, "").bindLifecycle(this@OptionOpportunityActivity)
                        .enqueue(object : ApiCallback<OptionChainInfoByDayV4> {
                            override fun onReqSuccess(data: OptionChainInfoByDayV4?) {
                                strikes = data?.strikes.orEmpty()
                            }

                            override fun onReqFailed(code: Int, message: String?) {
                                Toast.makeText(this@OptionOpportunityActivity, message.orEmpty(), Toast.LENGTH_SHORT).show()
                            }
                        })
                }

                override fun onReqFailed(code: Int, message: String?) {
                    Toast.makeText(this@OptionOpportunityActivity, message.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun open(opportunity: OptionOpportunity, isLongPosition: Boolean) {
        // An unparsable last price counts as zero. Then the strike with the smallest price wins.
        val lastDone = stockHold?.last_done?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Picks the strike whose price is nearest to the last price. With a last price of 10.2 and
        // strikes 10 and 10.5, the gaps are 0.2 and 0.3, so 10 is chosen. On a tie the earlier
        // strike wins. A strike with an unparsable price counts as zero.
        val strike = strikes.minByOrNull { ((it.price?.toBigDecimalOrNull() ?: BigDecimal.ZERO) - lastDone).abs() }
        val direction = opportunity.getContractDirection(isLongPosition)
        OptionOpportunityResultActivity.start(this, OptionOpportunityData(
            stockHold = stockHold,
            isLongPosition = isLongPosition,
            optionCounterId = if (direction == CommonConst.OPTION_CONTRACT_DIRECTION.CALL) strike?.call_counter_id else strike?.put_counter_id,
            strikePrice = strike?.price,
            expireDate = expireDate,
            contractDirection = direction,
            optionOpportunity = opportunity,
            counterId = counterId
        ))
    }
}
