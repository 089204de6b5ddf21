/*
 * Holds the device and network facts that a network diagnosis collects. toLogString flattens them
 * into one text block, with one labelled line per fact.
 */
package com.melritec.libdebug.debug.net.netease.utils

/** What the device and its network look like, as the diagnosis page shows it. */
class DeviceNetInfoResult {
    var model: String? = null
    var osVersion: String? = null
    var appVersion: String? = null
    var appBuild: String? = null
    var carrier: String? = null
    var vpn: Boolean = false
    var networkType: String? = null
    var localIP: String? = null
    var gatewayIP: String? = null
    var localDNS: MutableList<String> = ArrayList()
    var serverHost: String? = null
    var serverHostDNS: MutableList<String> = ArrayList()

    /**
     * Each line is a Chinese label followed by a value. A null field prints as "null", lists are
     * joined with commas, and the server line ends without a newline.
     */
    fun toLogString(): String = buildString {
        append("机器类型:").append(model).append('\n')
        append("系统版本:").append(osVersion).append('\n')
        // Version and build share one line, so "1.2" and "34" give "1.2 (34)".
        append("应用版本:").append(appVersion).append(" (").append(appBuild).append(")\n")
        append("运营商:").append(carrier).append('\n')
        append("VPN:").append(vpn).append('\n')
        append("网络类型:").append(networkType).append('\n')
        append("本地IP:").append(localIP).append('\n')
        append("网关IP:").append(gatewayIP).append('\n')
        append("本地DNS:").append(localDNS.joinToString(",")).append('\n')
        append("服务器:").append(serverHost).append(' ').append(serverHostDNS.joinToString(","))
    }
}
