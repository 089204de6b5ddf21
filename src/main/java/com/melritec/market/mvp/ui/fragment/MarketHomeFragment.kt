/*
 * onViewCreated adds the lite market list once, then starts three independent loads: the index
 * cards, the banners and the ranking tags. Each reply stores its data in a field and calls
 * buildSections. buildSections rebuilds the whole Epoxy model list from those fields, so the
 * sections keep a fixed order whatever order the replies arrive in. Picking a ranking group runs
 * loadRanking, which replaces the chosen sub-tag and its rows. Quote pushes edit an index's
 * last_done in place and trigger another build.
 */
package com.melritec.market.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.epoxy.EpoxyRecyclerView
import callback.ApiCallback
import com.melritec.common.global.entity.Banner
import com.melritec.common.global.entity.Stock
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.global.entity.StockIndex
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.quoteCenter.subcribe.SimpleSubscribeCallback
import com.melritec.common.router.RouteTable
import com.melritec.market.R
import com.melritec.market.api.MarketApi
import com.melritec.market.mvp.model.entity.StockSubject
import com.melritec.market.mvp.ui.fragment.market.entity.DayFinanceRankItem
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankFirstTag
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankItemData
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankSecTag
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketAllEventBannerViewModel
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketDayFinanceItemPoxyModel
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndexItemPoxyModel
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndexPoxyViewModel
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketRankListViewModel
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketRankPoxyModel
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel
import com.melritec.market.mvp.ui.fragment.market.poxy.globalPurchaseQuoteChange
import com.melritec.market.mvp.ui.fragment.market.poxy.purchaseChg
import com.melritec.market.mvp.ui.fragment.market.viewmodel.MarketRankDetailViewModel

/**
 * The market tab (RouteTable.findTab): the market's index cards (following the quote pushes), its ranking groups and the chosen group's
 * first ranking as Epoxy rows, then its rise/fall statistics, its quote changes and its event banners, above the
 * lite market list. Tapping an index, a ranked stock or a quote change opens its detail page; a banner opens its
 * link, and closing one tells the server.
 */
class MarketHomeFragment : Fragment() {

    /**
     * Set in onViewCreated. Every path to buildSections starts after that, from a reply, a push or
     * a tap.
     */
    private lateinit var sections: EpoxyRecyclerView
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * rather than its view.
     */
    private val rankViewModel: MarketRankDetailViewModel by lazy {
        ViewModelProvider(this).get(MarketRankDetailViewModel::class.java)
    }
    /**
     * Each list starts empty, so buildSections can run before any reply and simply leaves out the
     * sections that have no data yet.
     */
    private var indexes: List<Stock> = emptyList()
    private var rankTags: List<MarketRankFirstTag> = emptyList()
    /**
     * rankGroup is the position of the chosen group in rankTags. rankTag is that group's first
     * sub-tag, or null when it has none.
     */
    private var rankGroup = 0
    private var rankTag: MarketRankSecTag? = null
    private var rankRows: List<MarketRankItemData> = emptyList()
    private var banners: List<Banner> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.market_fragment_market_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sections = view.requireViewById(R.id.market_home_sections)
        // On recreation the child fragment manager restores the lite list itself, so the list is
        // added only when absent. commitNow adds it synchronously.
        if (childFragmentManager.findFragmentById(R.id.market_home_lite) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.market_home_lite, LiteMarketFragment.newInstance(market()))
                .commitNow()
        }
        loadIndexes()
        loadBanners()
        // The first ranking group (position 0) is loaded as soon as the tags arrive.
        rankViewModel.loadRankTags(market()) { tags ->
            rankTags = tags
            loadRanking(0)
        }
    }

    /** Shows the first ranking of the chosen ranking group. */
    private fun loadRanking(group: Int) {
        rankGroup = group
        // For example, with three groups, group 1 picks group 1's first sub-tag. Group 5, or a
        // group with no sub-tags, gives null.
        rankTag = rankTags.getOrNull(group)?.sec_tags?.firstOrNull()
        // Without a sub-tag no request is made. The rebuild then drops the ranking rows, because
        // both ranking blocks need a tag.
        val tag = rankTag ?: return buildSections()
        // Falls back to "" for the indicator and "desc" for the order when the sub-tag gives none.
        rankViewModel.loadRankData(group, 0, tag.master_indicator ?: "", tag.default_order ?: "desc", false, null) { rows, _ ->
            rankRows = rows
            buildSections()
        }
    }

    /**
     * The market argument, or "" when absent. It feeds every request and the lite list.
     */
    private fun market(): String = arguments?.getString("market") ?: ""

    private fun loadIndexes() {
        MarketApi.INSTANCE.getStockSubject(0, "0", 2, market()).bindLifecycle(viewLifecycleOwner)
            .enqueue(object : ApiCallback<StockSubject> {
                override fun onReqSuccess(data: StockSubject?) {
                    // Only counters that QuoteUtils.isStock rejects become index cards. A null
                    // reply or a null stock list gives no cards.
                    indexes = data?.stocks.orEmpty().filter { !QuoteUtils.isStock(it.counter_id) }
                    buildSections()
                    // Subscriptions start only after the cards are built, one per shown index, all
                    // handled by indexQuotes.
                    indexes.forEach { QuoteDataCenter.getInstance().subscribeStockDetail(it.counter_id, viewLifecycleOwner, indexQuotes) }
                }

                // A failed request leaves whatever cards were shown before.
                override fun onReqFailed(code: Int, message: String?) {
                }
            })
    }

    /** The pushed quotes of the indexes shown: a card's last value (and so its change) follows them. */
    private val indexQuotes = object : SimpleSubscribeCallback() {
        override fun getSubscriberContext(): Context? = context

        override fun onStockDetailUpdate(detail: StockDetail) {
            // Pushes for counters that aren't among the shown indexes are ignored.
            val index = indexes.firstOrNull { it.counter_id == detail.counter_id } ?: return
            // Empty or unchanged prices skip the rebuild, so repeated identical pushes don't
            // redraw the page.
            if (detail.last_done.isNullOrEmpty() || detail.last_done == index.last_done) return
            // The Stock in indexes is changed in place. The next build copies its last_done into a
            // fresh StockIndex for the card.
            index.last_done = detail.last_done
            buildSections()
        }
    }

    private fun loadBanners() {
        MarketApi.INSTANCE.getBanners("market", market()).bindLifecycle(viewLifecycleOwner)
            .enqueue(object : ApiCallback<List<Banner>> {
                override fun onReqSuccess(data: List<Banner>?) {
                    banners = data.orEmpty()
                    buildSections()
                }

                override fun onReqFailed(code: Int, message: String?) {
                }
            })
    }

    /** Takes the closed banner off the row at once and tells the server, which serves it no more. */
    private fun closeBanner(banner: Banner) {
        // List minus removes the first equal banner and yields a new list. The field is never
        // mutated.
        banners = banners - banner
        buildSections()
        // No callback is passed, so the banner stays hidden whatever the server answers.
        MarketApi.INSTANCE.closeBanner(banner.id).bindLifecycle(viewLifecycleOwner).enqueue(null)
    }

    private fun buildSections() {
        // Replies and pushes can arrive after the fragment has left its activity. Building is
        // skipped then.
        if (!isAdded) return
        // Every build recreates all rows from the fields. Epoxy diffs them by id, so the fixed and
        // per-counter ids let unchanged rows stay in place.
        sections.withModels {
            if (indexes.isNotEmpty()) {
                // The codes are copied into an ArrayList once per build. Each card passes its own
                // position i together with the full list of index codes.
                val codes = ArrayList(indexes.map { it.counter_id })
                MarketIndexPoxyViewModel()
                    .id("market_indexes")
                    .setModels(indexes.mapIndexed { i, stock ->
                        MarketIndexItemPoxyModel()
                            .id(stock.counter_id)
                            .setStockIndexData(StockIndex().apply {
                                counter_id = stock.counter_id
                                name = stock.name
                                last_done = stock.last_done
                                prev_close = stock.prev_close
                            })
                            .setIndex(i)
                            .setItemClick { RouteTable.router.stockDetail(i, codes).navigate() }
                    })
                    .addTo(this)
            }
            // The group strip marks rankGroup. A tap loads that group's first ranking, and the
            // page rebuilds when the rows arrive.
            if (rankTags.isNotEmpty()) {
                MarketRankPoxyModel()
                    .id("market_rank_groups")
                    .rankIndicator(rankTags)
                    .currentIndex(rankGroup)
                    .mChildListener { index -> loadRanking(index) }
                    .addTo(this)
            }
            // A stable local copy of the chosen sub-tag, used by both ranking blocks below.
            val tag = rankTag
            // An empty-state row stands in for the ranking when the chosen sub-tag has returned no
            // rows.
            if (tag != null && rankRows.isEmpty()) {
                MarketStockEmptyViewModel().id("market_rank_empty").addTo(this)
            }
            if (tag != null && rankRows.isNotEmpty()) {
                // A row's tap looks up its counter's position in codes. For example, codes [A, B,
                // C] and a tap on B pass 1.
                val codes = ArrayList(rankRows.map { it.counter_id })
                // The id includes tag.key, so the ranking of a different sub-tag becomes a new row
                // for Epoxy rather than an update of the old one.
                MarketRankListViewModel()
                    .id("market_rank_" + tag.key)
                    .setModels(rankRows.mapIndexed { i, row ->
                        MarketDayFinanceItemPoxyModel()
                            .id(row.counter_id)
                            .setRankBean(DayFinanceRankItem().apply {
                                counter_id = row.counter_id
                                name = row.name
                                values = row.values
                            })
                            .setRankIndicator(tag.indicators)
                            .setCounterIds(codes)
                            .setPosition(i)
                            .setClickItemCallback { counterId ->
                                RouteTable.router.stockDetail(codes.indexOf(counterId), codes).navigate()
                            }
                    })
                    .addTo(this)
            }
            // These two sections are built on every pass and get only the market.
            purchaseChg {
                setStringId("market_rise_fall")
                setMarket(market())
            }
            globalPurchaseQuoteChange {
                idString("market_quote_changes")
                setMarket(market())
            }
            // The banner row appears only while at least one banner remains.
            if (banners.isNotEmpty()) {
                MarketAllEventBannerViewModel()
                    .id("market_event_banners")
                    .setBanners(banners)
                    .closeBannerCallback { banner -> closeBanner(banner) }
                    .addTo(this)
            }
        }
    }
}
