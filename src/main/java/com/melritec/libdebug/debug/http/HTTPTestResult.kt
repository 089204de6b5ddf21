package com.melritec.libdebug.debug.http

/**
 * One HTTP probe: the address and method tried, status (the HTTP code; -1 no address given,
 * -2 the probe failed), how long it took and what went wrong.
 */
class HTTPTestResult {
    var url: String? = null
    var method: String? = null
    var status: Int = 0
    var costMs: Long = 0
    var engine: String? = null
    var error: String? = null
}
