package com.melritec.common.kotlin.extends_

import android.util.Log

object LogExt {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
