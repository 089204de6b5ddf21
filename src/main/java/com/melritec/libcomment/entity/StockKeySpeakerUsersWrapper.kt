package com.melritec.libcomment.entity

import java.io.Serializable

/** The key people of a stock's discussion: its badge holders (master), active speakers and experts (daren). */
data class StockKeySpeakerUsersWrapper(
    val master: StockMasterWrapper? = null,
    val speaker: StockActiveSpeakerWrapper? = null,
    val daren: StockDarenWrapper? = null
) : Serializable
