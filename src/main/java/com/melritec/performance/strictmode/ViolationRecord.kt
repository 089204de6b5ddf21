package com.melritec.performance.strictmode

/** One StrictMode violation as read from logcat or from the penalty listener. */
class ViolationRecord {
    var violationType: String = ""
    var violationDescription: String = ""
    var duration: String? = null
    var stackStrace: String = ""
    /** Stack lines collected until the next violation header closes this record. */
    val stackStraceBuilder = StringBuilder()
}
