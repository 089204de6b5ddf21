package com.melritec.core.network

/** One API endpoint as the engine sends it: HTTP verb, path and whether it is a trade call. */
class ApiMethod(val method: String, val path: String, val isTrade: Boolean) {
    override fun toString(): String = "$method $path"
}
