package com.melritec.common.global.entity

/** The trading channels a counter can be traded through, by account channel. */
class TradableChannelInfos {
    var channel_infos: HashMap<String, TradableChannelInfo>? = null

    /** A short form for the request trace: the channels and their regions. */
    fun toUploadLog(): String =
        channel_infos?.entries?.joinToString(",", "{", "}") { "${it.key}:${it.value.region ?: ""}" } ?: "null"
}
