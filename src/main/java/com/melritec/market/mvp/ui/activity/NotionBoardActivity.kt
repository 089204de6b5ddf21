/*
 * Shows a concept board screen with the board's market header, rise, flat and fall counts, net
 * inflow, a chart comparing the concept with an index over four time ranges, a news list and a
 * vertical drawer of constituents. initDataBinding creates the view model and starts loading.
 * initObserver routes each model LiveData to a private update method. initViews picks a load path
 * from the launching intent and wires the scroll, drawer and tab listeners. The update methods
 * also read other model values when they fire, such as symbols, chart type and pre-close prices,
 * so what they show depends on what has already arrived.
 */
package com.melritec.market.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.android.libui.drawer.VerticalDrawerLayout
import com.melritec.common.base.MBaseActivity
import com.melritec.common.dialog.ThirdShareDialog
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.kotlin.extends_.setColorSpan
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.kotlin.recycler.RecyclerViewItemDecoration
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable as Router
import com.melritec.common.router.service.AccountService
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.utils.ShareUtils
import com.melritec.market.R
import com.melritec.market.databinding.AcMarketNotionBoardBinding
import com.melritec.market.mvp.ui.adapter.NewsItemAdapter
import com.melritec.market.mvvm.viewmodel.NotionBoardViewModel
import skin.support.content.res.SkinCompatResources
import textcolor.TextColorUtils

/**
 * Registers this screen under a router path, so it can be opened through the router as well as
 * through the companion helpers.
 */
@Route(path = "/market/conceptBoard")
class NotionBoardActivity : MBaseActivity<AcMarketNotionBoardBinding>() {

    /**
     * Set only in initDataBinding; any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var model: NotionBoardViewModel

    /**
     * Stays empty unless the activity was launched with the concept_index extra; it is later
     * handed to the constituent drawer setup.
     */
    var conceptIndex: String = ""

    /**
     * Resolved through the router when the activity is constructed; the cast throws if the target
     * is not an AccountService. It supplies the dark-mode flag and the up/down colors.
     */
    var accountService: AccountService = Router.accountService().navigate().target() as AccountService

    override fun getLayoutId(): Int = R.layout.ac_market_notion_board

    override fun initDataBinding() {
        model = getActivityViewModel(NotionBoardViewModel::class.java)
        mBinding.vm = model
        mBinding.proxy = ClickProxy()
        // Needed so binding expressions that read LiveData refresh as values change.
        mBinding.setLifecycleOwner(this)
        model.loadData()
    }

    /**
     * Bound to the layout as proxy so its views can call these methods directly.
     */
    class ClickProxy {
        /**
         * Does nothing for a null symbol; otherwise it opens the stock detail route with a
         * one-element list at index 0 and logs a click.
         */
        fun addToWatchlist(symbol: String?) {
            symbol?.let {
                Router.stockDetailBasic(0, arrayListOf(symbol)).navigate()
                LbTrackerManager.trackClick("20029", 2, symbol)
            }
        }
    }

    /**
     * Getters called with ?. are skipped when they return null, so that field is never observed;
     * priceData and newsList are observed unconditionally.
     */
    override fun initObserver() {
        model.flatCount()?.observe(this, { integer ->
            updateRiseDownView(integer)
        })
        model.netInflow()?.observe(this, { string ->
            updateInflowText(string)
        })
        model.riseCount()?.observe(this, { integer ->
            updateRiseNum(integer)
        })
        model.fallCount()?.observe(this, { integer ->
            updateDownNum(integer)
        })
        model.priceData().observe(this, { arrayList ->
            updatePriceData(arrayList)
        })
        model.indexName()?.observe(this, { string ->
            updateIndexLayout(string)
        })
        model.conceptSymbol()?.observe(this, { string ->
            updateConceptInfo(string)
        })
        model.chartType()?.observe(this, { pos ->
            updateChartRange(pos)
        })
        model.newsList().observe(this, { list ->
            updateNewsList(list)
        })
        // The index symbol arriving is what enables the share button and sets the chart path
        // colors.
        model.indexSymbol()?.observe(this, { symbol ->
            updateChartColors(symbol)
        })
    }

    override fun initParams() {

    }

    override fun initViews() {
        // concept_id wins when both extras are present; with neither extra, no concept-specific
        // load is started.
        if (intent.hasExtra("concept_id")) {
            model.loadByConceptId(intent.getStringExtra("concept_id"))
        } else if (intent.hasExtra("concept_index")) {
            // toString on a missing extra yields the text "null" rather than an empty string.
            conceptIndex = intent.getStringExtra("concept_index").toString()
            model.loadByConceptIndex(conceptIndex)
        }
        // Kept hidden until updateChartColors runs, since sharing needs the loaded concept data.
        mBinding.titleBar.titleBarRightBtn.visibility = View.GONE
        // The adapter receives whatever list value the model holds now; later news updates only
        // notify it and do not pass a new list.
        mBinding.rvNews.adapter = NewsItemAdapter(1, model.newsList().value)
        mBinding.scrollView.setScrollCallback { scrollY ->
            onScrollChanged(scrollY)
        }
        mBinding.drawerLayout.addDrawerListener(object : VerticalDrawerLayout.SimpleDrawerListener() {
            // Opening the drawer always reveals the top info bar, regardless of scroll position.
            override fun onOpen() {
                mBinding.topInfo.animate().translationY(0f).alpha(1f)
                mBinding.root.setBackgroundColor(SkinCompatResources.getColor(this@NotionBoardActivity, R.color.market_notion_dark_bg))
                LbTrackerManager.track("20029", 19, "展开")
            }

            override fun onClose() {
                // Hides the bar again only within the first 40dp of scroll, the same threshold
                // onScrollChanged uses, so the two stay consistent.
                if (mBinding.scrollView.getScrollTop() < DimensionHelper.dp(40)) {
                    mBinding.topInfo.animate().translationY(DimensionHelper.dp(40).toFloat()).alpha(0f)
                }
                mBinding.root.setBackgroundColor(SkinCompatResources.getColor(this@NotionBoardActivity, R.color.market_notion_bg))
                LbTrackerManager.track("20029", 19, "收起")
            }
        })
        mBinding.rvNews.addItemDecoration(
                RecyclerViewItemDecoration.Builder(this)
                        .color(SkinCompatResources.getColor(this, R.color.common_color_line_layer))
                        .height(1)
                        .marginLeft(DimensionHelper.dp(20))
                        .marginRight(DimensionHelper.dp(20))
                        .build())
        mBinding.chartTabs.setTabs(
                getString(R.string.common_kline_minute),
                getString(R.string.common_one_month),
                getString(R.string.common_three_month),
                getString(R.string.common_one_year))
        mBinding.chartTabs.setItemClickCallback { pos ->
            onTimeTabSelected(pos)
        }
        // Applied once at setup; the drawer callbacks later replace this background with skin
        // colors.
        if (accountService.isDarkMode()) {
            mBinding.root.setBackgroundColor(Color.parseColor("#101113"))
        }

    }

    /**
     * Page start and end are tracked on window attach and detach, not on resume and pause.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LbTrackerManager.trackPageStart("20029")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LbTrackerManager.trackPageEnd("20029")
    }

    /**
     * Rebuilds the legend from scratch each time with two entries: the board label and the index
     * name read from the model.
     */
    private fun updateIndexLayout(index: String?) {
        mBinding.stockLegend.removeAllViews()
        mBinding.stockLegend.addItem(R.color.common_color_new_quote_reb_night, getString(R.string.market_board_index))
        mBinding.stockLegend.addItem(R.color.common_color_new_market_us, model.indexName()?.value)
    }

    /**
     * Returns early until the index symbol is known. Tab 0 caps the minute chart at the minute
     * count for the concept's market, and other tabs pass 0. The load uses pos - 1, so tabs 0 to 3
     * request types -1 to 2.
     */
    private fun updateChartRange(pos: Int?) {
        pos?.let { mBinding.chartTabs.setSelectedTab(pos) }
        if (model.indexSymbol()?.value == null) return
        mBinding.minutesChart.setSpecifyMax(if (pos == 0) QuoteUtils.getMinuteCount(0, QuoteUtils.getMarket(model.conceptSymbol()?.value), -1) else 0)
        model.loadChartData(arrayOf(model.conceptSymbol()?.value, model.indexSymbol()?.value), pos!! - 1)
    }


    /**
     * Colors are keyed by symbol, so the chart matches each path to its series by the concept and
     * index symbol strings.
     */
    private fun updateChartColors(symbol: String?) {
        val colors = HashMap<String?, Int>()
        colors[model.conceptSymbol()?.value] = ContextCompat.getColor(this, R.color.color_FF5000)
        colors[model.indexSymbol()?.value] = ContextCompat.getColor(this, R.color.common_color_new_market_us)
        mBinding.minutesChart.setPathColors(colors)
        mBinding.titleBar.titleBarRightBtn.visibility = View.VISIBLE
        mBinding.titleBar.titleBarRightBtn.setOnClickListener {
            onShareClick(it)
        }
    }

    private fun onShareClick(v: View) {
        share()
    }

    private fun updatePriceData(arrayList: ArrayList<*>?) {
        // The minute chart also needs each symbol's pre-close price as its baseline; other ranges
        // pass only the series.
        if (model.chartType()?.value == 0) {  //分时图
            val map: MutableMap<String?, Float?> = HashMap()
            map[model.conceptSymbol()?.value] = model.conceptPreClose().value
            map[model.indexSymbol()?.value] = model.indexPreClose().value
            mBinding.minutesChart.setPriceData(arrayList, map)
        } else {
            mBinding.minutesChart.setPriceData(arrayList)
        }
    }

    private fun updateConceptInfo(symbol: String?) {
        mBinding.headerInfo.setMarketIcon(QuoteUtils.getMarketIcon(QuoteUtils.getMarket(symbol)))
        mBinding.topInfo.setMarketIcon(QuoteUtils.getMarketIcon(QuoteUtils.getMarket(symbol)))
        // The inflow line is shown only for HK, US or CN symbols.
        mBinding.tvNotionInflow.visibility = if (!QuoteUtils.isHkSymbol(symbol) && !QuoteUtils.isUsSymbol(symbol) && !QuoteUtils.isCnSymbol(symbol)) View.GONE else View.VISIBLE
        // The last argument is true only when the model's concept type equals 2.
        mBinding.constituentDrawer.setup(supportFragmentManager, mBinding.drawerLayout, model.conceptId()?.value, conceptIndex, model.conceptName()?.value, model.conceptType() == 2)
    }

    private fun updateNewsList(newsList: ArrayList<*>?) {
        mBinding.rvNews.adapter?.notifyDataSetChanged()
        // A null list gives null == 0, which is false, so the header and divider stay visible;
        // only an empty list hides them.
        mBinding.newsHeader.visibility = if (newsList?.size == 0) View.GONE else View.VISIBLE
        mBinding.newsDivider.visibility = if (newsList?.size == 0) View.GONE else View.VISIBLE
    }

    private fun onScrollChanged(scrollY: Int) {
        // Over the first 40dp the bar slides up and fades in while the header fades out. If dp(40)
        // is 120 px and scrollY is 60, the bar gets translationY 60 and alpha 0.5, and the header
        // gets alpha 0.5.
        mBinding.topInfo.translationY = if (scrollY < DimensionHelper.dp(40)) (DimensionHelper.dp(40) - scrollY.toFloat()) else 0f
        mBinding.topInfo.alpha = if (scrollY < DimensionHelper.dp(40)) scrollY / DimensionHelper.dp(40).toFloat() else 1f
        mBinding.headerInfo.alpha = if (scrollY < DimensionHelper.dp(40)) 1 - scrollY / DimensionHelper.dp(40).toFloat() else 0f
    }

    private fun onTimeTabSelected(pos: Int) {
        // Setting the value fires the chartType observer, which reloads the chart; the switch only
        // picks the tracking label, and unknown positions fall back to the first one.
        model.chartType()?.value = pos
        val value: String = when (pos) {
            0 -> "分时"
            1 -> "1月"
            2 -> "3月"
            3 -> "1年"
            else -> "分时"
        }
        LbTrackerManager.trackClick("20029", 3, value)
    }

    private fun updateRiseNum(upTotalCount: Int?) {
        val label = getString(R.string.market_stock_rise)
        val number = getString(R.string.market_home_num)
        // Builds "label count unit" and colors only the label span with the user's up color; a
        // null count prints as "null".
        val txt = label + " " + upTotalCount + " " + number
        setColorSpan(mBinding.tvRiseNum, txt, accountService.getUpColor(), 0, label.length)
    }

    private fun updateDownNum(downTotalCount: Int?) {
        val label = getString(R.string.market_stock_down)
        val number = getString(R.string.market_home_num)
        val txt = label + " " + downTotalCount + " " + number
        setColorSpan(mBinding.tvDownNum, txt, accountService.getDownColor(), 0, label.length)
    }

    private fun updateRiseDownView(progress: Int?) {
        // Passes rise, flat and fall counts in that order; the flat count arrives as the argument,
        // and the other two are read from the model.
        mBinding.riseDownView.setData(model.riseCount()?.value!!, progress!!, model.fallCount()?.value!!)
    }

    private fun updateInflowText(inflow: String?) {
        // Null or empty inflow shows a placeholder, but the color is still derived from the raw
        // value. The span starts at ziJin.length + 1 to skip the label and the full-width colon,
        // so only the value is colored.
        val cipan = if (TextUtils.isEmpty(inflow)) getString(R.string.market_text_placeholder) else inflow
        val ziJin = getString(R.string.market_notion_inflow)
        val color = TextColorUtils.getValueColor(inflow)
        val desc = "$ziJin：$cipan"
        setColorSpan(mBinding.tvNotionInflow, desc, color, ziJin.length + 1, desc.length)
    }

    /**
     * Fills the share content from the concept name and formats the concept id into a URL
     * template.
     */
    fun share () {
        val shareContent = ShareUtils.createShareContent()
        shareContent.title = model.conceptName()?.value
        shareContent.text = getString(R.string.market_board_share_desc)
        val url = String.format(CommonConst.UrlHelper.market_concept_channels, model.conceptId()?.value)
        shareContent.targetUrl = url
        ThirdShareDialog.newInstance(shareContent).apply {
            setShareCallback(ShareCallback())
        }.show(supportFragmentManager)
    }

    /**
     * Each helper sets exactly one of the two extras that initViews checks.
     */
    companion object {
        fun openConcept(conceptId: String, context: Context) {
            val intent = Intent(context, NotionBoardActivity::class.java)
            intent.putExtra("concept_id", conceptId)
            context.startActivity(intent)
        }

        fun openConceptByIndex(indexId: String, context: Context) {
            val intent = Intent(context, NotionBoardActivity::class.java)
            intent.putExtra("concept_index", indexId)
            context.startActivity(intent)
        }
    }
}
