package com.melritec.core.network

/** A request on its way through the engine: its endpoint, its (changeable) headers and parameters. */
class ApiRequest(
    private val method: ApiMethod,
    private val headers: MutableMap<String, String>,
    val params: Map<String, Any?>,
) {
    fun method(): ApiMethod = method

    fun headers(): MutableMap<String, String> = headers
}
