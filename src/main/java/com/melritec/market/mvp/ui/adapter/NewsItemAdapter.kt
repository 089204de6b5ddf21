package com.melritec.market.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melritec.common.router.UrlRouter
import com.melritec.market.R
import com.melritec.market.mvp.model.entity.ConceptNews
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * News rows of a market page: the title, and with style STYLE_SOURCE (1) a line with the source
 * and the publish time under it. The list is the caller's own (it changes it and notifies); a tap
 * opens the news page.
 */
class NewsItemAdapter(private val style: Int, private val items: List<ConceptNews>?) :
    RecyclerView.Adapter<NewsItemAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_news_title)
        val source: TextView = view.findViewById(R.id.tv_news_source)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_market_notion_news, parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val news = items?.get(position) ?: return
        holder.title.text = news.title
        if (style == STYLE_SOURCE) {
            holder.source.visibility = View.VISIBLE
            val time = SimpleDateFormat("MM-dd HH:mm", Locale.US).format(Date(news.published_at * 1000))
            holder.source.text = listOfNotNull(news.source?.takeIf { it.isNotEmpty() }, time).joinToString("  ")
        } else {
            holder.source.visibility = View.GONE
        }
        holder.itemView.setOnClickListener { UrlRouter.open(it.context, news.url) }
    }

    companion object {
        const val STYLE_TITLE = 0
        const val STYLE_SOURCE = 1
    }
}
