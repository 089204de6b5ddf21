package com.melritec.common.global.entity

/** One security of a stock-fields request: its counter id (the fields asked are sent beside the list). */
data class StocksFieldsRequestSecurityBean(val counter_id: String)
