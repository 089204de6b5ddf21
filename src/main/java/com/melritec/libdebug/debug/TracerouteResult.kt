package com.melritec.libdebug.debug

/** Why a traceroute ended. */
enum class TracerouteErrorCode(val code: Int) {
    SUCCESS(0),
    UNEXPECTED_ERROR(-1),
    STOPPED(-2),
}

/** One hop: its TTL, the router's address ("*" when none answered) and the time in ms. */
class TracerouteHop(val ttl: Int, val ip: String, val timeMs: Double?)

/** The hops of a traceroute to [ip]. */
class TracerouteResult {
    var code: Int = TracerouteErrorCode.SUCCESS.code
    var ip: String? = null
    var hops: MutableList<TracerouteHop> = ArrayList()

    companion object {
        /**
         * Reads the trace log, one hop a line: "ttl ip [time ms]". A log with no hop is an
         * unexpected end.
         */
        @JvmStatic
        fun parse(log: String): TracerouteResult {
            val result = TracerouteResult()
            log.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
                val parts = line.split(Regex("\\s+"))
                val ttl = parts.getOrNull(0)?.toIntOrNull() ?: return@forEach
                val ip = parts.getOrNull(1) ?: "*"
                val time = parts.getOrNull(2)?.removeSuffix("ms")?.toDoubleOrNull()
                result.hops.add(TracerouteHop(ttl, ip, time))
            }
            if (result.hops.isEmpty()) {
                result.code = TracerouteErrorCode.UNEXPECTED_ERROR.code
            }
            return result
        }
    }
}
