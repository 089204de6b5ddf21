package com.melritec.market.mvp.ui.widget.notion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ApiCallback
import com.melritec.android.libui.drawer.VerticalDrawerLayout
import com.melritec.common.router.RouteTable
import com.melritec.core.uitls.NumberUtils
import com.melritec.market.R
import com.melritec.market.api.MarketApi
import com.melritec.market.mvp.model.ConceptListModel
import com.melritec.market.mvp.model.entity.ConceptStock
import textcolor.TextColorUtils

/**
 * The board's stocks, in the drawer under the chart: its header ("<board> stocks", or industry
 * stocks) opens and closes the drawer; the rows (name, last price, change; biggest rise first) come
 * from the board's stock list; a row opens that stock's detail page.
 */
class NotionConstituentDrawer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val header = TextView(context).apply { id = R.id.notion_constituent_header }
    private val list = RecyclerView(context).apply { id = R.id.notion_constituent_list }
    private val stocks = ArrayList<ConceptStock>()
    private var loadedId: String? = null

    init {
        orientation = VERTICAL
        header.setPadding(24, 24, 24, 24)
        addView(header)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = Adapter()
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Binds the drawer to the board: conceptId's stocks are asked once per board (the list is asked
     * by id only: conceptIndex, the key the page may have been opened with, and fm are not needed
     * for it); industry names the list.
     */
    fun setup(fm: FragmentManager, drawer: VerticalDrawerLayout, conceptId: String?, conceptIndex: String?,
              conceptName: String?, industry: Boolean) {
        header.text = context.getString(if (industry) R.string.market_notion_industry_stocks else R.string.market_notion_concept_stocks,
            conceptName ?: "")
        header.setOnClickListener { if (drawer.isOpened) drawer.closeDrawer() else drawer.openDrawer() }
        if (conceptId.isNullOrEmpty() || conceptId == loadedId) return
        loadedId = conceptId
        MarketApi.INSTANCE.getConceptList(conceptId, "chg", null, 1, PAGE_SIZE).enqueue(object : ApiCallback<ConceptListModel> {
            override fun onReqSuccess(data: ConceptListModel?) {
                if (conceptId != loadedId) return
                stocks.clear()
                data?.stocks?.let { stocks.addAll(it) }
                list.adapter?.notifyDataSetChanged()
            }

            override fun onReqFailed(code: Int, message: String?) {
                if (conceptId == loadedId) loadedId = null
            }
        })
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_market_notion_constituent, parent, false)) {}

        override fun getItemCount(): Int = stocks.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val stock = stocks[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_constituent_name).text = stock.name
            view.findViewById<TextView>(R.id.tv_constituent_price).text = stock.last_done
            val chg = view.findViewById<TextView>(R.id.tv_constituent_chg)
            val percent = NumberUtils.parseDouble(stock.chg) * 100
            chg.text = (if (percent > 0) "+" else "") + String.format(java.util.Locale.US, "%.2f%%", percent)
            chg.setTextColor(TextColorUtils.getValueColor(chg.text.toString()))
            view.setOnClickListener { v: View ->
                RouteTable.stockDetailBasic(position, stocks.map { it.counter_id }).navigation(v.context)
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
