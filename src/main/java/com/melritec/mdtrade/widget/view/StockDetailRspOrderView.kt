/*
 * Loads the regular savings plans of this page's counter through DcaApi on each loadData call and
 * shows each plan as a line with its status and period amount. The request is bound to
 * lifecycleOwner. On success the lines are rebuilt and callBack learns whether any plans exist; on
 * failure callBack gets false and the old lines stay.
 */
package com.melritec.mdtrade.widget.view

import android.content.Context
import android.view.View
import android.widget.TextView
import callback.ApiCallback
import com.melritec.mdtrade.data.api.DcaApi
import com.melritec.mdtrade.data.entity.DcaPlan
import com.melritec.mdtrade.data.entity.getRegularInvestmentStr
import com.melritec.mdtrade.data.entity.getStatusStr
import com.melritec.android.mdtrade.export.view.StockDetailOrderProviderView

/** The stock detail page's regular savings plans of its counter: status and period amount of each. */
class StockDetailRspOrderView(context: Context) : StockDetailOrderProviderView(context) {
    init {
        orientation = VERTICAL
    }

    override fun loadData() {
        // With no counter id nothing is requested and callBack is not called.
        val id = counterId ?: return
        // Requests page 1 with PAGE_SIZE as its size, so at most one page of plans is shown.
        DcaApi.instance().plans(id, 1, PAGE_SIZE, null).bindLifecycle(lifecycleOwner).enqueue(object : ApiCallback<DcaPlan?> {
            override fun onReqSuccess(data: DcaPlan?) {
                // A null response or null plan list counts as no plans, which hides the view.
                val plans = data?.plans.orEmpty()
                removeAllViews()
                plans.forEach { plan ->
                    addView(TextView(context).apply { text = "${plan.getStatusStr()}  ${plan.getRegularInvestmentStr()}" })
                }
                visibility = if (plans.isEmpty()) View.GONE else View.VISIBLE
                callBack?.invoke(plans.isNotEmpty())
            }

            override fun onReqFailed(code: Int, message: String?) {
                callBack?.invoke(false)
            }
        })
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
