package com.melritec.market.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ApiCallback
import com.melritec.market.api.MarketApi
import com.melritec.market.mvp.model.ConceptOverviewModel
import com.melritec.market.mvp.model.entity.ConceptChartData
import com.melritec.market.mvp.model.entity.ConceptChartLine
import com.melritec.market.mvp.model.entity.ConceptNews
import com.melritec.market.mvvm.entity.ConceptsInfo
import com.melritec.core.uitls.NumberUtils

/**
 * The concept board screen's state (one per activity): the board (by id or by its index key) from
 * the concept overview — name, quote, rise/flat/fall counts, net inflow and the index it is compared
 * with —, the board's news (kept in one list that the news adapter shows), and the comparison chart
 * of the board and its index for the picked range (chartType: 0 today's minutes, 1 one month,
 * 2 three months, 3 one year).
 */
class NotionBoardViewModel : ViewModel() {
    private val conceptId = MutableLiveData<String>()
    private val conceptName = MutableLiveData<String>()
    private val conceptSymbol = MutableLiveData<String>()
    private val lastDone = MutableLiveData<String>()
    private val change = MutableLiveData<String>()
    private val indexSymbol = MutableLiveData<String>()
    private val indexName = MutableLiveData<String>()
    private val riseCount = MutableLiveData<Int>()
    private val flatCount = MutableLiveData<Int>()
    private val fallCount = MutableLiveData<Int>()
    private val netInflow = MutableLiveData<String>()
    private val conceptPreClose = MutableLiveData<Float>()
    private val indexPreClose = MutableLiveData<Float>()
    private val chartType = MutableLiveData<Int>()
    private val priceData = MutableLiveData<ArrayList<ConceptChartLine>>()
    private val news = ArrayList<ConceptNews>()
    private val newsList = MutableLiveData(news)

    private var requestedId: String? = null
    private var requestedIndex: String? = null
    private var type = 0

    fun conceptId(): MutableLiveData<String> = conceptId
    fun conceptName(): MutableLiveData<String> = conceptName
    fun conceptSymbol(): MutableLiveData<String> = conceptSymbol
    /** The board's last price, as served. */
    fun lastDone(): MutableLiveData<String> = lastDone
    /** The board's change, as a signed percent ("+1.23%"). */
    fun change(): MutableLiveData<String> = change
    fun indexSymbol(): MutableLiveData<String> = indexSymbol
    fun indexName(): MutableLiveData<String> = indexName
    fun riseCount(): MutableLiveData<Int> = riseCount
    fun flatCount(): MutableLiveData<Int> = flatCount
    fun fallCount(): MutableLiveData<Int> = fallCount
    fun netInflow(): MutableLiveData<String> = netInflow
    fun conceptPreClose(): MutableLiveData<Float> = conceptPreClose
    fun indexPreClose(): MutableLiveData<Float> = indexPreClose
    fun chartType(): MutableLiveData<Int> = chartType
    fun priceData(): MutableLiveData<ArrayList<ConceptChartLine>> = priceData
    fun newsList(): MutableLiveData<ArrayList<ConceptNews>> = newsList

    /** 1 a concept board, 2 an industry board; 0 until the board is loaded. */
    fun conceptType(): Int = type

    fun loadByConceptId(id: String?) {
        requestedId = id
        requestedIndex = null
        loadData()
    }

    fun loadByConceptIndex(index: String?) {
        requestedIndex = index
        requestedId = null
        loadData()
    }

    /** (Re)loads the board given by id or index key; before either is given there is nothing to load. */
    fun loadData() {
        if (requestedId.isNullOrEmpty() && requestedIndex.isNullOrEmpty()) return
        MarketApi.INSTANCE.getConceptOverview(requestedId, null, null, requestedIndex)
            .enqueue(object : ApiCallback<ConceptOverviewModel> {
                override fun onReqSuccess(data: ConceptOverviewModel?) {
                    data?.let { onOverview(it) }
                }

                override fun onReqFailed(code: Int, message: String?) {
                }
            })
    }

    private fun onOverview(board: ConceptOverviewModel) {
        type = board.type
        conceptId.value = board.id
        conceptName.value = board.name
        lastDone.value = board.last_done
        change.value = percent(board.chg)
        conceptPreClose.value = NumberUtils.parseDouble(board.prev_close).toFloat()
        indexPreClose.value = NumberUtils.parseDouble(board.index_prev_close).toFloat()
        indexName.value = board.index_name
        netInflow.value = board.net_inflow
        // rise and fall first: the screen redraws its rise/fall bar when the flat count arrives
        riseCount.value = board.rise_count
        fallCount.value = board.fall_count
        flatCount.value = board.flat_count
        conceptSymbol.value = board.counter_id
        indexSymbol.value = board.index_counter_id
        // the chart of the picked range (today's minutes at first) can be asked now the symbols are known
        chartType.value = chartType.value ?: 0
        loadNews(board.concept_index)
    }

    private fun loadNews(index: String?) {
        if (index.isNullOrEmpty()) return
        MarketApi.INSTANCE.getConceptHotNews(index).enqueue(object : ApiCallback<ConceptsInfo> {
            override fun onReqSuccess(data: ConceptsInfo?) {
                news.clear()
                data?.news?.let { news.addAll(it) }
                newsList.value = news
            }

            override fun onReqFailed(code: Int, message: String?) {
            }
        })
    }

    /** Asks the lines of these symbols for the range (-1 today's minutes, 0 one month, 1 three months, 2 one year). */
    fun loadChartData(symbols: Array<String?>, range: Int) {
        val ids = symbols.filterNot { it.isNullOrEmpty() }
        if (ids.isEmpty()) return
        MarketApi.INSTANCE.getConceptChart(ids.joinToString(","), range).enqueue(object : ApiCallback<ConceptChartData> {
            override fun onReqSuccess(data: ConceptChartData?) {
                // an answer for a range no longer picked is dropped
                if ((chartType.value ?: 0) - 1 != range) return
                priceData.value = ArrayList(data?.lines ?: emptyList())
            }

            override fun onReqFailed(code: Int, message: String?) {
            }
        })
    }

    private fun percent(ratio: String?): String {
        if (ratio.isNullOrEmpty()) return "--"
        val value = NumberUtils.parseDouble(ratio) * 100
        return (if (value > 0) "+" else "") + String.format(java.util.Locale.US, "%.2f%%", value)
    }
}
