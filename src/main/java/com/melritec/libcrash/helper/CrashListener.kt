package com.melritec.libcrash.helper

import android.app.Activity

/** What CrashHandler needs from the app: where to show the dialog, and who hears of a crash. */
interface CrashListener {
    fun onCrash(throwable: Throwable)

    fun currentActivity(): Activity?
}
