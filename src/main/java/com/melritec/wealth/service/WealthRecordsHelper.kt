package com.melritec.wealth.service

import androidx.recyclerview.widget.RecyclerView

/** The withdraw records screen's helpers. */
class WealthRecordsHelper {
    companion object {
        /** The filter values as one comma list for a request parameter; null (no filter) when none is picked. */
        fun joinList(values: List<*>?): String? {
            if (values.isNullOrEmpty()) return null
            return values.joinToString(",")
        }

        /** See RecordService.bindRecords. */
        fun bindRecords(detailTime: String?, adapter: RecyclerView.Adapter<*>?, recyclerView: RecyclerView?) {
            RecordService.bindRecords(detailTime, adapter, recyclerView)
        }
    }
}
