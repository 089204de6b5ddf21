/*
 * Loads one plan and shows it. initParams reads the plan id from the intent, and initViews relies
 * on that value already being stored. initViews then asks DcaApi for the plan. Only when the reply
 * arrives does show() fill the name, the status text and colour, the period amount, the
 * accumulated amount and the profit. Other screens open this page through start().
 */
package com.melritec.mdtrade.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import callback.ApiCallback
import com.melritec.android.mdtrade.export.util.NumberFormatUtil
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.utils.ToastUtils
import com.melritec.mdtrade.data.api.DcaApi
import com.melritec.mdtrade.data.entity.PlanItem
import com.melritec.mdtrade.data.entity.getRegularInvestmentStr
import com.melritec.mdtrade.data.entity.getStatusColor
import com.melritec.mdtrade.data.entity.getStatusStr
import com.melritec.trade.R

/** One regular savings plan: what it buys, its status, the period amount, and what it has bought so far. */
class MyRspOrderDetailActivity : FBaseActivity<BasePresenter<*, *>>() {
    private var planId: String? = null

    override fun getLayoutId(): Int = R.layout.trade_activity_rsp_order_detail

    override fun initParams() {
        planId = intent.getStringExtra(EXTRA_PLAN_ID)
    }

    override fun initViews() {
        // With no plan id there is nothing to load, so the screen closes at once instead of
        // staying empty.
        val id = planId ?: return finish()
        DcaApi.instance().plan(id).bindLifecycle(this).enqueue(object : ApiCallback<PlanItem?> {
            override fun onReqSuccess(data: PlanItem?) {
                // A successful reply that carries no plan leaves the views as the layout drew
                // them.
                data?.let { show(it) }
            }

            override fun onReqFailed(code: Int, message: String?) {
                // A failure without a message still shows a toast, with empty text.
                ToastUtils.showToast(message ?: "")
            }
        })
    }

    private fun show(plan: PlanItem) {
        findViewById<TextView>(R.id.tv_counter_name).text = plan.stock_name
        findViewById<TextView>(R.id.tv_status).apply {
            text = plan.getStatusStr()
            setTextColor(plan.getStatusColor())
        }
        findViewById<TextView>(R.id.tv_cycle_value).text = plan.getRegularInvestmentStr()
        findViewById<TextView>(R.id.tv_hold_value).text = NumberFormatUtil.formatAmount(plan.cum_amount)
        findViewById<TextView>(R.id.tv_profit_value).text = NumberFormatUtil.formatProfit(plan.cum_profit)
    }

    companion object {
        private const val EXTRA_PLAN_ID = "plan_id"

        @JvmStatic
        fun start(context: android.content.Context?, planId: String?) {
            // A null context opens nothing.
            context ?: return
            val intent = Intent(context, MyRspOrderDetailActivity::class.java).putExtra(EXTRA_PLAN_ID, planId)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the page in the
            // caller's task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
