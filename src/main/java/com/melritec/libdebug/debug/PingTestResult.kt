package com.melritec.libdebug.debug

/** Why a ping ended. */
enum class PingErrorCode(val code: Int) {
    SUCCESS(0),
    UNKNOWN_HOST(1),
    TIMEOUT(2),
    UNEXPECTED_ERROR(-1),
}

/** The outcome of pinging a host: packets sent and received, and round-trip times in ms. */
class PingTestResult {
    var code: Int = PingErrorCode.SUCCESS.code
    var errMsg: String? = null
    var host: String? = null
    var ip: String? = null
    var sent: Int = 0
    var received: Int = 0
    var lossRate: Double = 0.0
    var minRtt: Double = 0.0
    var avgRtt: Double = 0.0
    var maxRtt: Double = 0.0
}
