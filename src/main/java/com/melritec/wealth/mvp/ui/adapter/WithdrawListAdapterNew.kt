/*
 * Flattens month groups of withdrawals into one list for a RecyclerView, with headers first and
 * then items, and answers where a group's header sits. A String row is a header with any click
 * listener removed. Any other row is cast to DepositWithDrawRecord and shows its currency as the
 * title, a fixed withdraw label, the amount with currency, and the server's state words. A tap on
 * such a row passes the record to withDrawOnItemClick.
 */
package com.melritec.wealth.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melritec.common.global.entity.BaseSortData
import com.melritec.common.global.entity.DataGroup
import com.melritec.wealth.R
import com.melritec.wealth.mvp.model.entity.DepositWithDrawRecord
import com.melritec.wealth.service.RecordService

/**
 * Withdrawals grouped by month: a header per group, then one row per withdrawal (amount, currency,
 * state). A tap on a row goes to withDrawOnItemClick.
 */
class WithdrawListAdapterNew(private val context: Context) :
    RecyclerView.Adapter<WithdrawListAdapterNew.Holder>(), RecordService.GroupedRecords {

    private val rows = mutableListOf<Any>()

    /**
     * Receives the tapped record; while it is null, rows ignore taps.
     */
    var withDrawOnItemClick: ((DepositWithDrawRecord?) -> Unit)? = null

    fun setData(groups: List<DataGroup<BaseSortData>>) {
        rows.clear()
        for (group in groups) {
            rows.add(group.title)
            rows.addAll(group.items)
        }
        notifyDataSetChanged()
    }

    /**
     * The Any? type argument lets a null title be searched. The result is the first matching
     * header, or -1.
     */
    override fun positionOfGroup(title: String?): Int = rows.indexOf<Any?>(title)

    override fun getItemViewType(position: Int): Int = if (rows[position] is String) TYPE_HEADER else TYPE_RECORD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == TYPE_HEADER) R.layout.wealth_item_record_header else R.layout.wealth_item_fund_order
        return Holder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        if (row is String) {
            holder.title.text = row
            // Clearing the listener keeps header rows from answering taps.
            holder.itemView.setOnClickListener(null)
            return
        }
        val record = row as DepositWithDrawRecord
        holder.title.text = record.currency
        holder.action?.setText(R.string.wealth_withdraw)
        holder.amount?.text = "${record.amount} ${record.currency}"
        holder.state?.text = record.state_name
        // The callback is read when the tap happens, so one set after binding still gets taps.
        holder.itemView.setOnClickListener { withDrawOnItemClick?.invoke(record) }
    }

    override fun getItemCount(): Int = rows.size

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_record_title)
        /**
         * These three are nullable because the header layout may lack their ids; only title must
         * exist in both layouts.
         */
        val action: TextView? = itemView.findViewById(R.id.tv_record_action)
        val amount: TextView? = itemView.findViewById(R.id.tv_record_amount)
        val state: TextView? = itemView.findViewById(R.id.tv_record_state)
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_RECORD = 1
    }
}
