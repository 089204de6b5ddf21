package com.melritec.android.mdtrade.export.entity

/** Attached order of an order being modified; type 0 with confirm true removes the attached orders. */
data class ModifyAttachedParams(
    val attached_type: Int,
    val attached_order_id: String?,
    val attached_amount: String?,
    val attached_quantity: String?,
    val expire_date: String?,
    val trigger_price: String?,
    val attached_status: Int,
    val confirm: Boolean?,
    val optional_tag: String?,
    val batch_no: String?,
    val remark: String?,
    val extra: String?
)
