package com.melritec.android.mdtrade.export.entity

import android.graphics.drawable.Drawable

/** What the order-type guide shows for one type: texts, timing, tip, and its animation. */
class OrderDescribe {
    var title: String? = null
    var typeDescribe: String? = null
    var typeDescribeSpan: CharSequence? = null
    var duringTime: String? = null
    var used: String? = null
    var tip: String? = null
    var anim: String? = null
    var animDrawable: Drawable? = null
    var showPreAfterTable: Boolean = false
}
