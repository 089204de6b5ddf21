package com.melritec.android.mdtrade.export.entity

/** Take-profit / stop-loss order attached to a new order. */
data class AttachedParams(
    val attached_type: Int,
    val attached_order_id: String?,
    val attached_quantity: String?,
    val trigger_price: String?,
    val attached_status: Int,
    val optional_tag: String?,
    val batch_no: String?,
    val remark: String?,
    val extra: String?
)
