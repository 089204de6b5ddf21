package com.melritec.common.kotlin.extends_

import android.util.Log

object LogExt {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}

/** A debug line under tag, written only in test builds (as DebugLog.log). */
fun printLog(tag: String, message: String) {
    com.melritec.core.uitls.DebugLog.log(tag, message)
}
