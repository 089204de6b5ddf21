package com.melritec.android.mdtrade.export.util

/** Trigger prices as the server takes them: no group separators, no blanks; blank means none. */
object TriggerFormatter {
    @JvmStatic
    fun format(trigger: String?): String? {
        if (trigger.isNullOrBlank()) return null
        return trigger.replace(",", "").trim()
    }
}
