package com.melritec.mdtrade.activity

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.utils.dca.CommonDcaDetail
import com.melritec.mdtrade.fragment.MyRspOrderFragment
import com.melritec.trade.R

/**
 * The regular savings (DCA) trade page of a plan's stock (plan_detail, from the plan created): the
 * stock and the plan's amount, then the member's plans of that stock (MyRspOrderFragment).
 */
@Route(path = "/trade/dca_trade")
class DcaTradeActivity : FBaseActivity<BasePresenter<*, *>>() {
    private var detail: CommonDcaDetail? = null

    override fun getLayoutId(): Int = R.layout.trade_activity_dca_trade

    override fun initParams() {
        detail = intent.getParcelableExtra("plan_detail")
    }

    override fun initViews() {
        val plan = detail ?: return finish()
        findViewById<TextView>(R.id.tv_dca_stock_name).text = plan.stockName
        findViewById<TextView>(R.id.tv_dca_amount).text = plan.amountText
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_dca_plans, MyRspOrderFragment.newInstance(plan.counterId))
            .commitNow()
    }
}
