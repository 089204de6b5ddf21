/*
 * The global stock search screen. initParams reads the scene and the group from the intent;
 * initViews wires the views, fills the shortcut and signal lists from the view model, and sends
 * every keyword change to search. search cancels the previous call, switches between the home
 * layout and the result list, and passes each answer to showStocks. showStocks builds one Epoxy
 * row per stock, and a tap goes to openStock, where groupId picks between the detail page and
 * adding the stock to the group.
 */
package com.melritec.search.ui

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import callback.ApiCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import com.melritec.common.base.FBaseActivity
import com.melritec.common.global.entity.Stock
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.router.RouteTable
import com.melritec.common.router.UrlRouter
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.ToastUtils
import com.melritec.core.network.ApiCall
import com.melritec.core.rust.StockCallbacks
import com.melritec.search.R
import com.melritec.search.export.api.SearchApi
import com.melritec.search.export.entity.SearchStock
import com.melritec.search.ui.result.stock.StockSearchModel
import com.melritec.search.viewmodel.GlobalSearchViewModel
import com.melritec.watchlist.export.router.WatchListManagerService
import skin.support.content.res.SkinCompatResources
import unnamed.setVisible

/**
 * The global stock search (/search/stocks; the launcher's search shortcut is /discovery/search-stocks):
 * before a keyword is typed, the market shortcuts and search signals of [GlobalSearchViewModel];
 * a keyword shows the stocks of the search API as result rows, a row opens the stock's detail page.
 * Opened with a watch group (group_id) a row adds the stock to that group and closes the search with
 * result 100, which closes the group's own search page too.
 */
class GlobalSearchActivity : FBaseActivity<BasePresenter<*, *>>() {
    private lateinit var keywordInput: EditText
    private lateinit var homeLayout: LinearLayout
    private lateinit var shortCutsLayout: LinearLayout
    private lateinit var signalsLayout: LinearLayout
    private lateinit var resultList: EpoxyRecyclerView
    /**
     * Sent as the search scene when no group is given; when it is null the scene is "search".
     */
    private var source: String? = null
    private var groupId: String? = null
    /**
     * The latest request still running; the next keystroke cancels it.
     */
    private var searchCall: ApiCall<SearchStock>? = null
    /**
     * Resolved through the router on first use, when rows are built or a row is tapped.
     */
    private val watchListManager by lazy { RouteTable.watchListManagerService().navigation().get() as WatchListManagerService }

    override fun getLayoutId() = R.layout.search_activity_global_search

    override fun initParams() {
        source = intent.getStringExtra("source")
        groupId = intent.getStringExtra("group_id")
    }

    override fun initViews() {
        keywordInput = findViewById(R.id.et_search_keyword)
        homeLayout = findViewById(R.id.ll_search_home)
        shortCutsLayout = findViewById(R.id.ll_search_shortcuts)
        signalsLayout = findViewById(R.id.ll_search_signals)
        resultList = findViewById(R.id.rv_search_result)
        findViewById<TextView>(R.id.tv_search_cancel).setOnClickListener { finish() }
        keywordInput.addTextChangedListener(object : TextWatcher {
            // Runs after every edit, so each keystroke starts a new search; a keyword made only of
            // spaces trims to empty.
            override fun afterTextChanged(s: Editable) = search(s.toString().trim())
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        val viewModel = ViewModelProvider(this).get(GlobalSearchViewModel::class.java)
        // Each emission clears the layout before adding entries, so a repeated emission does not
        // add the shortcuts twice.
        viewModel.shortCuts.observe(this) { shortCuts ->
            shortCutsLayout.removeAllViews()
            shortCuts.forEach { shortCut -> addEntry(shortCutsLayout, shortCut.name, shortCut.url) }
        }
        viewModel.signalItems.observe(this) { signals ->
            signalsLayout.removeAllViews()
            signals.forEach { signal -> addEntry(signalsLayout, signal.title, signal.link) }
        }
        // The observers are registered first, so the fetched values reach the layouts.
        viewModel.fetchShortCuts()
        viewModel.fetchSignalItems()
    }

    private fun addEntry(parent: LinearLayout, text: String?, link: String?) {
        val entry = TextView(this)
        entry.text = text
        // These padding values are pixels.
        entry.setPadding(0, 16, 32, 16)
        entry.setOnClickListener { UrlRouter.open(this, link) }
        parent.addView(entry)
    }

    private fun search(keyword: String) {
        // Cancelling first and checking the keyword in onReqSuccess means only an answer for the
        // text now in the box is shown.
        searchCall?.cancel()
        homeLayout.setVisible(keyword.isEmpty())
        resultList.setVisible(keyword.isNotEmpty())
        // An empty keyword shows the home layout and sends no request.
        if (keyword.isEmpty()) return
        val language = (RouteTable.accountService().navigation().get() as AccountService).getLanguage()
        // Group "g1" gives "add_watchlist" whatever the source is; with no group and no source the
        // scene is "search".
        val src = if (groupId != null) "add_watchlist" else source ?: "search"
        // sid and score are null and page is 1, so this always asks for the first page; size_type
        // is 1 and market, category and extra are not sent.
        searchCall = SearchApi.INSTANCE.searchStock(keyword, src, language, null, null, 1, 1, null, null, null)
            .bindLifecycle(this).enqueue(object : ApiCallback<SearchStock> {
                override fun onReqSuccess(result: SearchStock?) {
                    // a slower answer for an earlier keyword does not replace the rows
                    if (keyword == keywordInput.text.toString().trim()) showStocks(keyword, result?.product_list.orEmpty())
                }

                // A failure only shows the message; the rows of the previous answer stay.
                override fun onReqFailed(code: Int, message: String?) {
                    ToastUtils.showToast(message)
                }
            })
    }

    /**
     * One span object is made per answer and shared by all of its rows.
     */
    private fun showStocks(keyword: String, stocks: Array<out Stock>) {
        val span = ForegroundColorSpan(SkinCompatResources.getColor(this, R.color.common_color_brand))
        resultList.withModels {
            // The stock code is the row id, and the favourite mark is read from the watch list
            // when the rows are built.
            stocks.forEachIndexed { position, stock ->
                StockSearchModel().id(stock.counter_id).setData(stock).setKey(keyword).setColorSpan(span)
                    .setFavorite(watchListManager.isInWatchList(stock.counter_id)).setPosition(position)
                    .setItemClickListener { openStock(stocks[it]) }.addTo(this)
            }
        }
    }

    /**
     * The group is copied into a local so that the null check holds for the rest of the method.
     */
    private fun openStock(stock: Stock) {
        val group = groupId
        if (group == null) {
            // Opens the detail page on a list holding only this stock, at index 0.
            RouteTable.stockDetail(0, listOf(stock.counter_id)).navigation(this)
            return
        }
        // On success the screen closes with result 100; on an error it shows the message and stays
        // open.
        watchListManager.addStocksToGroup(group, listOf(stock.counter_id), object : StockCallbacks.Callback {
            override fun onSuccess() {
                setResult(100)
                finish()
            }

            override fun onError(errorCode: Long, errorMessage: String) {
                ToastUtils.showToast(errorMessage)
            }
        })
    }
}
