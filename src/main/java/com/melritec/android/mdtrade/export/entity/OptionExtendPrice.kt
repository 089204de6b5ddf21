package com.melritec.android.mdtrade.export.entity

/** An option's extended-session (pre/overnight) price, shown beside the regular price on the order page. */
class OptionExtendPrice(var last_done: String?)
