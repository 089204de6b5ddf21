package com.melritec.market.mvp.ui.activity

import android.widget.RadioGroup
import android.widget.TextView
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.market.R
import com.melritec.market.mvp.ui.utils.StockDetailTabUtil
import events.TabOrderChangedEvent
import org.greenrobot.eventbus.EventBus

/**
 * The stock detail's page settings (/market/page_setting; the detail's "more" sheet with the
 * counter's template tpl, the settings' market row without one): which tab the detail opens
 * first, quote (1) or overview (2). The choice is saved and synced like the detail's own
 * tab-order guide, told to open detail pages (TabOrderChangedEvent), and the template's tabs are
 * shown in the order they will take.
 */
class StockDetailPageSettingActivity : FBaseActivity<BasePresenter<*, *>>() {
    private var tpl = 1
    private lateinit var tabsPreview: TextView

    override fun getLayoutId() = R.layout.market_activity_page_setting

    override fun initParams() {
        tpl = intent.getIntExtra("tpl", 1)
    }

    override fun initViews() {
        tabsPreview = findViewById(R.id.tv_page_setting_tabs)
        val firstTab = findViewById<RadioGroup>(R.id.rg_page_setting_first_tab)
        firstTab.check(if (StockDetailTabUtil.loadTabOrder() == 2) R.id.rb_page_setting_overview else R.id.rb_page_setting_quote)
        firstTab.setOnCheckedChangeListener { _, checkedId -> saveTabOrder(if (checkedId == R.id.rb_page_setting_overview) 2 else 1) }
        showTabs()
    }

    private fun saveTabOrder(order: Int) {
        StockDetailTabUtil.setTabOrder(order)
        (RouteTable.accountService().navigation().get() as AccountService).syncQuoteTabOrder(order)
        EventBus.getDefault().post(TabOrderChangedEvent().apply { tabOrder = order })
        showTabs()
    }

    private fun showTabs() {
        val tabs = StockDetailTabUtil.getTabs(tpl, false, true)
        val first = if (StockDetailTabUtil.loadTabOrder() == 2) StockDetailTabUtil.OVERVIEW else StockDetailTabUtil.QUOTE
        if (tabs.remove(first)) tabs.add(0, first)
        tabsPreview.text = StockDetailTabUtil.toTabs(tabs).joinToString(" · ") { it.name }
    }
}
